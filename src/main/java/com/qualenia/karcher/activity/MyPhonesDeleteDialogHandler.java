/*
 * Phone-number action listener that asks for confirmation before deleting: it builds a message
 * naming the number and shows an OK/cancel dialog whose OK click removes the number.
 */
package com.qualenia.karcher.activity;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.PhoneNumber;
import com.qualenia.karcher.view.PhoneNumberItemView;

class MyPhonesDeleteDialogHandler implements PhoneNumberItemView.PhoneNumberActionListener {
    final MyPhonesActivity activity;

    MyPhonesDeleteDialogHandler(MyPhonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneNumberAction(PhoneNumber number, int position) {
        String message = this.activity.getString(R.string.delete_phone_dialog_confirmation, new Object[]{number.getNumber()});
        // The new listener keeps this handler, not the activity, and reaches the activity through
        // it.
        this.activity.dialogs2.showMessageWithCancel(message, R.string.ok, new PhoneNumberDeleteListener(this, number, position));
    }
}
