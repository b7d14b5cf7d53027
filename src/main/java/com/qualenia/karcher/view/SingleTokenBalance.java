/*
 * Shows a token amount next to a company name; SingleTokenBalance_ binds the two text views after
 * inflation.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SingleTokenBalance extends LinearLayout {
    TextView amountView;
    TextView companyNameView;

    public SingleTokenBalance(Context context) {
        super(context);
    }

    public SingleTokenBalance(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SingleTokenBalance(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public SingleTokenBalance(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    public SingleTokenBalance setBalance(int i, String companyName, boolean isLoading) {
        // While loading, the amount shows 0 whatever value is passed.
        amountView.setText(isLoading ? "0" : String.valueOf(i));
        companyNameView.setText(companyName);
        return this;
    }
}
