/*
 * Writes a WashNotification to an Android Parcel as an identity key followed by the fail flag, the
 * reason and the token amount, and reads them back in that same order. A shared IdentityCollection
 * makes a repeated instance cost only its key. The context field is not parcelled, so a restored
 * notification has no Context for its text methods.
 */
package com.qualenia.karcher.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WashNotification$$Parcelable implements Parcelable, ParcelWrapper<WashNotification> {
  private WashNotification washNotification;

  public WashNotification$$Parcelable(WashNotification notification) {
    washNotification = notification;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(washNotification, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(WashNotification notification, Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
    // -1 means the object has not been written in this pass; a known object is written as its key
    // alone.
    int identityKey = identity.getKey(notification);
    if (identityKey != -1) {
       parcel.writeInt(identityKey);
    } else {
      parcel.writeInt(identity.put(notification));
      // The boolean is stored as an int, 1 or 0, and read back by comparing with 1.
      parcel.writeInt(notification.fail ? 1 : 0);
      parcel.writeString(notification.reason);
      parcel.writeInt(notification.tokenAmount);
    }
  }

  public static final Parcelable.Creator<WashNotification$$Parcelable> CREATOR = new WashNotificationCreator();

  public static WashNotification read(Parcel parcel, org.parceler.IdentityCollection identity) {
    int identityKey = parcel.readInt();
    if (identity.containsKey(identityKey)) {
      // A reserved but unfilled key means a loop back to an object still being built, which the
      // read cannot resolve.
      if (identity.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (WashNotification) identity.get(identityKey);
    } else {
      // The empty instance is stored under a reserved slot before its fields are read, then
      // registered under the key taken from the parcel.
      int key = identity.reserve();
      WashNotification notification = new WashNotification();
      identity.put(key, notification);
      notification.fail = parcel.readInt() == 1;
      notification.reason = parcel.readString();
      notification.tokenAmount = parcel.readInt();
      identity.put(identityKey, notification);
      return notification;
    }
  }

  @Override
  public WashNotification getParcel() {
    return washNotification;
  }
}
