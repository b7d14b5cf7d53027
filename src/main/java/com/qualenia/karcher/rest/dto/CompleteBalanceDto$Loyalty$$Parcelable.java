/*
 * Parcels a single CompleteBalanceDto.Loyalty as its identity key, then company ID, currency name,
 * company name, token amount and expiration date. read must consume them in the same order and
 * with the same types, because a Parcel stores no field names.
 */
package com.qualenia.karcher.rest.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CompleteBalanceDto$Loyalty$$Parcelable implements Parcelable, ParcelWrapper<CompleteBalanceDto.Loyalty> {
  private CompleteBalanceDto.Loyalty loyalty;

  public CompleteBalanceDto$Loyalty$$Parcelable(CompleteBalanceDto.Loyalty loyalty) {
    this.loyalty = loyalty;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(loyalty, parcel, flags, new IdentityCollection());
  }

  public static void write(CompleteBalanceDto.Loyalty loyalty, Parcel parcel, int flags, IdentityCollection identity) {
    int identityHash = identity.getKey(loyalty);
    // A Loyalty already written with this IdentityCollection, for example one listed twice in a
    // balance, is written as its key only.
    if (identityHash != -1) {
      parcel.writeInt(identityHash);
    } else {
      parcel.writeInt(identity.put(loyalty));
      parcel.writeLong(loyalty.companyId);
      parcel.writeString(loyalty.currencyName);
      parcel.writeString(loyalty.companyName);
      parcel.writeInt(loyalty.tokenAmount);
      // Java serialization of the Date keeps a null expiration date as null.
      parcel.writeSerializable(loyalty.expirationDate);
    }
  }

  public static CompleteBalanceDto.Loyalty read(Parcel parcel, IdentityCollection identity) {
    int identityKey = parcel.readInt();
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) {
        // The key is reserved but not filled, so this Loyalty is still being built and the
        // back-reference cannot be resolved.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CompleteBalanceDto.Loyalty) identity.get(identityKey);
    }
    int reservation = identity.reserve();
    CompleteBalanceDto.Loyalty loyalty = new CompleteBalanceDto.Loyalty();
    // The reserved slot is filled at once, so the instance is registered before any of its fields
    // are read.
    identity.put(reservation, loyalty);
    loyalty.companyId = parcel.readLong();
    loyalty.currencyName = parcel.readString();
    loyalty.companyName = parcel.readString();
    loyalty.tokenAmount = parcel.readInt();
    loyalty.expirationDate = (java.util.Date)parcel.readSerializable();
    identity.put(identityKey, loyalty);
    return loyalty;
  }

  @Override
  public CompleteBalanceDto.Loyalty getParcel() {
    return loyalty;
  }

  public static final Creator<CompleteBalanceDto$Loyalty$$Parcelable> CREATOR = new LoyaltyCreator();
}
