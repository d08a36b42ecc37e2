/*
 * Parcelable.Creator for TextboxFieldListTN: createFromParcel passes the parcel to its
 * constructor, and newArray returns an all-null array of the requested size.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class TextboxFieldListTNCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new TextboxFieldListTN(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new TextboxFieldListTN[size];
	}
}
