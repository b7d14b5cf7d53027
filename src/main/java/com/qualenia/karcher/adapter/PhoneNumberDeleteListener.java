package com.qualenia.karcher.adapter;

import android.view.View;

import com.qualenia.karcher.model.PhoneNumber;
import com.qualenia.karcher.view.ViewHolderBase;

/**
 * Forwards a row's delete click to the adapter's listener.
 */
class PhoneNumberDeleteListener implements View.OnClickListener {
    final PhoneNumberAdapter presenter;
    final PhoneNumber number;
    final ViewHolderBase holder;

    PhoneNumberDeleteListener(PhoneNumberAdapter presenter, PhoneNumber number, ViewHolderBase holder) {
        this.presenter = presenter;
        this.number = number;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, or on a row that is being removed, the click is ignored. The
        // listener is read at click time, so a later setListener applies to rows already bound.
        if (presenter.listener == null || holder.getAdapterPosition() < 0) return;
        presenter.listener.onPhoneNumberAction(number, holder.getAdapterPosition());
    }
}
