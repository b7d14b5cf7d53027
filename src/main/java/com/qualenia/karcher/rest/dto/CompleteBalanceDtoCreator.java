/*
 * Parcelable creator for CompleteBalanceDto$$Parcelable. Each createFromParcel uses a new
 * IdentityCollection, which the nested Loyalty reads share, so a duplicate Loyalty within that
 * parcel comes back as one instance.
 */
package com.qualenia.karcher.rest.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class CompleteBalanceDtoCreator implements Parcelable.Creator<CompleteBalanceDto$$Parcelable> {
  @Override
  public CompleteBalanceDto$$Parcelable createFromParcel(Parcel parcel) {
    return new CompleteBalanceDto$$Parcelable(CompleteBalanceDto$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public CompleteBalanceDto$$Parcelable[] newArray(int size) {
    return new CompleteBalanceDto$$Parcelable[size];
  }
}
