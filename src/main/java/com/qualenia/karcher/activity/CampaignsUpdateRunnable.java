/*
 * Runnable that, when run, passes its stored CampaignsActivity_ to the static bridge
 * runSuperDismissLogoutProgress, typically after being queued elsewhere.
 */
package com.qualenia.karcher.activity;

class CampaignsUpdateRunnable
    implements Runnable
{

    final CampaignsActivity_ activity;

    CampaignsUpdateRunnable(CampaignsActivity_ activity1)
    {
        activity = activity1;
    }

    @Override
    public void run()
    {
        CampaignsActivity_.runSuperDismissLogoutProgress(activity);
    }
}
