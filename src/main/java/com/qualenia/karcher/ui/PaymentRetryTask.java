package com.qualenia.karcher.ui;

/**
 * Delayed task that retries the payment on the wash tokens fragment.
 */
class PaymentRetryTask extends g.a.a.b_2.a_2
//------------------------------------------------------------------------------------------------------------------------------------------
{
    final WashTokensFragment owner;

    PaymentRetryTask(WashTokensFragment parent, String title, long delay, String message)
    {
        super(title, delay, message);
        owner = parent;
    }

    @Override
    public void a()
    {
        try
        {
            owner.retryPayment();
        }
        catch (Throwable any)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), any);
        }
    }
}
