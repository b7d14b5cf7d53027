/*
 * Holds an error code fixed at construction and, when run, passes it to the info fragment's static
 * error-showing hook.
 */
package com.qualenia.karcher.ui;

class ShowErrorRunnable implements Runnable {
    final InfoFragment fragment;
    final int code;

    ShowErrorRunnable(InfoFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        InfoFragment.callSuperShowError(fragment, code);
    }
}
