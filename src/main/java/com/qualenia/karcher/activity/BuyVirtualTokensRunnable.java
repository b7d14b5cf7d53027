package com.qualenia.karcher.activity;

/**
 * Keeps the changer id taken at construction and passes it to callSuperShowProcessingFragment when run.
 */
class BuyVirtualTokensRunnable
    implements Runnable
{

    final BuyVirtualTokensActivity_ activity;
    final long timestamp;

    BuyVirtualTokensRunnable(BuyVirtualTokensActivity_ activity1, long l)
    {
        activity = activity1;
        timestamp = l;
    }

    @Override
    public void run()
    {
        BuyVirtualTokensActivity_.callSuperShowProcessingFragment(activity, timestamp);
    }
}
