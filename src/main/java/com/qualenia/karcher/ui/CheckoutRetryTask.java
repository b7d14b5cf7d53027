package com.qualenia.karcher.ui;

/**
 * Delayed task that reloads the companies on the campaigns fragment.
 */
class CheckoutRetryTask extends g.a.a.b_2.a_2
//--------------------------------------------------------------------------------------------------------------------------------------
{
    final CampaignsFragment owner;

    CheckoutRetryTask(CampaignsFragment parent, String title, long delay, String message)
    {
        super(title, delay, message);
        owner = parent;
    }

    @Override
    public void a()
    {
        try
        {
            owner.loadCompanies();
        }
        catch (Throwable any)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), any);
        }

    }
}
