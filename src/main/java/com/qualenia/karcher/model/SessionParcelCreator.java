/*
 * Parcelable.Creator for Session$$Parcelable: createFromParcel reads the wrapped object with a new
 * IdentityCollection, and newArray returns a typed array.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

final class  SessionParcelCreator implements Parcelable.Creator<Session$$Parcelable> {
  @Override
  public Session$$Parcelable createFromParcel(Parcel parcel) {
    return new Session$$Parcelable(Session$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
  }

  @Override
  public Session$$Parcelable[] newArray(int size) {
    return new Session$$Parcelable[size];
  }
}
