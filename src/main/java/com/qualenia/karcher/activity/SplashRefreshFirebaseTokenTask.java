/*
 * Background task that calls callSuperRefreshFirebaseToken for the captured splash activity when
 * run; the three constructor values go unchanged to the AndroidAnnotations Task base.
 */
package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

class SplashRefreshFirebaseTokenTask extends BackgroundExecutor.Task {
    final SplashActivity_ activity;

    SplashRefreshFirebaseTokenTask(SplashActivity_ splashActivity_, String str, long j, String str2) {
        super(str, j, str2);
        activity = splashActivity_;
    }

    @Override
    public void execute() {
        try {
            SplashActivity_.callSuperRefreshFirebaseToken(activity);
        } catch (Throwable th) {
            // Any throwable is passed to the default uncaught exception handler rather than
            // escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
