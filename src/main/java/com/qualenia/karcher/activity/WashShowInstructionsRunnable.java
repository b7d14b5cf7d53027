/*
 * Defers WashActivity_.callSuperShowInstructions with a facility bound at construction; the
 * reference itself is held, not a copy, so changes made to that object before run are seen by the
 * call.
 */
package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.WashFacility;

/**
 * Carries the facility to WashActivity_.callSuperShowInstructions; null is passed on unchecked.
 */
class WashShowInstructionsRunnable
        implements Runnable {
    final WashActivity_ activity;
    final WashFacility facility;

    WashShowInstructionsRunnable(WashActivity_ activity_, WashFacility washfacility) {
        activity = activity_;
        facility = washfacility;
    }

    @Override
    public void run() {
        WashActivity_.callSuperShowInstructions(activity, facility);
    }
}
