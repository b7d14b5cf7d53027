/*
 * Defers callSuperShowProcessing on the captured activity until whichever thread runs this.
 */
package com.qualenia.karcher.activity;

class WashShowProcessingRunnable
    implements Runnable
{

    final WashActivity_ activity;

    WashShowProcessingRunnable(WashActivity_ activity1)
    {
        activity = activity1;
    }

    @Override
    public void run()
    {
        WashActivity_.callSuperShowProcessing(activity);
    }
}
