package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

class BuyTokensLogoutTask extends BackgroundExecutor.Task {
    final BuyTokensActivity_ activity;

    BuyTokensLogoutTask(BuyTokensActivity_ activity, String name, long delay, String tag) {
        super(name, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // A throwable from logout goes to the thread's default uncaught handler rather
        // than being swallowed.
        try {
            BuyTokensActivity_.callSuperLogout(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
