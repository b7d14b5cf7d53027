/*
 * Parcelable.Creator that Android calls to rebuild a Money$$Parcelable: it reads the wrapped
 * object using a fresh IdentityCollection and allocates typed arrays.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

final class  MoneyParcelCreator implements Parcelable.Creator<Money$$Parcelable> {
  @Override
  public Money$$Parcelable createFromParcel(Parcel parcel) {
    return new Money$$Parcelable(Money$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
  }

  @Override
  public Money$$Parcelable[] newArray(int size) {
    return new Money$$Parcelable[size];
  }
}
