/*
 * Parcelable.Creator for PaymentDetails$$Parcelable: each createFromParcel call starts a new
 * IdentityCollection, so shared references are resolved only within that one read.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

final class  PaymentDetailsParcelCreator implements Parcelable.Creator<PaymentDetails$$Parcelable> {
  @Override
  public PaymentDetails$$Parcelable createFromParcel(Parcel parcel) {
    return new PaymentDetails$$Parcelable(PaymentDetails$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
  }

  @Override
  public PaymentDetails$$Parcelable[] newArray(int size) {
    return new PaymentDetails$$Parcelable[size];
  }
}
