package com.qualenia.karcher.view;

/**
 * Captures the position when created and applies it on run.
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
        input.position(position);
    }
}
