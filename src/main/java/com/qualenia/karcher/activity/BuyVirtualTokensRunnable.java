package com.qualenia.karcher.activity;

/**
 * Keeps the timestamp taken at construction and passes it to access$700 when run.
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
        BuyVirtualTokensActivity_.access$700(activity, timestamp);
    }
}
