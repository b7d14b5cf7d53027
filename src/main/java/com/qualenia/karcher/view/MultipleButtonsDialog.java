/*
 * Bottom sheet offering token purchase, voucher redemption, cancel and, when showChanger is set,
 * buying tokens on a changer. updateButtons fills the button labels once the views are bound.
 * Every action dismisses the sheet before it starts its activity or sends its broadcast.
 */
package com.qualenia.karcher.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.BuyTokensActivity_;
import com.qualenia.karcher.activity.VoucherActivity_;
import com.qualenia.karcher.view.dialog.ExpandedBottomSheetFragment;

public class MultipleButtonsDialog extends ExpandedBottomSheetFragment {

    TextView text;

    Button firstButton;

    Button secondButton;
    Button cancelButton;

    Button fourthButton;
    boolean showChanger;

    /**
     * The view fields must be bound first. The fourth button is changed only when showChanger is
     * true; otherwise it keeps the visibility set in the layout.
     */
    void updateButtons() {
        text.setVisibility(View.GONE);
        firstButton.setText(R.string.buy_tokens);
        secondButton.setText(R.string.redeem_voucher);
        cancelButton.setText(R.string.cancel);
        if (showChanger) {
            fourthButton.setVisibility(View.VISIBLE);
            fourthButton.setText(R.string.buy_tokens_on_changer);
        }

    }

    void openBuyTokensActivity() {
        dismiss();

        BuyTokensActivity_.builder(getContext()).start();


    }

    void buyVirtualTokens() {
        dismiss();
        Log.d("TAG", "buyVirtualTokens: todo");
        // The broadcast goes through LocalBroadcastManager, so only receivers registered inside
        // this app process for this action get it.
        Intent intent = new Intent("SHOW_VIRTUAL_CHANGER");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    void dismissDialog() {
        dismiss();
    }

    void openVoucherActivity() {
        dismiss();
        VoucherActivity_.builder(getContext()).start();
    }

}
