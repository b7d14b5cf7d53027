/*
 * Serialises a PaymentOption into an Android Parcel and rebuilds it as an identity key, the method
 * and provider enum names, and the issuer string. An instance repeated in the same pass is written
 * as its key only and read back as the cached object. writeToParcel starts a fresh
 * IdentityCollection each time.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentOption$$Parcelable implements Parcelable, ParcelWrapper<PaymentOption> {
    public static final Parcelable.Creator<PaymentOption$$Parcelable> CREATOR = new PaymentOptionParcelCreator();
    private PaymentOption paymentOption;

    public PaymentOption$$Parcelable(PaymentOption paymentOption) {
        this.paymentOption = paymentOption;
    }

    public static PaymentOption read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // Already known: return the cached instance unless it is still being built
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PaymentOption) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        PaymentOption paymentOption = new PaymentOption();
        identityMap.put(reservation, paymentOption);
        String methodName = parcel.readString();
        // A null name restores a null enum. Any other name goes through Enum.valueOf, which throws
        // IllegalArgumentException when no constant matches. This assigns the field directly, so
        // the setter's fromName lookup is not used.
        paymentOption.method = methodName == null ? null : Enum.valueOf(PaymentMethod.class, methodName);
        String providerName = parcel.readString();
        paymentOption.provider = providerName != null ? Enum.valueOf(PaymentProvider.class, providerName) : null;
        paymentOption.issuer = parcel.readString();
        identityMap.put(identity, paymentOption);
        return paymentOption;
    }

    public static void write(PaymentOption paymentOption, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(paymentOption);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(paymentOption));
            PaymentMethod method = paymentOption.method;
            // Enums are written as their constant names, and a null string stands for a null
            // value, which read turns back into null.
            parcel.writeString(method == null ? null : method.name());
            PaymentProvider provider = paymentOption.provider;
            parcel.writeString(provider != null ? provider.name() : null);
            parcel.writeString(paymentOption.issuer);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PaymentOption getParcel() {
        return paymentOption;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(paymentOption, parcel, flags, new IdentityCollection());
    }
}
