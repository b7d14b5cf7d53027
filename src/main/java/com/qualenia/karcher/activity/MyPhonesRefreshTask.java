/*
 * BackgroundExecutor task that reloads the phone list by calling
 * MyPhonesActivity_.callSuperFetchNumbers, handing any throwable to the default uncaught exception
 * handler on the running thread.
 */
package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

class MyPhonesRefreshTask extends BackgroundExecutor.Task {
    final MyPhonesActivity_ activity;

    MyPhonesRefreshTask(MyPhonesActivity_ myPhonesActivity_, String str, long j, String str2) {
        super(str, j, str2);
        activity = myPhonesActivity_;
    }

    @Override
    public void execute() {
        try {
            MyPhonesActivity_.callSuperFetchNumbers(activity);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
