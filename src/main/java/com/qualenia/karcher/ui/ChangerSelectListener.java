/*
 * Turns a box selection in the adapter into a local broadcast with action CHANGER_CLICKED,
 * carrying the box id under the extra changerId.
 */
package com.qualenia.karcher.ui;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.adapter.WashBoxAdapter;
import com.qualenia.karcher.model.ListItem;
import com.qualenia.karcher.model.WashBox;

class ChangerSelectListener implements WashBoxAdapter.OnWashBoxSelectedListener {
    final ChangerListFragment fragment;

    ChangerSelectListener(ChangerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWashBoxSelected(ListItem item) {
        Intent intent = new Intent("CHANGER_CLICKED");
        // The cast assumes the adapter only reports WashBox items as selected.
        intent.putExtra("changerId", ((WashBox)item).getId());
        LocalBroadcastManager.getInstance(this.fragment.getContext()).sendBroadcast(intent);
    }
}
