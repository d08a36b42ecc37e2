/*
 * Rebuilds ImageData from a Parcel through its package-private constructor and makes typed arrays
 * for it.
 */
package hr.telleza.android.jimba.telenor;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageDataCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new ImageData(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ImageData[size];
  }
}
