package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ForegroundReceiver extends BroadcastReceiver {
	final CampaignsFragment owner;

	ForegroundReceiver(CampaignsFragment campaignsFragment) {
		owner = campaignsFragment;
	}

	/**
	 * Any broadcast reaching this receiver calls refreshEmptyView, and the intent's contents are
	 * ignored.
	 */
	public void onReceive(Context context, Intent intent) {
		owner.refreshEmptyView();
	}
}
