/*
 * Background task that calls callSuperCheckLanguage for the captured splash activity when run;
 * name, delay and tag go unchanged to the AndroidAnnotations Task base.
 */
package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

class SplashCheckLanguageTask extends BackgroundExecutor.Task {
    final SplashActivity_ activity;

    SplashCheckLanguageTask(SplashActivity_ activity, String name, long delay, String tag) {
        super(name, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            SplashActivity_.callSuperCheckLanguage(activity);
        } catch (Throwable e) {
            // Any throwable is passed to the default uncaught exception handler rather than
            // escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
