/*
 * Listener for the OK button of the unfollow prompt. It hands the row position captured when the
 * prompt was shown to the adapter's unfollowConfirmed.
 */
package com.qualenia.karcher.adapter;

import android.content.DialogInterface;

class ConfirmUnfollowListener implements DialogInterface.OnClickListener {

    final CampaignSublistAdapter adapter;
    final int position;

    ConfirmUnfollowListener(CampaignSublistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.unfollowConfirmed(position);
    }

}
