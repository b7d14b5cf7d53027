/*
 * Parcelable.Creator for TokenPackage$$Parcelable: createFromParcel reads the wrapped object
 * through a fresh IdentityCollection, and newArray sizes arrays of the wrapper.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

final class  TokenPackageParcelCreator implements Parcelable.Creator<TokenPackage$$Parcelable> {
  @Override
  public TokenPackage$$Parcelable createFromParcel(Parcel parcel) {
    return new TokenPackage$$Parcelable(TokenPackage$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
  }

  @Override
  public TokenPackage$$Parcelable[] newArray(int size) {
    return new TokenPackage$$Parcelable[size];
  }
}
