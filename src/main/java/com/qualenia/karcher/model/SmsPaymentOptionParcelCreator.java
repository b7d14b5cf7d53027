/*
 * Parcelable.Creator that Android uses to restore a SmsPaymentOption$$Parcelable from a parcel
 * through its static read, with a new IdentityCollection, and to build typed arrays.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

final class  SmsPaymentOptionParcelCreator implements Parcelable.Creator<SmsPaymentOption$$Parcelable> {
  @Override
  public SmsPaymentOption$$Parcelable createFromParcel(Parcel parcel) {
    return new SmsPaymentOption$$Parcelable(SmsPaymentOption$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
  }

  @Override
  public SmsPaymentOption$$Parcelable[] newArray(int size) {
    return new SmsPaymentOption$$Parcelable[size];
  }
}
