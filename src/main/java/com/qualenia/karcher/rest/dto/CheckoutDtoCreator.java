/*
 * Parcelable creator for CheckoutDto$$Parcelable. Each createFromParcel starts a new
 * IdentityCollection, so instance sharing spans only one parcel.
 */
package com.qualenia.karcher.rest.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class CheckoutDtoCreator implements Parcelable.Creator<CheckoutDto$$Parcelable> {
  @Override
  public CheckoutDto$$Parcelable createFromParcel(Parcel parcel) {
    return new CheckoutDto$$Parcelable(CheckoutDto$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public CheckoutDto$$Parcelable[] newArray(int size) {
    return new CheckoutDto$$Parcelable[size];
  }
}
