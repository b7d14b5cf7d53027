package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.WashBox;

class WashShowWashStep2Runnable
    implements Runnable
{

    final WashActivity_ activity;
    final WashBox box;

    /**
     * Holds the box given at construction and passes that same object to callSuperShowWashStep2.
     */
    WashShowWashStep2Runnable(WashActivity_ activity1, WashBox washbox)
    {
        activity = activity1;
        box = washbox;
    }

    @Override
    public void run()
    {
        WashActivity_.callSuperShowWashStep2(activity, box);
    }
}
