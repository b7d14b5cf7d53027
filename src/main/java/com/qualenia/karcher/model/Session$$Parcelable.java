/*
 * Serialises a Session into an Android Parcel and rebuilds it as an identity key, startTime, id,
 * endTime and the status enum name. A session already written in the same pass is written as its
 * key only and read back as the cached instance. read must take the fields in the same order that
 * write emits them.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Session$$Parcelable implements Parcelable, ParcelWrapper<Session> {
    public static final Parcelable.Creator<Session$$Parcelable> CREATOR = new SessionParcelCreator();
    private Session session;

    public Session$$Parcelable(Session session) {
        this.session = session;
    }

    public static Session read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // Already known: return the cached instance unless it is still being built
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Session) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        Session session = new Session();
        identityMap.put(reservation, session);
        session.startTime = parcel.readLong();
        session.id = parcel.readLong();
        session.endTime = parcel.readLong();
        String statusName = parcel.readString();
        // A null name restores a null status. Any other name goes through Enum.valueOf, which
        // throws IllegalArgumentException when no ChangerState constant matches. This path does
        // not use the ChangerState.fromName lookup that the setter uses.
        session.status = statusName == null ? null : Enum.valueOf(ChangerState.class, statusName);
        identityMap.put(identity, session);
        return session;
    }

    public static void write(Session session, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(session);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // startTime is written before id, so read also reads startTime first.
            parcel.writeInt(identityMap.put(session));
            parcel.writeLong(session.startTime);
            parcel.writeLong(session.id);
            parcel.writeLong(session.endTime);
            ChangerState status = session.status;
            parcel.writeString(status == null ? null : status.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Session getParcel() {
        return session;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(session, parcel, flags, new IdentityCollection());
    }
}
