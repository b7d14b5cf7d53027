/*
 * Click listener that opens the wash screen for the wash facility captured at construction, via
 * WashActivity_.createBuilder, and then finishes the splash activity, whatever button was pressed.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

import com.qualenia.karcher.model.WashFacility;

class SplashWashFacilityListener implements DialogInterface.OnClickListener {
    final SplashActivity outer;
    final SplashActivity activity;
    /**
     * Passed to the wash screen's builder unchanged.
     */
    final WashFacility facility;

    SplashWashFacilityListener(SplashActivity outer, SplashActivity activity, WashFacility facility) {
        this.outer = outer;
        this.activity = activity;
        this.facility = facility;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WashActivity_.createBuilder(this.activity).washFacility(this.facility).start();
        this.activity.finish();
    }
}
