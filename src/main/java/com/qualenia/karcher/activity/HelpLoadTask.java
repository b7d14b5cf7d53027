/*
 * BackgroundExecutor task that calls HelpActivity_.callSuperLogout for the captured activity,
 * handing any throwable to the default uncaught exception handler on the running thread.
 */
package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

class HelpLoadTask extends BackgroundExecutor.Task {
    final HelpActivity_ activity;

    HelpLoadTask(HelpActivity_ helpActivity_, String str, long j, String str2) {
        super(str, j, str2);
        activity = helpActivity_;
    }

    @Override
    public void execute() {
        try {
            HelpActivity_.callSuperLogout(activity);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
