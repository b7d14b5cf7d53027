/*
 * The behaviour behind the tokens bottom sheet. It holds the bound views and the selected wash box
 * and facility, hides the message and labels the three buttons. Every action dismisses the sheet
 * first. Exchange sends a local broadcast carrying the wrapped wash box. Buy starts the
 * virtual-token purchase activity with both models for a result.
 */
package com.qualenia.karcher.view.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.BuyVirtualTokensActivity_;
import com.qualenia.karcher.model.WashBox;
import com.qualenia.karcher.model.WashFacility;

import org.parceler.Parcels;

public class TokensDialogBase extends ExpandedBottomSheetFragment {

    TextView messageView;

    Button firstButton, secondButton, cancelButton;

    WashBox changer;

    WashFacility washFacility;

    void setupButtons() {
        messageView.setVisibility(View.GONE);
        firstButton.setText(R.string.exchange_tokens);
        secondButton.setText(R.string.buy_tokens_on_changer);
        cancelButton.setText(R.string.cancel);
    }

    void exchangeTokens() {
        dismiss();

        // Notifies local listeners that the service box was selected
        final Intent intent = new Intent("Service box clicked");
        // The box travels wrapped by Parcels, so a receiver must unwrap the "washBox" extra to get
        // the WashBox back.
        intent.putExtra("washBox", Parcels.wrap(changer));
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    void buyTokens() {
        dismiss();
        // The activity gets the facility and box read from the arguments, and its result comes
        // back with request code 1.
        BuyVirtualTokensActivity_.builder(this).withWashFacility(washFacility).withWashBox(changer).startForResult(1);
    }

    void cancel() {
        dismiss();
    }
}
