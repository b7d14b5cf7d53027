/*
 * Hands confirm-logout work for CampaignsActivity_ back to the activity: run() calls the static
 * bridge runSuperConfirmLogout with the activity stored at construction.
 */
package com.qualenia.karcher.activity;

class CampaignsLoadRunnable
    implements Runnable
{

    final CampaignsActivity_ activity;

    CampaignsLoadRunnable(CampaignsActivity_ activity1)
    {
        activity = activity1;
    }

    @Override
    public void run()
    {
        CampaignsActivity_.runSuperConfirmLogout(activity);
    }
}
