/*
 * Parcelable.Creator for PaymentOption$$Parcelable: it unwraps the object through
 * PaymentOption$$Parcelable.read with a new IdentityCollection, and newArray sizes typed arrays.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

final class  PaymentOptionParcelCreator implements Parcelable.Creator<PaymentOption$$Parcelable> {
  @Override
  public PaymentOption$$Parcelable createFromParcel(Parcel parcel) {
    return new PaymentOption$$Parcelable(PaymentOption$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
  }

  @Override
  public PaymentOption$$Parcelable[] newArray(int size) {
    return new PaymentOption$$Parcelable[size];
  }
}
