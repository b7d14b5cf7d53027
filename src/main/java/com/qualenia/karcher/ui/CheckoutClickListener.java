/*
 * Click handler that recentres MapFragment on its stored current location, reading
 * owner.currentLocation at click time so the latest value is used.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class CheckoutClickListener implements View.OnClickListener
//----------------------------------------------------------------------------------------------------------------------------------------------------
{
    final MapFragment owner;

    CheckoutClickListener(MapFragment parent)
    {
        owner = parent;
    }

    @Override
    public void onClick(View view)
    {
        owner.showCurrentLocation(owner.currentLocation);
    }
}
