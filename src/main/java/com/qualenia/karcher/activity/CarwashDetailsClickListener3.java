package com.qualenia.karcher.activity;

import android.view.View;

/**
 * Each click calls openPulsator, so repeated taps call it repeatedly.
 */
class CarwashDetailsClickListener3 implements View.OnClickListener {
    final CarwashDetailsActivity_ activity;

    CarwashDetailsClickListener3(CarwashDetailsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openPulsator();
    }
}
