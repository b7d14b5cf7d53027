/*
 * Writes a BuyTokensNotification to an Android Parcel and reads it back, using Parceler's
 * IdentityCollection so that an object seen again is stored only as its key. write and read must
 * handle the fields in the same order: error type name, then payment details (delegated to
 * PaymentDetails$$Parcelable), then status name. The context is not written, so a restored
 * notification has a null context until setContext is called.
 */
package com.qualenia.karcher.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualenia.karcher.model.PaymentDetails$$Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BuyTokensNotification$$Parcelable implements Parcelable, ParcelWrapper<BuyTokensNotification> {
  private BuyTokensNotification buyTokensNotification;

  public BuyTokensNotification$$Parcelable(BuyTokensNotification notification) {
    buyTokensNotification = notification;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(buyTokensNotification, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(BuyTokensNotification notification, Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
    // getKey returns -1 for an object not yet written; otherwise only its key is written, and read
    // resolves that key to the earlier instance.
    int identityKey = identity.getKey(notification);
    if (identityKey != -1) {
       parcel.writeInt(identityKey);
    } else {
      parcel.writeInt(identity.put(notification));
      // Enums are written as their names, and a null enum as a null string; read must mirror this
      // order exactly.
      parcel.writeString(notification.errorType == null ? null : notification.errorType.name());
      PaymentDetails$$Parcelable.write(notification.paymentDetails, parcel, flags, identity);
      parcel.writeString(notification.status != null ? notification.status.name() : null);
    }
  }

  public static final Parcelable.Creator<BuyTokensNotification$$Parcelable> CREATOR = new BuyTokensNotificationParcelCreator();

  public static BuyTokensNotification read(Parcel parcel, org.parceler.IdentityCollection identity) {
    int identityKey = parcel.readInt();
    // A key that is known but still only reserved means the object is being built higher up in
    // this same read, and the read cannot go on.
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BuyTokensNotification) identity.get(identityKey);
    } else {
      // Reserve a slot and store the empty instance before reading nested data, then register it
      // under the parcel's key once every field is set.
      int key = identity.reserve();
      BuyTokensNotification notification = new BuyTokensNotification();
      identity.put(key, notification);
      String errorTypeName = parcel.readString();
      // Enum.valueOf throws IllegalArgumentException if the name is not a PaymentError constant,
      // so both sides must use the same enum definitions.
      notification.errorType = errorTypeName == null ? null : Enum.valueOf(PaymentError.class, errorTypeName);
      notification.paymentDetails = PaymentDetails$$Parcelable.read(parcel, identity);
      String statusName = parcel.readString();
      notification.status = statusName != null ? Enum.valueOf(NotificationStatus.class, statusName) : null;
      identity.put(identityKey, notification);
      return notification;
    }
  }

  @Override
  public BuyTokensNotification getParcel() {
    return buyTokensNotification;
  }
}
