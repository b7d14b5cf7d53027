package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.WashFacility;

/**
 * Carries the facility to WashActivity_.access$1200; null is passed on unchecked.
 */
class WashFacilityReloadRunnable
        implements Runnable {
    final WashActivity_ activity;
    final WashFacility facility;

    WashFacilityReloadRunnable(WashActivity_ activity_, WashFacility washfacility) {
        activity = activity_;
        facility = washfacility;
    }

    @Override
    public void run() {
        WashActivity_.access$1200(activity, facility);
    }
}
