/*
 * Card that writes an expiry text and a token count into child views, looking each one up by id on
 * every call.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.qualenia.karcher.R;

public class TokenStatusCardView extends CardView {

    public TokenStatusCardView(Context context) {
        super(context);
    }

    public TokenStatusCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TokenStatusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpiring(String string) {
        // Needs a descendant with R.id.expiring; if there is none, findViewById returns null and
        // setText throws.
        TextView expiringView = findViewById(R.id.expiring);
        expiringView.setText(string);
    }

    public void setTokenAmount(int amount) {
        TextView amountView = findViewById(R.id.tokenAmount);
        // amount both picks the plural form and fills the placeholder, so 1 and 5 can get
        // different wording.
        amountView.setText(getResources().getQuantityString(R.plurals.r2w_token_amount, amount, amount));
    }
}
