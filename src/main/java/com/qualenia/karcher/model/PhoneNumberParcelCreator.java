/*
 * Parcelable.Creator for PhoneNumber$$Parcelable: it restores the wrapped object from a parcel
 * with a fresh IdentityCollection and allocates arrays of the wrapper.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

final class  PhoneNumberParcelCreator implements Parcelable.Creator<PhoneNumber$$Parcelable> {
  @Override
  public PhoneNumber$$Parcelable createFromParcel(Parcel parcel) {
    return new PhoneNumber$$Parcelable(PhoneNumber$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
  }

  @Override
  public PhoneNumber$$Parcelable[] newArray(int size) {
    return new PhoneNumber$$Parcelable[size];
  }
}
