/*
 * Forwards a click on the attached view to the details activity's back handling, so that view acts
 * as a back button.
 */
package com.qualenia.karcher.activity;

import android.view.View;

class CarwashDetailsBackListener implements View.OnClickListener {
    final CarwashDetailsActivity activity;

    CarwashDetailsBackListener(CarwashDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
