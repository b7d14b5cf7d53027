/*
 * Shows one loyalty balance row: the token amount, the currency name and an expiry line whose
 * wording and colours depend on whether the balance has expired. BalanceItemView_ fills the child
 * view fields after inflation, so bindLoyalty works only on instances built through it.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualenia.karcher.R;
import com.qualenia.karcher.rest.dto.CompleteBalanceDto;

public class BalanceItemView extends RelativeLayout  {
    public BalanceItemView(Context context) {
        super(context);
    }

    ImageView icon;
    TextView amount;
    TextView currencyName;
    TextView expiry;

    /**
     * The first colour id goes to the amount, the second to both the currency name and the expiry
     * line.
     */
    private void setTextColors(int inactive, int inactive1) {
        int primaryColor = ContextCompat.getColor(getContext(), inactive);
        int descColor = ContextCompat.getColor(getContext(), inactive1);
        amount.setTextColor(primaryColor);
        currencyName.setTextColor(descColor);
        expiry.setTextColor(descColor);
    }

    public BalanceItemView bindLoyalty(CompleteBalanceDto.Loyalty loyalty) {
        amount.setText(Integer.toString(loyalty.getTokenAmount()));
        currencyName.setText(loyalty.getCurrencyName());
        if (loyalty.hasExpired()) {
            expiry.setText(getContext().getString(R.string.expired, loyalty.getExpirationDateFormatted()));
            setTextColors(R.color.expired_red, R.color.expired_red);
        } else {
            // The token amount picks the plural form, so 1 token and 5 tokens can get differently
            // worded expiry lines.
            expiry.setText(getResources().getQuantityString(R.plurals.expires_at, loyalty.getTokenAmount(), loyalty.getExpirationDateFormatted()));
            setTextColors(R.color.karcher_primary_text, R.color.karcher_secondary_text);
        }
        // Zero tokens overrides both branches above: normal colours and an empty expiry line, even
        // when the balance has expired.
        if (loyalty.getTokenAmount() == 0) {
            setTextColors(R.color.karcher_primary_text, R.color.karcher_secondary_text);
            expiry.setText("");
        }
        return this;
    }
}
