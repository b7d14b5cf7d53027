package com.qualenia.karcher.activity;

/**
 * Runs showLanding for the activity captured at construction.
 */
class LoginRegisterRunnable implements Runnable {
    final LoginRegisterActivity_ activity;

    LoginRegisterRunnable(LoginRegisterActivity_ loginRegisterActivity_) {
        activity = loginRegisterActivity_;
    }

    @Override
    public void run() {
        LoginRegisterActivity_.callSuperShowLanding(activity);
    }
}
