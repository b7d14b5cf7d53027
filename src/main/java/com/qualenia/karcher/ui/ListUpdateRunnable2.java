package com.qualenia.karcher.ui;

import java.util.List;

/**
 * Deferred call that passes items into CampaignsFragment through callSuperShowCompanies when run.
 */
class ListUpdateRunnable2 implements Runnable {
    final CampaignsFragment fragment;

    final List items;

    ListUpdateRunnable2(CampaignsFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        CampaignsFragment.callSuperShowCompanies(this.fragment, this.items);
    }
}
