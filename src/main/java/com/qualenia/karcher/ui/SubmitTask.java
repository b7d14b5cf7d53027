/*
 * Sends an account deletion request through SettingsFragment2 on the AndroidAnnotations background
 * executor. The request object is fixed at construction, and title, delay and message are passed
 * unchanged to the Task constructor.
 */
package com.qualenia.karcher.ui;

import com.qualenia.karcher.rest.dto.AccountDto;

/**
 * Background task that sends the account deletion request through the settings fragment.
 */
class SubmitTask extends org.androidannotations.api.BackgroundExecutor.Task
//----------------------------------------------------------------------------------------------------------------------------------------------------
{
    final SettingsFragment2 owner;
    final AccountDto        request;

    SubmitTask(SettingsFragment2 parent, String title, long delay, String message, AccountDto request)
    {
        super(title, delay, message);
        owner = parent;
        this.request = request;
    }

    @Override
    public void execute()
    {
        try
        {
            SettingsFragment2.callSuperSendDeleteAccountRequest(owner, request);
        }
        catch (Throwable any)
        {
            // Any Throwable goes to the running thread's default uncaught exception handler, so a
            // failed request is reported like an uncaught crash.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), any);
        }
    }
}
