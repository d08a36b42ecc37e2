/*
 * A Parcelable creator that rebuilds LockPatternView$SavedState objects from a Parcel and
 * allocates arrays of them.
 */
package hr.telleza.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class LockSavedStateCreator implements Parcelable.Creator {

	LockSavedStateCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		return new LockPatternView$SavedState(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new LockPatternView$SavedState[size];
	}
}
