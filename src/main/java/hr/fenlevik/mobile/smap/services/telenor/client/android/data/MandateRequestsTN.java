/*
 * Wraps a list of MandateRequestTN items so the whole list can travel in one Parcel as a count
 * followed by each item. It prints as a JSON-shaped object holding an items array.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class MandateRequestsTN implements IDataObject {

    private ArrayList items;

    public MandateRequestsTN() {
    }

    public MandateRequestsTN(Parcel in) {
        // Reads the count that writeToParcel wrote first, then exactly that many items. Each item
        // must be a MandateRequestTN or null, or Class.cast throws ClassCastException.
        int itemCount = ((Integer)ParcelUtil.readObject(in)).intValue();
        items = new ArrayList(itemCount);
        for (int i = itemCount; i > 0; --i) {
            items.add(MandateRequestTN.class.cast(ParcelUtil.readObject(in)));
        }
    }

    /**
     * @return items
     */
    public final ArrayList getItems() {
        // Lazily creates an empty list, so an unset list prints as [] and is parcelled as a count
        // of 0.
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
        for (MandateRequestTN i : (ArrayList<MandateRequestTN>)getItems()) ParcelUtil.writeObject(dest, i);
    }

    public static final Parcelable.Creator CREATOR = new MandateRequestsTNCreator();
}
