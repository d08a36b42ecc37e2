/*
 * Rebuilds EmailContact objects from a Parcel through its Parcel constructor, and allocates
 * EmailContact arrays of the requested size.
 */
package hr.telleza.android.jimba.telenor.util;

import android.os.Parcel;
import android.os.Parcelable;

final class EmailContactCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new EmailContact(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EmailContact[i];
    }
}
