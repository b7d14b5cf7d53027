/*
 * Holds the raw list given at construction and passes that same reference, unchecked, to
 * callSuperProcessFacilities when run.
 */
package com.qualenia.karcher.activity;

import java.util.List;

class SplashProcessFacilitiesRunnable
        implements Runnable {
    final SplashActivity_ activity;
    final List items;

    SplashProcessFacilitiesRunnable(SplashActivity_ activity_, List list) {
        activity = activity_;
        items = list;
    }

    @Override
    public void run() {
        SplashActivity_.callSuperProcessFacilities(activity, items);
    }
}
