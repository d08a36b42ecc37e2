/*
 * Rebuilds InterClientTransferOrder objects from a Parcel through their Parcel constructor, and
 * makes typed arrays of them, so Android can unmarshal parcelled transfers.
 */
package hr.telleza.android.jimba.telenor.payments.model;

import android.os.Parcel;
import android.os.Parcelable;

final class InterClientTransferOrderCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel in) {
      return new InterClientTransferOrder(in);
   }

   @Override
   public final Object[] newArray(int size) {
      return new InterClientTransferOrder[size];
   }

}
