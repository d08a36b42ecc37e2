/*
 * Lets Android unmarshal P2PPaymentOrder objects by passing the Parcel to their Parcel
 * constructor, and supplies correctly typed arrays of that class.
 */
package hr.telleza.android.jimba.telenor.payments.model;

import android.os.Parcel;
import android.os.Parcelable;

final class P2PPaymentOrderCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel in) {
      return new P2PPaymentOrder(in);
   }

   @Override
   public final Object[] newArray(int size) {
      return new P2PPaymentOrder[size];
   }

}
