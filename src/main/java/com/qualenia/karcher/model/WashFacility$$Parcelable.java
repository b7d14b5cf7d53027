/*
 * Serializes a WashFacility graph into an Android Parcel and rebuilds it field by field, in one
 * fixed order that write and read must share exactly. write emits each scalar directly and each
 * list as a size followed by its elements. Nested WashBox, Tariff and Company objects go to their
 * own wrappers with the same IdentityCollection. That collection gives each object a key the first
 * time it is written, and later occurrences emit only the key, so read restores shared references
 * as the same instances. A wrapper instance only holds one facility for writeToParcel and
 * getParcel.
 */
package com.qualenia.karcher.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements Parcelable for Android transport, and ParcelWrapper so the wrapped facility can be
 * taken back out with getParcel.
 */
public class WashFacility$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<WashFacility> {
    /**
     * The facility that writeToParcel writes and getParcel returns; only the constructor assigns
     * it.
     */
    private WashFacility washFacility;

    public WashFacility$$Parcelable(WashFacility washFacility) {
        this.washFacility = washFacility;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Each top-level write starts a new IdentityCollection, so tracking of shared instances
        // spans this one parcel only.
        write(washFacility, parcel, flags, new IdentityCollection());
    }

    /**
     * The sequence of calls below is the parcel format. read consumes values in the same sequence,
     * so moving, adding or removing a value here without the matching change in read shifts every
     * later value, for example an int being read where a double was written.
     */
    public static void write(WashFacility facility, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this instance has not yet been written into this parcel; any other key means it
        // has, so only that key is emitted. Example: a WashBox present in both washBoxes and
        // generics is written in full once and as a single int the second time, and read returns
        // the same object for both.
        int key = identityCollection.getKey(facility);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put assigns the key for a new instance. The key is written before the fields so read
            // can register the object before reading its contents.
            parcel.writeInt(identityCollection.put(facility));
            parcel.writeInt(facility.tireInflatersCount);
            // A null list is written as size -1, and read turns any negative size back into null.
            // An empty list writes 0 and comes back as an empty ArrayList.
            if (facility.washBoxes == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facility.washBoxes.size());
                Iterator<WashBox> washBoxesIterator = facility.washBoxes.iterator();
                while (washBoxesIterator.hasNext()) {
                    // Elements go through WashBox$$Parcelable with the same identity collection,
                    // so a box that appears in several of the WashBox lists is shared, not
                    // duplicated.
                    WashBox$$Parcelable.write(washBoxesIterator.next(), parcel, flags, identityCollection);
                }
            }
            parcel.writeDouble(facility.latitude);
            parcel.writeDouble(facility.rating);
            if (facility.windshieldLiquids == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facility.windshieldLiquids.size());
                Iterator<WashBox> windshieldLiquidsIterator = facility.windshieldLiquids.iterator();
                while (windshieldLiquidsIterator.hasNext()) {
                    WashBox$$Parcelable.write(windshieldLiquidsIterator.next(), parcel, flags, identityCollection);
                }
            }
            parcel.writeInt(facility.changersCount);
            parcel.writeInt(facility.reviewsCount);
            if (facility.tireShiners == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facility.tireShiners.size());
                Iterator<WashBox> tireShinersIterator = facility.tireShiners.iterator();
                while (tireShinersIterator.hasNext()) {
                    WashBox$$Parcelable.write(tireShinersIterator.next(), parcel, flags, identityCollection);
                }
            }
            parcel.writeInt(facility.rimCleanersCount);
            if (facility.changers == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facility.changers.size());
                Iterator<WashBox> changersIterator = facility.changers.iterator();
                while (changersIterator.hasNext()) {
                    WashBox$$Parcelable.write(changersIterator.next(), parcel, flags, identityCollection);
                }
            }
            if (facility.vacuumCleaners == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facility.vacuumCleaners.size());
                Iterator<WashBox> vacuumCleanersIterator = facility.vacuumCleaners.iterator();
                while (vacuumCleanersIterator.hasNext()) {
                    WashBox$$Parcelable.write(vacuumCleanersIterator.next(), parcel, flags, identityCollection);
                }
            }
            parcel.writeInt(facility.washBoxCount);
            if (facility.generics == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facility.generics.size());
                Iterator<WashBox> genericsIterator = facility.generics.iterator();
                while (genericsIterator.hasNext()) {
                    WashBox$$Parcelable.write(genericsIterator.next(), parcel, flags, identityCollection);
                }
            }
            parcel.writeInt(facility.windshieldCount);
            parcel.writeInt(facility.chemicalCleaningsCount);
            parcel.writeInt(facility.multipurposesCount);
            parcel.writeDouble(facility.averageRating);
            // Booleans travel as ints, and read treats only 1 as true.
            parcel.writeInt(facility.changerAvailable ? 1 : 0);
            // The company is nested in place, between changerAvailable and tireShineCount, and
            // shares the identity collection, so a company already written earlier in this parcel
            // costs only its key.
            Company$$Parcelable.write(facility.company, parcel, flags, identityCollection);
            parcel.writeInt(facility.tireShineCount);
            parcel.writeLong(facility.id);
            parcel.writeDouble(facility.longitude);
            if (facility.tariffs == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facility.tariffs.size());
                Iterator<Tariff> tariffsIterator = facility.tariffs.iterator();
                while (tariffsIterator.hasNext()) {
                    Tariff$$Parcelable.write(tariffsIterator.next(), parcel, flags, identityCollection);
                }
            }
            if (facility.chemicalCleanings == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facility.chemicalCleanings.size());
                Iterator<WashBox> chemicalCleaningsIterator = facility.chemicalCleanings.iterator();
                while (chemicalCleaningsIterator.hasNext()) {
                    WashBox$$Parcelable.write(chemicalCleaningsIterator.next(), parcel, flags, identityCollection);
                }
            }
            if (facility.types == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facility.types.size());
                Iterator<ServiceType> typesIterator = facility.types.iterator();
                while (typesIterator.hasNext()) {
                    // Service types are written by constant name, and a null element is written as
                    // a null string. Reading them back depends on the enum still having those
                    // names.
                    ServiceType type = typesIterator.next();
                    parcel.writeString(type == null ? null : type.name());
                }
            }
            if (facility.tireInflaters == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facility.tireInflaters.size());
                Iterator<WashBox> tireInflatersIterator = facility.tireInflaters.iterator();
                while (tireInflatersIterator.hasNext()) {
                    WashBox$$Parcelable.write(tireInflatersIterator.next(), parcel, flags, identityCollection);
                }
            }
            parcel.writeInt(facility.vacuumCount);
            if (facility.interiorPerfumes == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facility.interiorPerfumes.size());
                Iterator<WashBox> interiorPerfumesIterator = facility.interiorPerfumes.iterator();
                while (interiorPerfumesIterator.hasNext()) {
                    WashBox$$Parcelable.write(interiorPerfumesIterator.next(), parcel, flags, identityCollection);
                }
            }
            parcel.writeInt(facility.activeCampaign ? 1 : 0);
            parcel.writeInt(facility.tokensAvailable);
            // writeString accepts null, and readString on the other side returns it as null.
            parcel.writeString(facility.name);
            parcel.writeInt(facility.genericsCount);
            parcel.writeInt(facility.interiorPerfumesCount);
            if (facility.multipurposes == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facility.multipurposes.size());
                Iterator<WashBox> multipurposesIterator = facility.multipurposes.iterator();
                while (multipurposesIterator.hasNext()) {
                    WashBox$$Parcelable.write(multipurposesIterator.next(), parcel, flags, identityCollection);
                }
            }
            parcel.writeInt(facility.favorite ? 1 : 0);
            if (facility.rimCleaners == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(facility.rimCleaners.size());
                Iterator<WashBox> rimCleanersIterator = facility.rimCleaners.iterator();
                while (rimCleanersIterator.hasNext()) {
                    WashBox$$Parcelable.write(rimCleanersIterator.next(), parcel, flags, identityCollection);
                }
            }
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirror of write. The first int is either a key already seen in this parcel or the key of a
     * new facility whose fields follow.
     */
    public static WashFacility read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        int key = parcel.readInt();
        WashFacility facility;
        // A known key that is still only reserved points at an object whose construction has not
        // finished, so read stops with ParcelerRuntimeException instead of handing out a partial
        // instance.
        if (identityCollection.containsKey(key)) {
            if (identityCollection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // The facility was already built earlier in this parcel, so the same instance is
            // returned and no further values are consumed. This matches write, which emitted only
            // the key.
            return (WashFacility) identityCollection.get(key);
        }
        // The new facility is registered before any field is read, so nested objects that refer
        // back to it resolve to this instance instead of recursing.
        int reservedKey = identityCollection.reserve();
        facility = new WashFacility();
        identityCollection.put(reservedKey, facility);
        facility.tireInflatersCount = parcel.readInt();
        int washBoxesSize = parcel.readInt();
        ArrayList<WashBox> washBoxes;
        // A negative size restores a null list and 0 gives an empty one. Non-null lists come back
        // as ArrayList, whatever List implementation was written.
        if (washBoxesSize < 0) {
            washBoxes = null;
        } else {
            washBoxes = new ArrayList<WashBox>(washBoxesSize);
            for (int i = 0; i < washBoxesSize; i++) {
                washBoxes.add(WashBox$$Parcelable.read(parcel, identityCollection));
            }
        }
        facility.washBoxes = washBoxes;
        facility.latitude = parcel.readDouble();
        facility.rating = parcel.readDouble();
        int windshieldLiquidsSize = parcel.readInt();
        ArrayList<WashBox> windshieldLiquids;
        if (windshieldLiquidsSize < 0) {
            windshieldLiquids = null;
        } else {
            windshieldLiquids = new ArrayList<WashBox>(windshieldLiquidsSize);
            for (int i = 0; i < windshieldLiquidsSize; i++) {
                windshieldLiquids.add(WashBox$$Parcelable.read(parcel, identityCollection));
            }
        }
        facility.windshieldLiquids = windshieldLiquids;
        facility.changersCount = parcel.readInt();
        facility.reviewsCount = parcel.readInt();
        int tireShinersSize = parcel.readInt();
        ArrayList<WashBox> tireShiners;
        if (tireShinersSize < 0) {
            tireShiners = null;
        } else {
            tireShiners = new ArrayList<WashBox>(tireShinersSize);
            for (int i = 0; i < tireShinersSize; i++) {
                tireShiners.add(WashBox$$Parcelable.read(parcel, identityCollection));
            }
        }
        facility.tireShiners = tireShiners;
        facility.rimCleanersCount = parcel.readInt();
        int changersSize = parcel.readInt();
        ArrayList<WashBox> changers;
        if (changersSize < 0) {
            changers = null;
        } else {
            changers = new ArrayList<WashBox>(changersSize);
            for (int i = 0; i < changersSize; i++) {
                changers.add(WashBox$$Parcelable.read(parcel, identityCollection));
            }
        }
        facility.changers = changers;
        int vacuumCleanersSize = parcel.readInt();
        ArrayList<WashBox> vacuumCleaners;
        if (vacuumCleanersSize < 0) {
            vacuumCleaners = null;
        } else {
            vacuumCleaners = new ArrayList<WashBox>(vacuumCleanersSize);
            for (int i = 0; i < vacuumCleanersSize; i++) {
                vacuumCleaners.add(WashBox$$Parcelable.read(parcel, identityCollection));
            }
        }
        facility.vacuumCleaners = vacuumCleaners;
        facility.washBoxCount = parcel.readInt();
        int genericsSize = parcel.readInt();
        ArrayList<WashBox> generics;
        if (genericsSize < 0) {
            generics = null;
        } else {
            generics = new ArrayList<WashBox>(genericsSize);
            for (int i = 0; i < genericsSize; i++) {
                generics.add(WashBox$$Parcelable.read(parcel, identityCollection));
            }
        }
        facility.generics = generics;
        facility.windshieldCount = parcel.readInt();
        facility.chemicalCleaningsCount = parcel.readInt();
        facility.multipurposesCount = parcel.readInt();
        facility.averageRating = parcel.readDouble();
        // Any value other than 1 reads as false.
        facility.changerAvailable = parcel.readInt() == 1;
        // Read at the same point where write nested it, so all of the company's own values are
        // consumed here, before tireShineCount.
        facility.company = Company$$Parcelable.read(parcel, identityCollection);
        facility.tireShineCount = parcel.readInt();
        facility.id = parcel.readLong();
        facility.longitude = parcel.readDouble();
        int tariffsSize = parcel.readInt();
        ArrayList<Tariff> tariffs;
        if (tariffsSize < 0) {
            tariffs = null;
        } else {
            tariffs = new ArrayList<Tariff>(tariffsSize);
            for (int i = 0; i < tariffsSize; i++) {
                tariffs.add(Tariff$$Parcelable.read(parcel, identityCollection));
            }
        }
        facility.tariffs = tariffs;
        int chemicalCleaningsSize = parcel.readInt();
        ArrayList<WashBox> chemicalCleanings;
        if (chemicalCleaningsSize < 0) {
            chemicalCleanings = null;
        } else {
            chemicalCleanings = new ArrayList<WashBox>(chemicalCleaningsSize);
            for (int i = 0; i < chemicalCleaningsSize; i++) {
                chemicalCleanings.add(WashBox$$Parcelable.read(parcel, identityCollection));
            }
        }
        facility.chemicalCleanings = chemicalCleanings;
        int typesSize = parcel.readInt();
        ArrayList<ServiceType> types;
        if (typesSize < 0) {
            types = null;
        } else {
            types = new ArrayList<ServiceType>(typesSize);
            for (int i = 0; i < typesSize; i++) {
                String typeName = parcel.readString();
                // Enum.valueOf throws IllegalArgumentException if a written name is not a
                // ServiceType constant. A null string becomes a null element.
                types.add(typeName == null ? null : Enum.valueOf(ServiceType.class, typeName));
            }
        }
        facility.types = types;
        int tireInflatersSize = parcel.readInt();
        ArrayList<WashBox> tireInflaters;
        if (tireInflatersSize < 0) {
            tireInflaters = null;
        } else {
            tireInflaters = new ArrayList<WashBox>(tireInflatersSize);
            for (int i = 0; i < tireInflatersSize; i++) {
                tireInflaters.add(WashBox$$Parcelable.read(parcel, identityCollection));
            }
        }
        facility.tireInflaters = tireInflaters;
        facility.vacuumCount = parcel.readInt();
        int interiorPerfumesSize = parcel.readInt();
        ArrayList<WashBox> interiorPerfumes;
        if (interiorPerfumesSize < 0) {
            interiorPerfumes = null;
        } else {
            interiorPerfumes = new ArrayList<WashBox>(interiorPerfumesSize);
            for (int i = 0; i < interiorPerfumesSize; i++) {
                interiorPerfumes.add(WashBox$$Parcelable.read(parcel, identityCollection));
            }
        }
        facility.interiorPerfumes = interiorPerfumes;
        facility.activeCampaign = parcel.readInt() == 1;
        facility.tokensAvailable = parcel.readInt();
        facility.name = parcel.readString();
        facility.genericsCount = parcel.readInt();
        facility.interiorPerfumesCount = parcel.readInt();
        int multipurposesSize = parcel.readInt();
        ArrayList<WashBox> multipurposes;
        if (multipurposesSize < 0) {
            multipurposes = null;
        } else {
            multipurposes = new ArrayList<WashBox>(multipurposesSize);
            for (int i = 0; i < multipurposesSize; i++) {
                multipurposes.add(WashBox$$Parcelable.read(parcel, identityCollection));
            }
        }
        facility.multipurposes = multipurposes;
        facility.favorite = parcel.readInt() == 1;
        int rimCleanersSize = parcel.readInt();
        ArrayList<WashBox> rimCleaners;
        if (rimCleanersSize < 0) {
            rimCleaners = null;
        } else {
            rimCleaners = new ArrayList<WashBox>(rimCleanersSize);
            for (int i = 0; i < rimCleanersSize; i++) {
                rimCleaners.add(WashBox$$Parcelable.read(parcel, identityCollection));
            }
        }
        facility.rimCleaners = rimCleaners;
        // Stores the finished facility under the key read from the parcel, so later occurrences
        // written as just that key return this object.
        identityCollection.put(key, facility);
        return facility;
    }

    /**
     * Android locates the creator through this public static field named CREATOR when it unparcels
     * the wrapper.
     */
    public static final Parcelable.Creator<WashFacility$$Parcelable> CREATOR = new WashFacilityParcelCreator();

    @Override
    public WashFacility getParcel() {
        return washFacility;
    }

}
