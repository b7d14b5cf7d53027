/*
 * Writes a TokenPackage to an Android Parcel and rebuilds it, sending both nested Money values
 * through Money$$Parcelable with the same IdentityCollection so object keys stay unique across the
 * whole pass. A TokenPackage written twice in one pass costs its key alone the second time, and
 * read hands back the instance it built first.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for TokenPackage. write and read must handle the fields in the same order.
 */
public class TokenPackage$$Parcelable implements Parcelable, ParcelWrapper<TokenPackage> {
    public static final Parcelable.Creator<TokenPackage$$Parcelable> CREATOR = new TokenPackageParcelCreator();
    private TokenPackage tokenPackage;

    public TokenPackage$$Parcelable(TokenPackage tokenPackage) {
        this.tokenPackage = tokenPackage;
    }

    public static TokenPackage read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TokenPackage) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        TokenPackage tokenPackage = new TokenPackage();
        identityMap.put(reservation, tokenPackage);
        tokenPackage.id = parcel.readLong();
        tokenPackage.name = parcel.readString();
        // price and tokens are both Money, so nothing in the bytes tells them apart; if read and
        // write ever disagree on their order, each value lands in the other field without any
        // error.
        tokenPackage.price = Money$$Parcelable.read(parcel, identityMap);
        tokenPackage.tokens = Money$$Parcelable.read(parcel, identityMap);
        tokenPackage.validity = parcel.readInt();
        identityMap.put(identity, tokenPackage);
        return tokenPackage;
    }

    public static void write(TokenPackage tokenPackage, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(tokenPackage);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Layout for a first sighting: key, id as long, name, price, tokens, then validity as
            // int, the exact sequence read consumes.
            parcel.writeInt(identityMap.put(tokenPackage));
            parcel.writeLong(tokenPackage.id);
            parcel.writeString(tokenPackage.name);
            Money$$Parcelable.write(tokenPackage.price, parcel, flags, identityMap);
            Money$$Parcelable.write(tokenPackage.tokens, parcel, flags, identityMap);
            parcel.writeInt(tokenPackage.validity);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TokenPackage getParcel() {
        return tokenPackage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The collection lives for this one call only, so repeats are detected within a single
        // TokenPackage's graph, never across calls.
        write(tokenPackage, parcel, flags, new IdentityCollection());
    }
}
