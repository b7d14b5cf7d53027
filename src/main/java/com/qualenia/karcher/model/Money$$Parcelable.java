/*
 * Writes a Money to an Android Parcel and reads it back through Parceler's ParcelWrapper, as an
 * identity key followed by the amount and the currency code. The static read and write share an
 * IdentityCollection, so an instance already written in the same pass is written only as its key
 * and read back as the same object. writeToParcel starts a fresh collection for each top-level
 * write.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Money$$Parcelable implements Parcelable, ParcelWrapper<Money> {
    public static final Parcelable.Creator<Money$$Parcelable> CREATOR = new MoneyParcelCreator();
    private Money money;

    public Money$$Parcelable(Money money) {
        this.money = money;
    }

    public static Money read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // Already known: return the cached instance unless it is still being built
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Money) identityMap.get(identity);
        }
        // The empty object is registered under a reserved key before its fields are read, and is
        // then also stored under the key read from the parcel.
        int reservation = identityMap.reserve();
        Money money = new Money();
        identityMap.put(reservation, money);
        money.amount = parcel.readDouble();
        money.code = parcel.readString();
        identityMap.put(identity, money);
        return money;
    }

    public static void write(Money money, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(money);
        // getKey returns -1 for an instance not yet seen in this pass; for a seen one only its key
        // is written, and read returns the cached object.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Field order must match read exactly: the new key, the amount as a double, then the
            // code as a string.
            parcel.writeInt(identityMap.put(money));
            parcel.writeDouble(money.amount);
            parcel.writeString(money.code);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Money getParcel() {
        return money;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(money, parcel, flags, new IdentityCollection());
    }
}
