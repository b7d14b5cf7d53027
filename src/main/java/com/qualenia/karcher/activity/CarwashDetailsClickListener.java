/*
 * Toggles the follow state of the activity's facility on a click: if the activity's following flag
 * is set it asks for confirmation through confirmUnfollow, otherwise it follows right away.
 */
package com.qualenia.karcher.activity;

import android.view.View;

class CarwashDetailsClickListener implements android.view.View.OnClickListener {

    final CarwashDetailsActivity activity;

    CarwashDetailsClickListener(CarwashDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
            public void onClick(View view) {
                if (activity.following) {
                    activity.confirmUnfollow();
                } else {
                    activity.followFacility();
                }
            }
        }
