/*
 * Holds a LoginRegisterActivity_ from construction so that this single call can be handed to an
 * executor; the activity stays referenced until the runnable is released.
 */
package com.qualenia.karcher.activity;

class LoginRegisterRunnable2
        implements Runnable {
    final LoginRegisterActivity_ activity;

    LoginRegisterRunnable2(LoginRegisterActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to LoginRegisterActivity_.callSuperShowRegisterStep3 on whichever thread runs this.
        LoginRegisterActivity_.callSuperShowRegisterStep3(activity);
    }
}
