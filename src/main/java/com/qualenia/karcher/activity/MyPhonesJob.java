package com.qualenia.karcher.activity;

class MyPhonesJob extends org.androidannotations.api.BackgroundExecutor.Task {
    final MyPhonesActivity_ activity;

    MyPhonesJob(MyPhonesActivity_ activity, String name, long delay, String tag) {
        super(name, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // A throwable from logout goes to the thread's default uncaught handler rather
            // than being swallowed.
            MyPhonesActivity_.callSuperLogout(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
