/*
 * Serialises PaymentDetails into an Android Parcel and rebuilds it: an identity key, nine card and
 * transaction fields, then the nested Order through Order$$Parcelable sharing the same
 * IdentityCollection. An instance already written in the pass is written as its key alone, and
 * read returns the cached object for that key. read must consume the fields in exactly the order
 * write emits them. writeToParcel starts a fresh collection for each top-level write.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentDetails$$Parcelable implements Parcelable, ParcelWrapper<PaymentDetails> {
    public static final Parcelable.Creator<PaymentDetails$$Parcelable> CREATOR = new PaymentDetailsParcelCreator();
    private PaymentDetails paymentDetails;

    public PaymentDetails$$Parcelable(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public static PaymentDetails read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // Already known: return the cached instance unless it is still being built
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PaymentDetails) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        PaymentDetails paymentDetails = new PaymentDetails();
        identityMap.put(reservation, paymentDetails);
        // Reads mirror write: brand, owner, expiry month, transaction number, expiry year, id,
        // transaction time, authorization code, last digits, then the order. Swapping two string
        // reads would silently mix values rather than fail.
        paymentDetails.paymentBrand = parcel.readString();
        paymentDetails.cardOwner = parcel.readString();
        paymentDetails.cardExpirationMonth = parcel.readString();
        paymentDetails.transactionNumber = parcel.readString();
        paymentDetails.cardExpirationYear = parcel.readString();
        paymentDetails.id = parcel.readLong();
        paymentDetails.transactionTime = parcel.readLong();
        paymentDetails.bankAuthorizationCode = parcel.readString();
        paymentDetails.cardLastDigits = parcel.readString();
        // Passing the same identityMap lets an Order that appears again later in the parcel
        // resolve to the same instance.
        paymentDetails.order = Order$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, paymentDetails);
        return paymentDetails;
    }

    public static void write(PaymentDetails paymentDetails, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(paymentDetails);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(paymentDetails));
            parcel.writeString(paymentDetails.paymentBrand);
            parcel.writeString(paymentDetails.cardOwner);
            parcel.writeString(paymentDetails.cardExpirationMonth);
            parcel.writeString(paymentDetails.transactionNumber);
            parcel.writeString(paymentDetails.cardExpirationYear);
            parcel.writeLong(paymentDetails.id);
            parcel.writeLong(paymentDetails.transactionTime);
            parcel.writeString(paymentDetails.bankAuthorizationCode);
            parcel.writeString(paymentDetails.cardLastDigits);
            // The order is written after every scalar field, so read reaches it last.
            Order$$Parcelable.write(paymentDetails.order, parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PaymentDetails getParcel() {
        return paymentDetails;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(paymentDetails, parcel, flags, new IdentityCollection());
    }
}
