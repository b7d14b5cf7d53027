package com.qualenia.karcher.ui;

/**
 * Deferred call into CampaignsFragment through callSuperShowEmptyView, made whenever this is run.
 */
class RefreshRunnable3 implements Runnable {
    final CampaignsFragment fragment;

    RefreshRunnable3(CampaignsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CampaignsFragment.callSuperShowEmptyView(this.fragment);
    }
}
