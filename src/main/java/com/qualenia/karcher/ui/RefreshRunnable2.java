/*
 * Main-thread runnable that calls the accessHideProgress bridge of LoginFragment2 for the given
 * fragment.
 */
package com.qualenia.karcher.ui;

class RefreshRunnable2 implements Runnable {

    final LoginFragment2 fragment;

    RefreshRunnable2(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    public void run() {
        LoginFragment2.accessHideProgress(fragment);
    }
}
