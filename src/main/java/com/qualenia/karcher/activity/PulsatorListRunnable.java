package com.qualenia.karcher.activity;

import java.util.List;

/**
 * Runnable that hands the list captured at construction to callSuperShowFacilities on the pulsator activity.
 */
class PulsatorListRunnable
implements Runnable {
    final PulsatorActivity_ activity;
    final List items;

    PulsatorListRunnable(PulsatorActivity_ pulsatorActivity_, List list) {
        this.activity = pulsatorActivity_;
        this.items = list;
    }

    @Override
    public void run() {
        PulsatorActivity_.callSuperShowFacilities(this.activity, this.items);
    }
}
