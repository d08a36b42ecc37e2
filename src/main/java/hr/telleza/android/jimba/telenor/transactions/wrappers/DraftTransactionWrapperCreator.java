/*
 * Rebuilds DraftTransactionWrapper instances from a Parcel and creates typed arrays of them for
 * unparcelling.
 */
package hr.telleza.android.jimba.telenor.transactions.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

final class DraftTransactionWrapperCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(Parcel in)
	{
		return new DraftTransactionWrapper(in);
	}

	@Override
	public final Object[] newArray(int size)
	{
		// Returns an array of nulls of the given size.
		return new DraftTransactionWrapper[size];
	}
}
