package com.qualenia.karcher.activity;

class MyPhonesJob extends g.a.a.b_2.a_2 {
    final MyPhonesActivity_ activity;

    MyPhonesJob(MyPhonesActivity_ activity, String name, long delay, String tag) {
        super(name, delay, tag);
        this.activity = activity;
    }

    @Override
    public void a() {
        try {
            // A throwable from loadHeader goes to the thread's default uncaught handler rather
            // than being swallowed.
            activity.loadHeader();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
