/*
 * Rebuilds ArrangementSummaryTN instances by passing the incoming Parcel to that class's Parcel
 * constructor, and allocates ArrangementSummaryTN arrays of the given size when Android asks for
 * one.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ArrangementSummaryTNCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
        return new ArrangementSummaryTN(source);
    }

        @Override
        public final Object[] newArray(int size) {
        return new ArrangementSummaryTN[size];
    }
}
