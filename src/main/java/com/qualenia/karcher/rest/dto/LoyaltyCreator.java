/*
 * Parcelable creator for CompleteBalanceDto$Loyalty$$Parcelable when a Loyalty is parcelled on its
 * own. It starts a fresh IdentityCollection, so its instances are not shared with any other parcel
 * read.
 */
package com.qualenia.karcher.rest.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class LoyaltyCreator implements Parcelable.Creator<CompleteBalanceDto$Loyalty$$Parcelable> {
  @Override
  public CompleteBalanceDto$Loyalty$$Parcelable createFromParcel(Parcel parcel) {
    return new CompleteBalanceDto$Loyalty$$Parcelable(CompleteBalanceDto$Loyalty$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public CompleteBalanceDto$Loyalty$$Parcelable[] newArray(int size) {
    return new CompleteBalanceDto$Loyalty$$Parcelable[size];
  }
}
