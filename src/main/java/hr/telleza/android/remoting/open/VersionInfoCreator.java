package hr.telleza.android.remoting.open;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds VersionInfo from a parcel. newArray returns a typed VersionInfo[] of the requested
 * size.
 */
final class VersionInfoCreator implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel in)
    {
        return new VersionInfo(in);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new VersionInfo[size];
    }
}
