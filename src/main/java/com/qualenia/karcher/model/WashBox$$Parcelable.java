/*
 * Flattens a WashBox into an Android Parcel and rebuilds it through Parceler's IdentityCollection,
 * which maps each instance handled in one pass to an int id. writeToParcel opens a fresh
 * collection and calls write, while WashBoxParcelCreator drives read. Fields go in the order name,
 * available, index, id, point type, label, and read must follow that order.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WashBox$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.qualenia.karcher.model.WashBox> {
    private com.qualenia.karcher.model.WashBox washBox ;

    public WashBox$$Parcelable(com.qualenia.karcher.model.WashBox washBox$$2) {
        washBox = washBox$$2 ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(washBox, parcel$$2, flags, new org.parceler.IdentityCollection());
    }

    /**
     * An object seen earlier in this pass is written only as its identity int. Otherwise put
     * assigns a new id, which is written ahead of the fields.
     */
    public static void write(com.qualenia.karcher.model.WashBox washBox$$0, Parcel parcel$$0, int flags, org.parceler.IdentityCollection identitMap$$0) {
        int identity$$0 = identitMap$$0.getKey(washBox$$0);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
            return;
        }
        parcel$$0.writeInt(identitMap$$0.put(washBox$$0));
        parcel$$0.writeString(washBox$$0.name);
        parcel$$0.writeInt(washBox$$0.available ? 1 : 0);
        // index is written even though WashBox excludes it from JSON, so it survives the parcel
        // round trip.
        parcel$$0.writeLong(washBox$$0.index);
        parcel$$0.writeLong(washBox$$0.id);
        parcel$$0.writeString(washBox$$0.pointType == null ? null : washBox$$0.pointType.name());
        parcel$$0.writeString(washBox$$0.label);
    }

    @Override
    public com.qualenia.karcher.model.WashBox getParcel() {
        return washBox;
    }

    public static com.qualenia.karcher.model.WashBox read(Parcel parcel$$1, org.parceler.IdentityCollection identitMap$$1) {
        int identity$$1 = parcel$$1.readInt();
        // A reserved identity means the box is referenced while its own fields are still being
        // read, and reading stops with an exception.
        if (identitMap$$1.containsKey(identity$$1)) {
            if (identitMap$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.qualenia.karcher.model.WashBox) identitMap$$1.get(identity$$1);
        }
        int reservation$$0 = identitMap$$1.reserve();
        com.qualenia.karcher.model.WashBox washBox$$1 = new com.qualenia.karcher.model.WashBox();
        identitMap$$1.put(reservation$$0, washBox$$1);
        washBox$$1.name = parcel$$1.readString();
        // Only 1 reads as true, matching the 1 or 0 written for available.
        washBox$$1.available = parcel$$1.readInt() == 1;
        washBox$$1.index = parcel$$1.readLong();
        washBox$$1.id = parcel$$1.readLong();
        String pointType$$0 = parcel$$1.readString();
        washBox$$1.pointType = pointType$$0 == null ? null : Enum.valueOf(com.qualenia.karcher.model.FacilityService.class, pointType$$0);
        washBox$$1.label = parcel$$1.readString();
        identitMap$$1.put(identity$$1, washBox$$1);
        return washBox$$1;
    }

    public static final Parcelable.Creator<WashBox$$Parcelable> CREATOR = new WashBoxParcelCreator();

}
