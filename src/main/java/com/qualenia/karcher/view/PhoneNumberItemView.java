/*
 * One row of a phone number list. bind writes the number after a plus sign and shows the delete
 * icon only when deletion is allowed.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualenia.karcher.model.PhoneNumber;

public class PhoneNumberItemView extends RelativeLayout {

    TextView numberText;
    ImageView deleteIcon;

    public PhoneNumberItemView(Context context) {
        super(context);
    }

    public PhoneNumberItemView bind(PhoneNumber phoneNumber, boolean allowDeletion){
        // For a stored number 123 the text reads +123; the number is shown as stored, with no
        // other formatting.
        numberText.setText("+" + phoneNumber.getNumber());
        deleteIcon.setVisibility(allowDeletion ? VISIBLE : GONE);
        return this;
    }

    /**
     * Callback that pairs a number with a request code.
     */
    public interface PhoneNumberActionListener{
        void onPhoneNumberAction(PhoneNumber number, int requestCode);
    }

    /**
     * Replaces any earlier listener on the icon; the views must already be bound.
     */
    public void setOnDeleteListener(View.OnClickListener clickListener){
        deleteIcon.setOnClickListener(clickListener);
    }
}
