/*
 * Lets the user pick how many tokens to spend at a wash box and broadcasts the choice. On each
 * resume the company balance is capped at ten and turned into picker labels from 1 up to that
 * count, or the confirm button is disabled below one. updateHeader sets the title, instructions,
 * button text and box label from the box type. onConfirm asks for confirmation before sending a
 * local ACTIVATE_ACTION broadcast. washBox, washFacility, the views and the helpers are never
 * assigned here and must be set before these methods run.
 */
package com.qualenia.karcher.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.FacilityService;
import com.qualenia.karcher.model.WashBox;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.util.BalanceService;
import com.qualenia.karcher.util.DialogHelper;

public class TokenAmountFragment extends Fragment {
    static final String TAG = "TokenAmountFragment";

    WashBox washBox;
    WashFacility washFacility;

    TextView instructionsText;
    Button confirmButton;
    TextView boxLabel;
    NumberPickerView amountPicker;

    DialogHelper dialogs;
    BalanceService balanceProvider;

    private String getInstructionText() {
        int resource;
        // CHANGER and MULTIPURPOSE get their own text; any other type falls back to the service
        // instructions.
        switch (washBox.getType()) {
            case CHANGER:
                resource = R.string.insert_instructions_changer;
                break;
            case MULTIPURPOSE:
                resource = R.string.insert_instructions_multi;
                break;
            default:
                resource = R.string.insert_instructions_service;
                break;
        }

        return getString(resource);
    }

    private String[] buildAmountLabels(int maxValue) {
        String[] displayedValues = new String[maxValue];

        for (int i = 0; i < maxValue; i++) {
            // Entry i labels i + 1 tokens, so index 0 reads one token; the count is both the
            // plural selector and the format argument.
            displayedValues[i] = getResources().getQuantityString(R.plurals.token_amount, i + 1, i + 1);
        }

        return displayedValues;
    }

    void updateHeader() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(washFacility.getName());
        }

        String text = getInstructionText();
        instructionsText.setText(text);

        // Only changer boxes say exchange; every other type says insert.
        int textId = washBox.getType() == FacilityService.CHANGER ? R.string.exchange_tokens : R.string.insert_tokens;
        String btnText = getString(textId);
        confirmButton.setText(btnText);

        String uiText = getString(washBox.getType().getStringResource()) + " " + washBox.getLabelOrIndex();
        boxLabel.setText(uiText);
    }

    void onConfirm() {
        // With the range 1 to N and label v - 1 shown for value v, the picker value equals the
        // token count.
        final int value = amountPicker.getValue();
        String message = getResources().getQuantityString(R.plurals.payment_confirmation_question, value, value);

        dialogs.showMessageWithCancel(message, R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Log.d(TAG, "onClick: token amount >>>>>>>> " + value);
                // Local receivers for ACTIVATE_ACTION get washBoxId and tokenAmount; the broadcast
                // stays inside this app's process.
                Intent intent = new Intent("ACTIVATE_ACTION");

                intent.putExtra("washBoxId", washBox.getId());
                intent.putExtra("tokenAmount", value);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });
    }

    void loadAvailableAmounts() {
        int tokenNumber = balanceProvider.getBalance(this.washFacility.getCompany().getId())
                .getCompanyAndR2WBalance(this.washFacility.getCompany().getId());

        // Example: a balance of 25 becomes 10, and a balance of 3 stays 3.
        tokenNumber = (tokenNumber >= 10) ? 10 : tokenNumber;

        setupAmountPicker(tokenNumber);
    }

    void setupAmountPicker(double numberOfTokens) {
        // With no tokens the picker is left as it is and the confirm button is disabled.
        if (numberOfTokens < 1) {
            confirmButton.setEnabled(false);
            return;
        }

        String[] displayedValues = buildAmountLabels((int) numberOfTokens);

        amountPicker.setDisplayedValues(displayedValues);
        amountPicker.setMinValue(1);
        // Range 1 to the label count maps value v to label v - 1.
        amountPicker.setMaxValue(displayedValues.length);

        confirmButton.setEnabled(true);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: about to init pickers ...");
        super.onResume();

        // Amounts are reloaded on every resume, so a balance that changed while away shows on
        // return.
        loadAvailableAmounts();
    }
}
