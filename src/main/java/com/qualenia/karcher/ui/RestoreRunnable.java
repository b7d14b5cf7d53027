package com.qualenia.karcher.ui;

/**
 * Posted work that hides the loading indicator of the campaigns fragment.
 */
class RestoreRunnable implements Runnable
//----------------------------------------------------------------------------------------------------------------------------------------------------
{
    final CampaignsFragment owner;

    RestoreRunnable(CampaignsFragment parent)
    {
        owner = parent;
    }

    @Override
    public void run()
    {
        CampaignsFragment.callSuperHideLoading(owner);
    }
}
