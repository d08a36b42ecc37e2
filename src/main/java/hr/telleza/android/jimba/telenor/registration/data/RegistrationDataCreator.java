/*
 * Rebuilds RegistrationData through its Parcel constructor and makes typed arrays of it;
 * RegistrationData.CREATOR exposes it to Android.
 */
package hr.telleza.android.jimba.telenor.registration.data;

import android.os.Parcel;
import android.os.Parcelable;

final class RegistrationDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel source) {
    return new RegistrationData(source);
  }

  @Override
  public final Object[] newArray(int size) {
    return new RegistrationData[size];
  }
}
