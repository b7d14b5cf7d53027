/*
 * Saves a PhoneNumber to an Android Parcel and restores it, tracking objects in an
 * IdentityCollection so each instance is written in full once per pass. A first write emits a new
 * int key, the id as a long and the number string; writing the same object again in that pass
 * emits only the key, and read maps that key back to the first instance.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for PhoneNumber. write and read must handle the fields in the same order.
 */
public class PhoneNumber$$Parcelable implements Parcelable, ParcelWrapper<PhoneNumber> {
    public static final Parcelable.Creator<PhoneNumber$$Parcelable> CREATOR = new PhoneNumberParcelCreator();
    private PhoneNumber phoneNumber;

    public PhoneNumber$$Parcelable(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public static PhoneNumber read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A key that exists but is still reserved belongs to an object whose read has not
                // finished, so rebuilding cannot go on.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PhoneNumber) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        PhoneNumber phoneNumber = new PhoneNumber();
        identityMap.put(reservation, phoneNumber);
        phoneNumber.id = parcel.readLong();
        phoneNumber.number = parcel.readString();
        identityMap.put(identity, phoneNumber);
        return phoneNumber;
    }

    public static void write(PhoneNumber phoneNumber, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(phoneNumber);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(phoneNumber));
            parcel.writeLong(phoneNumber.id);
            parcel.writeString(phoneNumber.number);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PhoneNumber getParcel() {
        return phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each call builds a new IdentityCollection, so keys are never shared between two
        // writeToParcel calls.
        write(phoneNumber, parcel, flags, new IdentityCollection());
    }
}
