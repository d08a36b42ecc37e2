/*
 * Parcelable creator that rebuilds DateEditPicker.DatePickerStateSaved objects from a Parcel and
 * allocates arrays of them.
 */
package hr.telleza.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class DateEditPickerStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DateEditPicker.DatePickerStateSaved(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DateEditPicker.DatePickerStateSaved[size];
    }
}
