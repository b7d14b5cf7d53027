/*
 * Positive button handler of the new-card confirmation dialog from
 * PaymentMethodFragment.confirmNewCard: it closes the dialog, then asks the fragment to request a
 * checkout page.
 */
package com.qualenia.karcher.ui;

import android.content.DialogInterface;

class TermsConfirmListener implements DialogInterface.OnClickListener
//----------------------------------------------------------------------------------------------------------------------------------------------------
{
    final PaymentMethodFragment fragment;

    TermsConfirmListener(PaymentMethodFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        dialog.dismiss();
        fragment.requestCheckout();
    }
}
