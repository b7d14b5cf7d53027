/*
 * Parcelable.Creator for WashBox$$Parcelable: it restores the wrapped object using a new
 * IdentityCollection and allocates typed arrays when Android asks.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

final class  WashBoxParcelCreator implements Parcelable.Creator<WashBox$$Parcelable> {
  @Override
  public WashBox$$Parcelable createFromParcel(Parcel parcel) {
    return new WashBox$$Parcelable(WashBox$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
  }

  @Override
  public WashBox$$Parcelable[] newArray(int size) {
    return new WashBox$$Parcelable[size];
  }
}
