/*
 * Holds a LoginRegisterActivity_ from construction so that this call can be queued on an executor;
 * run takes no input beyond that stored reference.
 */
package com.qualenia.karcher.activity;

class LoginRegisterStartRunnable
        implements Runnable {
    final LoginRegisterActivity_ activity;

    LoginRegisterStartRunnable(LoginRegisterActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to LoginRegisterActivity_.callSuperShowRegisterStep1 on whichever thread runs this.
        LoginRegisterActivity_.callSuperShowRegisterStep1(activity);
    }
}
