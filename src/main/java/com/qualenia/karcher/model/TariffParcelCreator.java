/*
 * Parcelable.Creator for Tariff$$Parcelable, rebuilding the wrapped object with a fresh
 * IdentityCollection and allocating typed arrays of the wrapper.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

final class  TariffParcelCreator implements Parcelable.Creator<Tariff$$Parcelable> {
  @Override
  public Tariff$$Parcelable createFromParcel(Parcel parcel) {
    return new Tariff$$Parcelable(Tariff$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
  }

  @Override
  public Tariff$$Parcelable[] newArray(int size) {
    return new Tariff$$Parcelable[size];
  }
}
