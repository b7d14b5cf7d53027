/*
 * Forwards a click on a payment option's row to that option's toggle, keeping a reference to the
 * option view.
 */
package com.qualenia.karcher.view;

import android.view.View;

class PaymentOptionClickListener
    implements View.OnClickListener
{

    final PaymentOptionView_ owner;

    PaymentOptionClickListener(PaymentOptionView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toggle();
    }

}
