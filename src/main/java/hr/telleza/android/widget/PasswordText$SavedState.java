/*
 * Carries a PasswordText's secret bytes through the saved view state. The base state goes first,
 * then a length and the byte array, and the private parcel constructor reads them back in that
 * same order.
 */
package hr.telleza.android.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PasswordText$SavedState extends View.BaseSavedState {

    byte[] savedSecret;

    private PasswordText$SavedState(Parcel in) {
        super(in);
        // The array is sized from the count written first, because readByteArray fills an array
        // whose size must match the written one.
        savedSecret = new byte[in.readInt()];
        in.readByteArray(savedSecret);
    }

    public PasswordText$SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(savedSecret == null ? 0 : savedSecret.length);
        out.writeByteArray(savedSecret);
    }

    public static final Parcelable.Creator CREATOR = new android.os.Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new PasswordText$SavedState(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new PasswordText$SavedState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
