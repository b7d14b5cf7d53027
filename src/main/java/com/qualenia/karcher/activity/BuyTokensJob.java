package com.qualenia.karcher.activity;

class BuyTokensJob extends g.a.a.b_2.a_2 {
    final BuyTokensActivity_ activity;

    BuyTokensJob(BuyTokensActivity_ activity, String name, long delay, String tag) {
        super(name, delay, tag);
        this.activity = activity;
    }

    @Override
    public void a() {
        // A throwable from finishIfNotPaused goes to the thread's default uncaught handler rather
        // than being swallowed.
        try {
            activity.finishIfNotPaused();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
