package com.qualenia.karcher.view;

/**
 * Carries the error text to set so the call can run later.
 */
class InputSetTextRunnable implements Runnable {
    final Input_ input;
    final String text;

    InputSetTextRunnable(Input_ input, String text) {
        this.input = input;
        this.text = text;
    }

    @Override
    public void run() {
        Input_.callSuperSetError(input, text);
    }
}
