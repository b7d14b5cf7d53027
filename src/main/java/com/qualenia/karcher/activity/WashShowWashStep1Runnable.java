/*
 * Binds a WashActivity_ and a WashFacility at construction and makes the callSuperShowWashStep1
 * call in run; the same references are used on every run, so running twice repeats the call.
 */
package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.WashFacility;

/**
 * Carries the facility to WashActivity_.callSuperShowWashStep1; null is passed on unchecked.
 */
class WashShowWashStep1Runnable
        implements Runnable {
    final WashActivity_ activity;
    final WashFacility facility;

    WashShowWashStep1Runnable(WashActivity_ activity_, WashFacility washfacility) {
        activity = activity_;
        facility = washfacility;
    }

    @Override
    public void run() {
        WashActivity_.callSuperShowWashStep1(activity, facility);
    }
}
