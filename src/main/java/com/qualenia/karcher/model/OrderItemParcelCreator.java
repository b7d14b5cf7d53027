/*
 * Parcelable.Creator for OrderItem$$Parcelable: createFromParcel reads the wrapped object from the
 * parcel with a new IdentityCollection, and newArray returns an empty typed array.
 */
package com.qualenia.karcher.model;

import android.os.Parcel;
import android.os.Parcelable;

final class  OrderItemParcelCreator implements Parcelable.Creator<OrderItem$$Parcelable> {
  @Override
  public OrderItem$$Parcelable createFromParcel(Parcel parcel) {
    return new OrderItem$$Parcelable(OrderItem$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
  }

  @Override
  public OrderItem$$Parcelable[] newArray(int size) {
    return new OrderItem$$Parcelable[size];
  }
}
