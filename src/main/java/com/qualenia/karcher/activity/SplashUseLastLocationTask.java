/*
 * Background task that calls callSuperUseLastLocation for the captured splash activity when run;
 * the three constructor values go unchanged to the AndroidAnnotations Task base.
 */
package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

class SplashUseLastLocationTask extends BackgroundExecutor.Task
{

    final SplashActivity_ activity;

    SplashUseLastLocationTask(SplashActivity_ activity1, String s, long l, String s1)
    {
        super(s, l, s1);
        activity = activity1;
    }

    @Override
    public void execute()
    {
        try
        {
            SplashActivity_.callSuperUseLastLocation(activity);
        }
        catch(Throwable throwable)
        {
            // Any throwable is passed to the default uncaught exception handler rather than
            // escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
