/*
 * Flattens an SmsPaymentOption into an Android Parcel and rebuilds it through Parceler's
 * IdentityCollection, which maps each instance handled in one pass to an int id. writeToParcel
 * starts a fresh collection and calls write, while SmsPaymentOptionParcelCreator drives read. Both
 * sides must handle the fields in the same order: phone number, store flag, method, provider,
 * issuer.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SmsPaymentOption$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.qualenia.karcher.model.SmsPaymentOption> {
    private com.qualenia.karcher.model.SmsPaymentOption smsPaymentOption ;

    public SmsPaymentOption$$Parcelable(com.qualenia.karcher.model.SmsPaymentOption smsPaymentOption$$2) {
        smsPaymentOption = smsPaymentOption$$2 ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(smsPaymentOption, parcel$$2, flags, new org.parceler.IdentityCollection());
    }

    /**
     * The identity int comes first, so an instance already seen in this pass is written only as
     * that int, a back-reference that read resolves to the cached object.
     */
    public static void write(com.qualenia.karcher.model.SmsPaymentOption smsPaymentOption$$0, Parcel parcel$$0, int flags, org.parceler.IdentityCollection identitMap$$0) {
        int identity$$0 = identitMap$$0.getKey(smsPaymentOption$$0);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
            return;
        }
        parcel$$0.writeInt(identitMap$$0.put(smsPaymentOption$$0));
        parcel$$0.writeString(smsPaymentOption$$0.phoneNumber);
        // The boolean travels as an int, 1 for true and 0 for false, and read treats only 1 as
        // true.
        parcel$$0.writeInt(smsPaymentOption$$0.storePhoneNumber ? 1 : 0);
        // Enums are written by name() with null kept as a null string, so renaming a constant
        // stops parcels holding the old name from being read.
        parcel$$0.writeString(smsPaymentOption$$0.method == null ? null : smsPaymentOption$$0.method.name());
        parcel$$0.writeString(smsPaymentOption$$0.provider == null ? null : smsPaymentOption$$0.provider.name());
        parcel$$0.writeString(smsPaymentOption$$0.issuer);
    }

    @Override
    public com.qualenia.karcher.model.SmsPaymentOption getParcel() {
        return smsPaymentOption;
    }

    public static com.qualenia.karcher.model.SmsPaymentOption read(Parcel parcel$$1, org.parceler.IdentityCollection identitMap$$1) {
        int identity$$1 = parcel$$1.readInt();
        // A known identity that is still reserved means the object is referenced while its own
        // fields are being read, which cannot be resolved, so reading stops.
        if (identitMap$$1.containsKey(identity$$1)) {
            if (identitMap$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.qualenia.karcher.model.SmsPaymentOption) identitMap$$1.get(identity$$1);
        }
        // The new instance is stored under a reserved slot before its fields are read, so
        // back-references met during those reads can find it.
        int reservation$$0 = identitMap$$1.reserve();
        com.qualenia.karcher.model.SmsPaymentOption smsPaymentOption$$1 = new com.qualenia.karcher.model.SmsPaymentOption();
        identitMap$$1.put(reservation$$0, smsPaymentOption$$1);
        smsPaymentOption$$1.phoneNumber = parcel$$1.readString();
        smsPaymentOption$$1.storePhoneNumber = parcel$$1.readInt() == 1;
        String method$$0 = parcel$$1.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that matches no constant.
        smsPaymentOption$$1.method = method$$0 == null ? null : Enum.valueOf(PaymentMethod.class, method$$0);
        String provider$$0 = parcel$$1.readString();
        smsPaymentOption$$1.provider = provider$$0 != null ? Enum.valueOf(PaymentProvider.class, provider$$0) : null;
        smsPaymentOption$$1.issuer = parcel$$1.readString();
        identitMap$$1.put(identity$$1, smsPaymentOption$$1);
        return smsPaymentOption$$1;
    }

    public static final Parcelable.Creator<SmsPaymentOption$$Parcelable> CREATOR = new SmsPaymentOptionParcelCreator();

}
