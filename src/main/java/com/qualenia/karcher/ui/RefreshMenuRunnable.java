package com.qualenia.karcher.ui;

/**
 * Deferred call into CampaignsFragment through access$900, made whenever this is run.
 */
class RefreshMenuRunnable implements Runnable {
    final CampaignsFragment fragment;

    RefreshMenuRunnable(CampaignsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CampaignsFragment.access$900(this.fragment);
    }
}
