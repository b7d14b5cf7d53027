/*
 * Forwards a tap on the view it is attached to into openPulsator on the details activity; the view
 * argument is ignored.
 */
package com.qualenia.karcher.activity;

import android.view.View;

class CarwashDetailsPulsatorClickListener implements View.OnClickListener {
    final CarwashDetailsActivity_ activity;

    CarwashDetailsPulsatorClickListener(CarwashDetailsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openPulsator();
    }
}
