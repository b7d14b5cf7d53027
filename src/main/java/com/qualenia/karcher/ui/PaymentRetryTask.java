/*
 * Runs WashTokensFragment's loading of available amounts on the AndroidAnnotations background
 * executor, passing title, delay and message unchanged to the Task constructor.
 */
package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that loads the available token amounts of the wash tokens fragment.
 */
class PaymentRetryTask extends BackgroundExecutor.Task
//------------------------------------------------------------------------------------------------------------------------------------------
{
    final WashTokensFragment owner;

    PaymentRetryTask(WashTokensFragment parent, String title, long delay, String message)
    {
        super(title, delay, message);
        owner = parent;
    }

    @Override
    public void execute()
    {
        try
        {
            WashTokensFragment.callSuperLoadAvailableAmounts(owner);
        }
        catch (Throwable any)
        {
            // Failures, errors included, go to the running thread's default uncaught exception
            // handler, so they are reported like an uncaught crash.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), any);
        }
    }
}
