/*
 * Serialises an Order into an Android Parcel and rebuilds it, nesting each OrderItem through
 * OrderItem$$Parcelable with the same IdentityCollection so that a shared item is written in full
 * once. The layout is identity key, orderId, description, id, item list, item-id list and
 * timestamp. read must consume these values in exactly the order write produces them. A null list
 * is marked by a length of -1, so it comes back as null rather than as an empty list.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;
import java.util.List;

public class Order$$Parcelable implements Parcelable, ParcelWrapper<Order> {
    public static final Parcelable.Creator<Order$$Parcelable> CREATOR = new OrderParcelCreator();
    private Order order;

    public Order$$Parcelable(Order order) {
        this.order = order;
    }

    public static Order read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // Already known: return the cached instance unless it is still being built
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Order) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        Order order = new Order();
        identityMap.put(reservation, order);
        order.orderId = parcel.readLong();
        order.description = parcel.readString();
        order.id = parcel.readLong();
        // A count of -1, written for a null list, restores null; a count of 0 restores an empty
        // list.
        int itemCount = parcel.readInt();
        ArrayList<OrderItem> orderItems;
        if (itemCount < 0) {
            orderItems = null;
        } else {
            orderItems = new ArrayList<>(itemCount);
            for (int i = 0; i < itemCount; i++) {
                orderItems.add(OrderItem$$Parcelable.read(parcel, identityMap));
            }
        }
        order.orderItems = orderItems;
        int idCount = parcel.readInt();
        ArrayList<Long> orderItemsIds = null;
        if (idCount >= 0) {
            orderItemsIds = new ArrayList<>(idCount);
            for (int i = 0; i < idCount; i++) {
                // The flag int is read before the long, matching write's flag-then-value order;
                // e.g. ids [5, null] are stored as 2, 1, 5L, -1 and read back as [5, null].
                orderItemsIds.add(parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong()));
            }
        }
        order.orderItemsIds = orderItemsIds;
        order.timestamp = parcel.readLong();
        identityMap.put(identity, order);
        return order;
    }

    public static void write(Order order, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(order);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // identityMap.put assigns a new key to an order not yet seen, and that key precedes
            // its fields.
            parcel.writeInt(identityMap.put(order));
            parcel.writeLong(order.orderId);
            parcel.writeString(order.description);
            parcel.writeLong(order.id);
            List<OrderItem> orderItems = order.orderItems;
            if (orderItems == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(orderItems.size());
                // Items share identityMap, so an OrderItem that appears twice is written in full
                // the first time and as its key only the second time.
                for (OrderItem orderItem : order.orderItems) {
                    OrderItem$$Parcelable.write(orderItem, parcel, flags, identityMap);
                }
            }
            List<Long> orderItemsIds = order.orderItemsIds;
            if (orderItemsIds == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(orderItemsIds.size());
                for (Long itemId : order.orderItemsIds) {
                    // Each element carries a flag, -1 for null or 1 followed by the value, because
                    // a null Long cannot go through writeLong.
                    if (itemId == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeLong(itemId);
                    }
                }
            }
            parcel.writeLong(order.timestamp);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Order getParcel() {
        return order;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per call means identity sharing spans only one top-level
        // write.
        write(order, parcel, flags, new IdentityCollection());
    }
}
