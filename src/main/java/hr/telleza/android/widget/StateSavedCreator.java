/*
 * A Parcelable creator that rebuilds EditPicker$StateSaved objects from a Parcel and allocates
 * arrays of them.
 */
package hr.telleza.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class StateSavedCreator implements Parcelable.Creator {

	StateSavedCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		return new EditPicker$StateSaved(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new EditPicker$StateSaved[size];
	}
}
