/*
 * Parcelable.Creator for RegisteredAliasesListExtTN: createFromParcel passes the parcel to that
 * type's constructor, and newArray returns an all-null array of the requested size.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class RegisteredAliasesListExtTNCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new RegisteredAliasesListExtTN(
				parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new RegisteredAliasesListExtTN[size];
	}
}
