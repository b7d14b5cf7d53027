/*
 * Parcels a CheckoutDto using Parceler's identity scheme. write puts an integer key before each
 * object, and an object already seen in the same IdentityCollection is written as its key alone,
 * so read returns the same instance instead of a copy. read must take the fields in exactly the
 * order write put them: checkoutId, then url.
 */
package com.qualenia.karcher.rest.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CheckoutDto$$Parcelable implements Parcelable, ParcelWrapper<CheckoutDto> {
  private CheckoutDto checkoutDto;

  public CheckoutDto$$Parcelable(CheckoutDto checkoutDto) {
    this.checkoutDto = checkoutDto;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(checkoutDto, parcel, flags, new IdentityCollection());
  }

  public static void write(CheckoutDto checkoutDto, Parcel parcel, int flags, IdentityCollection identity) {
    int identityHash = identity.getKey(checkoutDto);
    if (identityHash != -1) {
      parcel.writeInt(identityHash);
    } else {
      parcel.writeInt(identity.put(checkoutDto));
      parcel.writeString(checkoutDto.checkoutId);
      parcel.writeString(checkoutDto.url);
    }
  }

  public static CheckoutDto read(Parcel parcel, IdentityCollection identity) {
    int identityKey = parcel.readInt();
    if (identity.containsKey(identityKey)) {
      // A key that is reserved but not yet filled means that object is still being built, so a
      // reference back to it cannot be resolved.
      if (identity.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CheckoutDto) identity.get(identityKey);
    }
    int reservation = identity.reserve();
    CheckoutDto checkoutDto = new CheckoutDto();
    identity.put(reservation, checkoutDto);
    checkoutDto.checkoutId = parcel.readString();
    checkoutDto.url = parcel.readString();
    // Registering the object under the key from the parcel lets later references carrying that key
    // return this same instance.
    identity.put(identityKey, checkoutDto);
    return checkoutDto;
  }

  @Override
  public CheckoutDto getParcel() {
    return checkoutDto;
  }

  public static final Creator<CheckoutDto$$Parcelable> CREATOR = new CheckoutDtoCreator();
}
