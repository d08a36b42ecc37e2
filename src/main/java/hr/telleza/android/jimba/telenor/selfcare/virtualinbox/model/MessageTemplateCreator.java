/*
 * Parcelable creator that rebuilds MessageTemplate objects from a Parcel and allocates
 * MessageTemplate arrays of a given size.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageTemplateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MessageTemplate(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MessageTemplate[size];
    }
}
