/*
 * Forwards a click on its view to the map fragment's navigation to the selected facility.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {
    final MapFragment outer;

    NavigateClickListener(MapFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View param1View) {
        outer.navigateToSelected();
    }
}
