package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds OtpTransactionInfo through its Parcel constructor. newArray returns a typed
 * OtpTransactionInfo array.
 */
final class OtpTransactionInfoCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
        return new OtpTransactionInfo(source);
    }

        @Override
        public final Object[] newArray(int size) {
        return new OtpTransactionInfo[size];
    }
}
