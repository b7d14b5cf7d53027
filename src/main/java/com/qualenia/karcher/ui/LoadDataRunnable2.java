/*
 * Main-thread runnable that calls the accessShowProgress bridge of LoginFragment2 for the given
 * fragment.
 */
package com.qualenia.karcher.ui;

class LoadDataRunnable2 implements Runnable {

    final LoginFragment2 fragment;

    LoadDataRunnable2(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    public void run() {
        LoginFragment2.accessShowProgress(fragment);
    }
}
