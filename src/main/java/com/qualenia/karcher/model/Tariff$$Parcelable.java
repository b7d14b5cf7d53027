/*
 * Flattens a Tariff into an Android Parcel and rebuilds it, with Parceler's IdentityCollection
 * tracking the instances handled in one pass. writeToParcel opens a fresh collection for write,
 * and TariffParcelCreator drives read. The field order of seconds, point type, then point must
 * match on both sides.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Tariff$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.qualenia.karcher.model.Tariff> {
    private com.qualenia.karcher.model.Tariff tariff ;

    public Tariff$$Parcelable(com.qualenia.karcher.model.Tariff tariff$$2) {
        tariff = tariff$$2 ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(tariff, parcel$$2, flags, new org.parceler.IdentityCollection());
    }

    /**
     * The identity int is written first. For an instance already in the collection only that int
     * is written, and read returns the cached object for it.
     */
    public static void write(com.qualenia.karcher.model.Tariff tariff$$0, Parcel parcel$$0, int flags, org.parceler.IdentityCollection identitMap$$0) {
        int identity$$0 = identitMap$$0.getKey(tariff$$0);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
            return;
        }
        parcel$$0.writeInt(identitMap$$0.put(tariff$$0));
        parcel$$0.writeInt(tariff$$0.seconds);
        // The point type is written by enum name, with null as a null string. Read maps it back
        // through Enum.valueOf, not FacilityService.fromName.
        parcel$$0.writeString(tariff$$0.pointType == null ? null : tariff$$0.pointType.name());
        parcel$$0.writeString(tariff$$0.point);
    }

    @Override
    public com.qualenia.karcher.model.Tariff getParcel() {
        return tariff;
    }

    public static com.qualenia.karcher.model.Tariff read(Parcel parcel$$1, org.parceler.IdentityCollection identitMap$$1) {
        int identity$$1 = parcel$$1.readInt();
        // A reserved identity means the tariff is referenced while its own fields are still being
        // read, so an exception ends reading.
        if (identitMap$$1.containsKey(identity$$1)) {
            if (identitMap$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.qualenia.karcher.model.Tariff) identitMap$$1.get(identity$$1);
        }
        // Storing the new tariff under a reserved slot before reading its fields lets
        // back-references inside it resolve. The final put then files it under the identity read
        // from the parcel.
        int reservation$$0 = identitMap$$1.reserve();
        com.qualenia.karcher.model.Tariff tariff$$1 = new com.qualenia.karcher.model.Tariff();
        identitMap$$1.put(reservation$$0, tariff$$1);
        tariff$$1.seconds = parcel$$1.readInt();
        String pointType$$0 = parcel$$1.readString();
        tariff$$1.pointType = pointType$$0 == null ? null : Enum.valueOf(FacilityService.class, pointType$$0);
        tariff$$1.point = parcel$$1.readString();
        identitMap$$1.put(identity$$1, tariff$$1);
        return tariff$$1;
    }

    public static final Parcelable.Creator<Tariff$$Parcelable> CREATOR = new TariffParcelCreator();

}
