/*
 * Parcelable creator that rebuilds a WashNotification$$Parcelable from a Parcel. It uses a fresh
 * IdentityCollection for each read, so shared references within one parcel map back to one object.
 */
package com.qualenia.karcher.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class WashNotificationCreator implements Parcelable.Creator<WashNotification$$Parcelable> {
  @Override
  public WashNotification$$Parcelable createFromParcel(Parcel parcel) {
    return new WashNotification$$Parcelable(WashNotification$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public WashNotification$$Parcelable[] newArray(int size) {
    return new WashNotification$$Parcelable[size];
  }
}
