/*
 * Parcelable creator that rebuilds TelenorTemplate objects from a Parcel through their Parcel
 * constructor and makes TelenorTemplate arrays of the requested length.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.os.Parcel;
import android.os.Parcelable;

final class TelenorTemplateCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new TelenorTemplate(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new TelenorTemplate[i];
    }
}
