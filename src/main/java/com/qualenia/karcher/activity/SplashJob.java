package com.qualenia.karcher.activity;

class SplashJob extends g.a.a.b_2.a_2 {
    final SplashActivity_ activity;

    SplashJob(SplashActivity_ activity, String name, long delay, String tag) {
        super(name, delay, tag);
        this.activity = activity;
    }

    @Override
    public void a() {
        // A throwable from checkLanguage goes to the thread's default uncaught handler rather than
        // being swallowed.
        try {
            activity.checkLanguage();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
