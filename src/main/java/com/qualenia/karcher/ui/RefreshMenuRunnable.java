package com.qualenia.karcher.ui;

/**
 * Deferred call into CampaignsFragment through callSuperHideEmptyView, made whenever this is run.
 */
class RefreshMenuRunnable implements Runnable {
    final CampaignsFragment fragment;

    RefreshMenuRunnable(CampaignsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CampaignsFragment.callSuperHideEmptyView(this.fragment);
    }
}
