/*
 * Holds a LoginFragment2 and, when run, invokes its static accessOpenSplashAndFinish bridge, so
 * the call can be handed to an executor.
 */
package com.qualenia.karcher.ui;

class LoginFinishRunnable implements Runnable {
    final LoginFragment2 fragment;
    
    LoginFinishRunnable(final LoginFragment2 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        LoginFragment2.accessOpenSplashAndFinish(this.fragment);
    }
}
