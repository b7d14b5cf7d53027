/*
 * Captures a fragment and a message when built and, when run, passes both to LoginFragment2's
 * static accessShowLinkSent bridge.
 */
package com.qualenia.karcher.ui;

class LoginStepRunnable implements Runnable {
    final LoginFragment2 fragment;
    final String message;
    
    LoginStepRunnable(final LoginFragment2 fragment, final String s) {
        this.fragment = fragment;
        this.message = s;
    }
    
    @Override
    public void run() {
        LoginFragment2.accessShowLinkSent(this.fragment, this.message);
    }
}
