package com.qualenia.karcher.activity;

// Background task; any failure is passed to the default uncaught exception handler.
class BuyTokensTask extends g.a.a.b_2.a_2 {
    final BuyTokensActivity_ activity;

    /**
     * id, delay and serial go to the superclass unchanged; this task adds only the activity.
     */
    BuyTokensTask(BuyTokensActivity_ activity, String id, long delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void a() {
        try {
            this.activity.syncTokens();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
