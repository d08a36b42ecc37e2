package hr.fenlevik.mobile.smap.services.msgs.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds MessagesHolder through its Parcel constructor and allocates typed MessagesHolder arrays.
 */
final class MessagesHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MessagesHolder(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new MessagesHolder[i];
    }
}
