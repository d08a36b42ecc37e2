package hr.fenlevik.mobile.smap.services.msgs.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Message through its Parcel constructor and allocates typed Message arrays.
 */
final class MessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Message(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new Message[i];
    }
}
