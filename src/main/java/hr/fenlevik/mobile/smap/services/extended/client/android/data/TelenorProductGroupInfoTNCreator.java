/*
 * Parcelable.Creator for TelenorProductGroupInfoTN: createFromParcel passes the parcel to that
 * type's constructor, and newArray returns an all-null array of the requested size.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class TelenorProductGroupInfoTNCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new TelenorProductGroupInfoTN(
				parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new TelenorProductGroupInfoTN[size];
	}
}
