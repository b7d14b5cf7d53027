/*
 * Parcelable.Creator for WashFacility$$Parcelable: createFromParcel wraps the result of
 * WashFacility$$Parcelable.read with a fresh IdentityCollection, and newArray creates typed
 * arrays.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

final class  WashFacilityParcelCreator implements Parcelable.Creator<WashFacility$$Parcelable> {
  @Override
  public WashFacility$$Parcelable createFromParcel(Parcel parcel) {
    return new WashFacility$$Parcelable(WashFacility$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
  }

  @Override
  public WashFacility$$Parcelable[] newArray(int size) {
    return new WashFacility$$Parcelable[size];
  }
}
