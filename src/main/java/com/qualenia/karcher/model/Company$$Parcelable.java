/*
 * Moves a Company through an Android Parcel. An IdentityCollection gives each object one int key
 * per pass: writeToParcel starts a fresh one and read uses its caller's, so a Company met twice in
 * one pass is written the second time as its key alone and read back as the same instance.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Company. write and read must handle the fields in the same order.
 */
public class Company$$Parcelable implements Parcelable, ParcelWrapper<Company> {
    public static final Parcelable.Creator<Company$$Parcelable> CREATOR = new CompanyParcelableCreator();
    private Company company;

    public Company$$Parcelable(Company company) {
        this.company = company;
    }

    public static Company read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Company) identityMap.get(identity);
        }
        // The new Company is registered under a reserved key before its fields are read and under
        // the parcel's key only afterwards, so a lookup that hits a still-reserved key is the loop
        // rejected above.
        int reservation = identityMap.reserve();
        Company company = new Company();
        identityMap.put(reservation, company);
        company.id = parcel.readLong();
        company.name = parcel.readString();
        identityMap.put(identity, company);
        return company;
    }

    public static void write(Company company, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this Company is new to the pass: put assigns its key, and id then name follow
        // in the order read expects.
        int identity = identityMap.getKey(company);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(company));
            parcel.writeLong(company.id);
            parcel.writeString(company.name);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Company getParcel() {
        return company;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(company, parcel, flags, new IdentityCollection());
    }
}
