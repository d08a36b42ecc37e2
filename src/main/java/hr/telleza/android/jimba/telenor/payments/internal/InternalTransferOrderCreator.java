/*
 * Rebuilds InternalTransferOrder instances from a Parcel and allocates typed arrays of them,
 * acting as that class's CREATOR.
 */
package hr.telleza.android.jimba.telenor.payments.internal;

import android.os.Parcel;
import android.os.Parcelable;

final class InternalTransferOrderCreator implements Parcelable.Creator{

    @Override
    public final Object createFromParcel(Parcel source) {
        // Can call the protected constructor because it is in the same package.
        return new InternalTransferOrder(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new InternalTransferOrder[size];
    }
}
