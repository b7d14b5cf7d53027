/*
 * Parcelable.Creator that WashNotification's sibling wrapper, BuyTokensNotification$$Parcelable,
 * exposes as CREATOR; it reads the notification with a fresh IdentityCollection and wraps it, or
 * allocates wrapper arrays.
 */
package com.qualenia.karcher.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class  BuyTokensNotificationParcelCreator implements Parcelable.Creator<BuyTokensNotification$$Parcelable> {
  @Override
  public BuyTokensNotification$$Parcelable createFromParcel(Parcel parcel) {
    return new BuyTokensNotification$$Parcelable(BuyTokensNotification$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
  }

  @Override
  public BuyTokensNotification$$Parcelable[] newArray(int size) {
    return new BuyTokensNotification$$Parcelable[size];
  }
}
