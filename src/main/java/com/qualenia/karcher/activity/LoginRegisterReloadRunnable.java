/*
 * Holds a LoginRegisterActivity_ from construction so that this single call can be queued as a
 * Runnable; the activity stays referenced while the task is pending.
 */
package com.qualenia.karcher.activity;

class LoginRegisterReloadRunnable
        implements Runnable {
    final LoginRegisterActivity_ activity;

    LoginRegisterReloadRunnable(LoginRegisterActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        // Forwards to LoginRegisterActivity_.callSuperShowResetPassword on whichever thread runs this.
        LoginRegisterActivity_.callSuperShowResetPassword(activity);
    }
}
