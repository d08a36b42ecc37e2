/*
 * Saved view state carrying the PIN bytes along with the parent state. The bytes are written as an
 * int length followed by the array, and read back into a buffer of that length. A null array
 * writes a length of 0. CREATOR rebuilds instances from a Parcel through the private constructor.
 */
package hr.telleza.android.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PINText$SavedState extends View.BaseSavedState {

    byte[] pinBytes;

    private PINText$SavedState(Parcel parcel) {
        super(parcel);
        // Sizes the buffer from the length prefix, so readByteArray gets an array of the length it
        // expects.
        pinBytes = new byte[parcel.readInt()];
        parcel.readByteArray(pinBytes);
    }

    public PINText$SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(pinBytes != null ? pinBytes.length : 0);
        parcel.writeByteArray(pinBytes);
    }


    public static final android.os.Parcelable.Creator CREATOR = new android.os.Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new PINText$SavedState(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new PINText$SavedState[size];
        }
    };

}
