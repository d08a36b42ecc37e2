/*
 * Rebuilds ShipToOrderData through its protected Parcel constructor and makes typed arrays of it
 * for ShipToOrderData.CREATOR.
 */
package hr.telleza.android.jimba.telenor.registration.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ShipToOrderDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel source) {
    return new ShipToOrderData(source);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ShipToOrderData[size];
  }
}
