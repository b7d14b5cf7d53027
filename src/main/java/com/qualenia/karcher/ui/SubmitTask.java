package com.qualenia.karcher.ui;

import com.qualenia.karcher.rest.dto.AccountDto;

/**
 * Delayed task that saves the given account through the settings fragment.
 */
class SubmitTask extends g.a.a.b_2.a_2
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
    public void a()
    {
        try
        {
            owner.saveAccount(request);
        }
        catch (Throwable any)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), any);
        }
    }
}
