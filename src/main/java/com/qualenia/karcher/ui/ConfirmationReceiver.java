/*
 * Broadcast receiver that takes a BuyTokensNotification from the "confirmation" extra, unwraps it
 * with Parceler and hands it to its ProcessingFragment.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualenia.karcher.model.notification.BuyTokensNotification;

import org.parceler.Parcels;

class ConfirmationReceiver extends BroadcastReceiver {
  final ProcessingFragment owner;

  ConfirmationReceiver(ProcessingFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onReceive(Context context, Intent intent) {

    // An intent with no extras gets an empty Bundle, so getParcelable returns null instead of the
    // lookup failing on a null Bundle.
    Bundle b = intent.getExtras() != null ? intent.getExtras() : new Bundle();
    BuyTokensNotification notification =
        Parcels.unwrap(b.getParcelable("confirmation"));
    owner.onConfirmationReceived(notification);
  }
}
