package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PartyProfileArrangementInfoTN through its Parcel constructor. newArray returns a typed
 * PartyProfileArrangementInfoTN array of the given size.
 */
final class PartyProfileArrangementInfoTNCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
        return new PartyProfileArrangementInfoTN(source);
    }

        @Override
        public final Object[] newArray(int size) {
        return new PartyProfileArrangementInfoTN[size];
    }
}
