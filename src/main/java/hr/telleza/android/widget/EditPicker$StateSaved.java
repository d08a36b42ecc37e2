/*
 * A Parcelable carrying EditPicker's saved state: the superclass state, whether the dialog was
 * showing, and the selected index. writeToParcel writes them as one Object array, and the Parcel
 * constructor reads that array back.
 */
package hr.telleza.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;

//klasa koja definira serijalizacijske metode klase EditPicker
class EditPicker$StateSaved
        implements Parcelable

{

    Parcelable superState;
    boolean showing;
    int selectedIndex;

    public EditPicker$StateSaved(Parcelable superState, boolean showing, int selectedIndex)
    {
        this.superState = superState;
        this.showing = showing;
        this.selectedIndex = selectedIndex;
    }

    public EditPicker$StateSaved(Parcel parcel)
    {
        // The order is 0 for super state, 1 for a Boolean showing flag and 2 for an Integer index,
        // and it must match writeToParcel or the casts throw.
        Object values[] = (Object[])ParcelUtil.readObject(parcel);
        superState = (Parcelable)values[0];
        boolean wasShowing;
        if(((Boolean)values[1]).booleanValue())
        {
            wasShowing = true;
        } else
        {
            wasShowing = false;
        }
        showing = wasShowing;
        selectedIndex = ((Integer)values[2]).intValue();
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        ParcelUtil.writeObject(parcel, new Object[] {
                superState, Boolean.valueOf(showing), Integer.valueOf(selectedIndex)
        });
    }

    public static final android.os.Parcelable.Creator CREATOR = new StateSavedCreator();

}
