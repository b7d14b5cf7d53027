/*
 * Dialog fragment for entering a redeem code. It swaps between a progress bar and the redeem
 * button and posts the entered code as an in-process broadcast.
 */
package com.qualenia.karcher.view;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RedeemFragment extends DialogFragment {

    Input codeInput;

    Button redeemButton;

    ProgressBar progressBar;

    public void showRedeemButton() {
        // Does nothing until both views are bound, so it is harmless to call before the view
        // exists.
        if (progressBar == null || redeemButton == null) {
            return;
        }

        progressBar.setVisibility(View.GONE);
        redeemButton.setVisibility(View.VISIBLE);
    }

    void disableTitle() {
        // Window features have to be requested before the dialog's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    public void showProgress() {
        if (progressBar == null || redeemButton == null) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        redeemButton.setVisibility(View.GONE);
    }

    void sendRedeemIntent() {
        // Only receivers registered with LocalBroadcastManager for REDEEM_ACTION get the code,
        // under the extra key code.
        Intent redeemIntent = new Intent("REDEEM_ACTION");
        redeemIntent.putExtra("code", codeInput.getValue());
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(redeemIntent);
    }
}
