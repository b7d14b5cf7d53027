/*
 * Runs CampaignsFragment's company loading on the AndroidAnnotations background executor, passing
 * title, delay and message unchanged to the Task constructor.
 */
package com.qualenia.karcher.ui;

/**
 * Background task that loads the companies on the campaigns fragment.
 */
class CheckoutRetryTask extends org.androidannotations.api.BackgroundExecutor.Task
//--------------------------------------------------------------------------------------------------------------------------------------
{
    final CampaignsFragment owner;

    CheckoutRetryTask(CampaignsFragment parent, String title, long delay, String message)
    {
        super(title, delay, message);
        owner = parent;
    }

    @Override
    public void execute()
    {
        try
        {
            CampaignsFragment.callSuperLoadCompanies(owner);
        }
        catch (Throwable any)
        {
            // Any Throwable, errors included, goes to the running thread's default uncaught
            // exception handler, so a failed load is reported like an uncaught crash.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), any);
        }

    }
}
