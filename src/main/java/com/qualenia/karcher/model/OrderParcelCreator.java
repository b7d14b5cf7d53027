/*
 * Parcelable.Creator used by Android to rebuild an Order$$Parcelable, reading its wrapped object
 * with a fresh IdentityCollection and sizing typed arrays.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

final class  OrderParcelCreator implements Parcelable.Creator<Order$$Parcelable> {
  @Override
  public Order$$Parcelable createFromParcel(Parcel parcel) {
    return new Order$$Parcelable(Order$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
  }

  @Override
  public Order$$Parcelable[] newArray(int size) {
    return new Order$$Parcelable[size];
  }
}
