package com.qualenia.karcher.view;

/**
 * Captures the error string id when created and sets it as the error on run.
 */
class InputPositionRunnable implements Runnable {
    final Input_ input;
    final int position;

    InputPositionRunnable(Input_ input, int position) {
        this.input = input;
        this.position = position;
    }

    @Override
    public void run() {
        Input_.callSuperSetError(input, position);
    }
}
