/*
 * Parcelable.Creator for ResultHolderExtendedTN: createFromParcel builds one from the parcel
 * through its constructor, and newArray returns an all-null array of the given size.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultHolderExtendedTNCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new ResultHolderExtendedTN(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ResultHolderExtendedTN[size];
	}
}
