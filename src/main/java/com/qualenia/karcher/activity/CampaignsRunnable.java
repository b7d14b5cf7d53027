package com.qualenia.karcher.activity;

/**
 * Runs CampaignsActivity_.runSuperRestartToLogin for the stored activity on whatever thread executes it.
 */
class CampaignsRunnable
    implements Runnable
{

    final CampaignsActivity_ activity;

    CampaignsRunnable(CampaignsActivity_ campaignsactivity_)
    {
        activity = campaignsactivity_;
    }

    @Override
    public void run()
    {
        CampaignsActivity_.runSuperRestartToLogin(activity);
    }
}
