package com.qualenia.karcher.ui;

/**
 * Posted work that shows the companies list again on the campaigns fragment.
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
        owner.showCompanies();
    }
}
