/*
 * Bottom sheet telling the user a subscription is needed before buying, with a billing button and
 * a cancel button. Both buttons close the sheet, post a local 'DialogClosed' broadcast and, when a
 * target fragment was given, open the subscribe screen for a result. They differ only in the user
 * type passed: 11 for billing and 10 for cancel. onDismiss sends the same broadcast on every
 * close.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.SubscribeActivity_;
import com.qualenia.karcher.view.dialog.ExpandedBottomSheetFragment;

public class SubscribeRequiredDialog extends ExpandedBottomSheetFragment {

    TextView titleView;
    Button billingButton;
    Button secondaryButton;
    Button cancelButton;

    private int requestCode;
    private Fragment targetFragment;

    public SubscribeRequiredDialog(){}

    /**
     * Hides the secondary button, so only billing and cancel remain.
     */
    void configureForSubscribe(){
        titleView.setText(R.string.need_subscribe_to_buy);
        billingButton.setText(R.string.add_billing_info);
        secondaryButton.setVisibility(View.GONE);
        cancelButton.setText(R.string.cancel);
    }

    void onBillingClicked(){
        dismiss();
        sendDialogClosedBroadcast();
        navigateToSubscribe(11);
    }

    void dismissOnly() {
        dismiss();
    }

    void onCancelClicked() {
        dismiss();
        sendDialogClosedBroadcast();
        navigateToSubscribe(10);
    }

    private void sendDialogClosedBroadcast(){
        Intent intent = new Intent("DialogClosed");
        Context context = getContext();
        // Sends nothing once the fragment has no context, as happens after it is detached.
        if(context == null) return;
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The target fragment and request code are stored on the object for navigateToSubscribe to use
     * later.
     */
    public static SubscribeRequiredDialog newInstance(Fragment targetFragment, int requestCode){
        SubscribeRequiredDialog fragment = MultiButtonDialog.builder().build();
        fragment.targetFragment = targetFragment;
        fragment.requestCode = requestCode;

        return fragment;
    }

    private void navigateToSubscribe(int askingToTurnOnService) {
        // With no target fragment nothing opens. Otherwise the result comes back to that fragment
        // under requestCode.
        if(targetFragment != null)
            SubscribeActivity_.intent(targetFragment)
                .withUserType(askingToTurnOnService)
                .startForResult(requestCode);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        sendDialogClosedBroadcast();
    }
}
