/*
 * Forwards each checked-state change to the card list fragment's onTermsChanged, casting the
 * button to CheckBox, so it must only be attached to CheckBox views or the cast throws.
 */
package com.qualenia.karcher.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final TokenizedCardListFragment fragment;

    CheckedChangeListener(TokenizedCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.onTermsChanged((CheckBox) button, checked);
    }
}
