/*
 * Wraps a list of MandateTN items so it can be parcelled as a count followed by each mandate. It
 * prints as a JSON-shaped object holding an items array.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class MandatesTN implements IDataObject {

    private ArrayList items;

    public MandatesTN() {
    }

    public MandatesTN(Parcel in) {
        // The count written first sets how many mandates follow. Each must be a MandateTN or null,
        // otherwise Class.cast throws ClassCastException.
        int itemCount = ((Integer)ParcelUtil.readObject(in)).intValue();
        items = new ArrayList(itemCount);
        for (int i = itemCount; i > 0; --i) {
            items.add(MandateTN.class.cast(ParcelUtil.readObject(in)));
        }
    }

    /**
     * @return items
     */
    public final ArrayList getItems() {
        // An unset list is replaced by an empty one, so printing gives [] and writing sends a
        // count of 0.
        if (this.items == null) items = new ArrayList();
        return (items);
    }

    /**
     * @param items
     */
    public final void setItems(ArrayList items) {
        this.items = (items);
    }

    @Override
    public int describeContents() {
        return (0);
    }

    /**
     * JSON format of this object.
     */
    @Override
    public String toString() {
        return ("{" +
                "\"items\":" + getItems() +
                "}");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, Integer.valueOf(getItems().size()));
        for (MandateTN i : (ArrayList<MandateTN>)getItems()) ParcelUtil.writeObject(dest, i);
    }

    public static final Parcelable.Creator CREATOR = new MandatesTNCreator();
}
