/*
 * Handles a tap on a wash box in the facility list, choosing one of three outcomes from the box's
 * state and type. An unavailable box shows a toast. A changer box opens a TokensDialog for the
 * facility and the box. Any other box is sent as a local "Service box clicked" broadcast that
 * carries the box.
 */
package com.qualenia.karcher.ui;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.WashBoxAdapter;
import com.qualenia.karcher.model.FacilityService;
import com.qualenia.karcher.model.ListItem;
import com.qualenia.karcher.model.WashBox;
import com.qualenia.karcher.view.dialog.TokensDialog;

import org.parceler.Parcels;

class WashBoxClickListener implements WashBoxAdapter.OnWashBoxSelectedListener {
    final WashFacilityFragment fragment;

    WashBoxClickListener(WashFacilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWashBoxSelected(ListItem item) {
        // The item must be a WashBox; any other ListItem throws ClassCastException here.
        WashBox washBox = (WashBox) item;
        if (!washBox.isAvailable()) {
            Toast.makeText(this.fragment.getContext(), R.string.in_use_error, Toast.LENGTH_SHORT).show();
        } else if (washBox.getType() == FacilityService.CHANGER) {
            TokensDialog.Builder builder = TokensDialog.builder();
            builder.setWashFacility(this.fragment.facility);
            builder.setWashBox(washBox);
            // Shown on the activity's support fragment manager under the tag "CHANGER_DIALOG", so
            // the fragment must be attached to an activity.
            builder.build().show(this.fragment.getActivity().getSupportFragmentManager(), "CHANGER_DIALOG");
        } else {
            Intent intent = new Intent("Service box clicked");
            // Wrapped with Parceler under the "washBox" extra, so receivers must unwrap it from
            // the intent with Parcels.
            intent.putExtra("washBox", Parcels.wrap(washBox));
            LocalBroadcastManager.getInstance(this.fragment.getContext()).sendBroadcast(intent);
        }
    }
}
