/*
 * Dialog button handler that opens the wash screen for the chosen facility and then finishes the
 * calling PulsatorActivity.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

import com.qualenia.karcher.model.WashFacility;

class WashConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final PulsatorActivity pulsatorActivity;
    final PulsatorActivity activity;
    final WashFacility washFacility;

    WashConfirmListener(PulsatorActivity pulsatoractivity, PulsatorActivity pulsatoractivity1, WashFacility washfacility)
    {
        super();
        pulsatorActivity = pulsatoractivity;
        activity = pulsatoractivity1;
        washFacility = washfacility;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // Builds the wash screen intent from the activity passed in second, putting washFacility
        // into the builder so the new screen receives it.
        WashActivity_.createBuilder(activity).washFacility(washFacility).start();
        activity.finish();
    }
}
