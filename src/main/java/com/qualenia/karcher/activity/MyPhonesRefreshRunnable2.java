/*
 * Runnable that, when run, passes its stored MyPhonesActivity_ to the static bridge
 * callSuperShowLoading.
 */
package com.qualenia.karcher.activity;

class MyPhonesRefreshRunnable2
    implements Runnable
{

    final MyPhonesActivity_ activity;

    MyPhonesRefreshRunnable2(MyPhonesActivity_ activity1)
    {
        activity = activity1;
    }

    @Override
    public void run()
    {
        MyPhonesActivity_.callSuperShowLoading(activity);
    }
}
