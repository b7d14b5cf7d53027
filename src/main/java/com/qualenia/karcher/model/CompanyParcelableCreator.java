/*
 * Rebuilds Company$$Parcelable wrappers from a Parcel. Each createFromParcel reads the company
 * through Company$$Parcelable.read with a fresh IdentityCollection, and newArray only allocates
 * the typed array.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class CompanyParcelableCreator implements Parcelable.Creator<Company$$Parcelable> {
    @Override
    public Company$$Parcelable createFromParcel(Parcel source) {
        return new Company$$Parcelable(
                Company$$Parcelable.read(source, new IdentityCollection()));
    }
    @Override
    public Company$$Parcelable[] newArray(int size) {
        return new Company$$Parcelable[size];
    }

}
