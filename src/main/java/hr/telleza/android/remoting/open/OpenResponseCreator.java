/*
 * Parcelable creator for OpenResponse: createFromParcel runs the Parcel constructor and newArray
 * returns an OpenResponse-typed array.
 */
package hr.telleza.android.remoting.open;

import android.os.Parcel;
import android.os.Parcelable;

final class OpenResponseCreator implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel in)
    {
        return new OpenResponse(in);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new OpenResponse[size];
    }
}
