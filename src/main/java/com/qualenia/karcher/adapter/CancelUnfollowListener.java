/*
 * Listener for the cancel button of the unfollow prompt. Its click does nothing, so dismissing the
 * prompt leaves the list unchanged.
 */
package com.qualenia.karcher.adapter;

import android.content.DialogInterface;

class CancelUnfollowListener implements DialogInterface.OnClickListener {

    final CampaignSublistAdapter adapter;

    CancelUnfollowListener(CampaignSublistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
