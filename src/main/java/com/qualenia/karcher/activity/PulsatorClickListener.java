/*
 * Click listener that ignores which view was clicked and calls showDiscoveryInstructions on the
 * PulsatorActivity_ passed at construction.
 */
package com.qualenia.karcher.activity;

import android.view.View;

class PulsatorClickListener
implements View.OnClickListener {
    final PulsatorActivity_ activity;

    PulsatorClickListener(PulsatorActivity_ pulsatorActivity_) {
        this.activity = pulsatorActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDiscoveryInstructions();
    }
}
