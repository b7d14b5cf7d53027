/*
 * Flattens an OrderItem into an Android Parcel and back, handing the nested price to
 * Money$$Parcelable with the same IdentityCollection so keys stay consistent across the whole
 * pass. An OrderItem already written in that pass is sent as its key alone and read back as the
 * instance built first.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for OrderItem. write and read must handle the fields in the same order.
 */
public class OrderItem$$Parcelable implements Parcelable, ParcelWrapper<OrderItem> {
    public static final Parcelable.Creator<OrderItem$$Parcelable> CREATOR = new OrderItemParcelCreator();
    private OrderItem orderItem;

    public OrderItem$$Parcelable(OrderItem orderItem) {
        this.orderItem = orderItem;
    }

    public static OrderItem read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderItem) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        OrderItem orderItem = new OrderItem();
        identityMap.put(reservation, orderItem);
        orderItem.description = parcel.readString();
        // The price sits between description and quantity in the parcel, so this call must stay at
        // the same position as the matching write.
        orderItem.price = Money$$Parcelable.read(parcel, identityMap);
        orderItem.quantity = parcel.readInt();
        identityMap.put(identity, orderItem);
        return orderItem;
    }

    public static void write(OrderItem orderItem, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A known key means only that int is written and read resolves it from the map; -1 means a
        // first sighting, so the key from put is followed by all three fields.
        int identity = identityMap.getKey(orderItem);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(orderItem));
            parcel.writeString(orderItem.description);
            Money$$Parcelable.write(orderItem.price, parcel, flags, identityMap);
            parcel.writeInt(orderItem.quantity);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OrderItem getParcel() {
        return orderItem;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per call limits sharing to objects reached from this one
        // OrderItem.
        write(orderItem, parcel, flags, new IdentityCollection());
    }
}
