/*
 * Carries an SmsConfirmation and its single code string through an Android Parcel, with an
 * IdentityCollection so an instance repeated within one pass is stored once and then referenced by
 * its int key.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for SmsConfirmation. write and read must handle the fields in the same order.
 */
public class SmsConfirmation$$Parcelable implements Parcelable, ParcelWrapper<SmsConfirmation> {
    public static final Parcelable.Creator<SmsConfirmation$$Parcelable> CREATOR = new SmsConfirmationParcelCreator();
    private SmsConfirmation smsConfirmation;

    public SmsConfirmation$$Parcelable(SmsConfirmation smsConfirmation) {
        this.smsConfirmation = smsConfirmation;
    }

    public static SmsConfirmation read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int is either a key already in the map, giving back the stored instance, or
        // a new key followed by the code.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SmsConfirmation) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        SmsConfirmation smsConfirmation = new SmsConfirmation();
        // The empty object goes under a reserved key before the code is read and under the
        // parcel's key afterwards; keep this order together with the isReserved check above.
        identityMap.put(reservation, smsConfirmation);
        smsConfirmation.code = parcel.readString();
        identityMap.put(identity, smsConfirmation);
        return smsConfirmation;
    }

    public static void write(SmsConfirmation smsConfirmation, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(smsConfirmation);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(smsConfirmation));
            // Parcel.writeString accepts a null code and readString then returns null, so an unset
            // code survives the round trip.
            parcel.writeString(smsConfirmation.code);
        }
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public SmsConfirmation getParcel() {
        return smsConfirmation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(smsConfirmation, parcel, flags, new IdentityCollection());
    }
}
