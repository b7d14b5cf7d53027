/*
 * Handles the positive button of the saved-card confirmation dialog built by
 * PaymentMethodFragment.confirmWithCard. The dialog is closed first. Then the fragment's payment
 * provider picks the route: NUVEI opens a payment page for the card's registration id, and any
 * other provider submits the order for the checkout directly.
 */
package com.qualenia.karcher.ui;

import android.content.DialogInterface;

import com.qualenia.karcher.model.PaymentProvider;
import com.qualenia.karcher.view.CreditCardItem;

class CardPaymentConfirmListener implements DialogInterface.OnClickListener
//----------------------------------------------------------------------------------------------------------------------------------------------------
{
    final PaymentMethodFragment fragment;
    /**
     * This card was fixed when the dialog was built, so the card charged is the one selected at
     * that moment.
     */
    final CreditCardItem        item;

    CardPaymentConfirmListener(PaymentMethodFragment owner, CreditCardItem item)
    {
        fragment = owner;
        this.item = item;
    }

    @Override

    public void onClick(DialogInterface i, int id)
    {
        i.dismiss();
        if (PaymentProvider.NUVEI == fragment.paymentOption.getProvider())
        {
            fragment.startNewCardPayment(item.getCreditCard().getRegistrationId());
        }
        else
        {
            fragment.initPayment(fragment.checkoutId, item.getCreditCard().getRegistrationId());
        }
    }
}
