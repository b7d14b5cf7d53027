package com.qualenia.karcher.activity;

// Background task; any failure is passed to the default uncaught exception handler.
class BuyTokensDelayedTask extends g.a.a.b_2.a_2 {
    final BuyTokensActivity_ activity;

    /**
     * id, delay and serial go to the superclass unchanged.
     */
    BuyTokensDelayedTask(BuyTokensActivity_ activity, String id, long delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void a() {
        try {
            // A throwable from retryTokens is caught, so none leaves a().
            this.activity.retryTokens();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
