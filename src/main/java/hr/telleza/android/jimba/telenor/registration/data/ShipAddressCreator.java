/*
 * Rebuilds ShipAddress through its protected Parcel constructor and makes typed arrays of it for
 * ShipAddress.CREATOR.
 */
package hr.telleza.android.jimba.telenor.registration.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ShipAddressCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel source) {
    return new ShipAddress(source);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ShipAddress[size];
  }
}
