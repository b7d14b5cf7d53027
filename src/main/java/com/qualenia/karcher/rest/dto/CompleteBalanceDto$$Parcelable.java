/*
 * Parcels a CompleteBalanceDto, writing the token amount, then the loyalty list, then the
 * expiration date; read must take them back in the same order. Each Loyalty is written through
 * CompleteBalanceDto$Loyalty$$Parcelable with the same IdentityCollection. A Loyalty that appears
 * twice in the list is therefore stored once and restored as one shared instance.
 */
package com.qualenia.karcher.rest.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;
import java.util.List;

public class CompleteBalanceDto$$Parcelable implements Parcelable, ParcelWrapper<CompleteBalanceDto> {
  private CompleteBalanceDto completeBalanceDto;

  public CompleteBalanceDto$$Parcelable(CompleteBalanceDto completeBalanceDto) {
    this.completeBalanceDto = completeBalanceDto;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(completeBalanceDto, parcel, flags, new IdentityCollection());
  }

  public static void write(CompleteBalanceDto completeBalanceDto, Parcel parcel, int flags, IdentityCollection identity) {
    int identityHash = identity.getKey(completeBalanceDto);
    if (identityHash != -1) {
      parcel.writeInt(identityHash);
    } else {
      parcel.writeInt(identity.put(completeBalanceDto));
      parcel.writeInt(completeBalanceDto.r2wTokenAmount);
      // A size of -1 marks a null list, so null and empty lists come back as different values
      // after the round trip.
      if (completeBalanceDto.loyalties == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(completeBalanceDto.loyalties.size());
        for (CompleteBalanceDto.Loyalty loyalty : completeBalanceDto.loyalties) {
          CompleteBalanceDto$Loyalty$$Parcelable.write(loyalty, parcel, flags, identity);
        }
      }
      // The Date goes through Java serialization, which carries a null date through as null.
      parcel.writeSerializable(completeBalanceDto.expirationDate);
    }
  }

  public static CompleteBalanceDto read(Parcel parcel, IdentityCollection identity) {
    int identityKey = parcel.readInt();
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CompleteBalanceDto) identity.get(identityKey);
    }
    // The balance is registered under a reservation before its loyalties are read. A reference
    // back to it during that read hits the reserved entry and raises the loop error instead of
    // recursing.
    int reservation = identity.reserve();
    CompleteBalanceDto completeBalanceDto = new CompleteBalanceDto();
    identity.put(reservation, completeBalanceDto);
    completeBalanceDto.r2wTokenAmount = parcel.readInt();
    List<CompleteBalanceDto.Loyalty> list;
    int size = parcel.readInt();
    // Any negative size gives a null list, not only -1.
    if (size < 0) {
      list = null;
    } else {
      list = new ArrayList<CompleteBalanceDto.Loyalty>(size);
      for (int i = 0; i < size; i++) {
        CompleteBalanceDto.Loyalty loyalty = CompleteBalanceDto$Loyalty$$Parcelable.read(parcel, identity);
        list.add(loyalty);
      }
    }
    completeBalanceDto.loyalties = list;
    completeBalanceDto.expirationDate = (java.util.Date)parcel.readSerializable();
    identity.put(identityKey, completeBalanceDto);
    return completeBalanceDto;
  }

  @Override
  public CompleteBalanceDto getParcel() {
    return completeBalanceDto;
  }

  public static final Creator<CompleteBalanceDto$$Parcelable> CREATOR = new CompleteBalanceDtoCreator();
}
