/*
 * Parcelable.Creator for SmsConfirmation$$Parcelable: each read starts its own IdentityCollection,
 * so references repeated inside the parcel come back as the same instance.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

final class  SmsConfirmationParcelCreator implements Parcelable.Creator<SmsConfirmation$$Parcelable> {
  @Override
  public SmsConfirmation$$Parcelable createFromParcel(Parcel parcel) {
    return new SmsConfirmation$$Parcelable(SmsConfirmation$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
  }

  @Override
  public SmsConfirmation$$Parcelable[] newArray(int size) {
    return new SmsConfirmation$$Parcelable[size];
  }
}
