/*
 * Wraps one untyped list so it can travel through an Android Parcel and print as a JSON-like
 * string. The list is created lazily by its getter. Parceling writes the size through ParcelUtil
 * and then the list itself through Parcel.writeList.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class CollectionTN implements IDataObject {
    private ArrayList items;

    /**
     * Never returns null. The list is created on first access, and the live field is returned
     * rather than a copy.
     */
    public final ArrayList getItems() {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        return this.items;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    public CollectionTN() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"items\":").append(getItems());
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The size is written ahead of the list so the reader can presize its ArrayList.
        // Parcel.writeList then writes the elements, and it accepts only element types that Parcel
        // can write.
        ParcelUtil.writeObject(parcel, Integer.valueOf(getItems().size()));
        parcel.writeList(getItems());
    }

    public CollectionTN(Parcel parcel) {
        super();
        // Reads the size first, as writeToParcel wrote it, and uses it only as the initial
        // capacity. readList then fills the list, using this class's loader to resolve element
        // classes.
        this.items = new ArrayList(((Integer) ParcelUtil.readObject(parcel)).intValue());
        parcel.readList(this.items, getClass().getClassLoader());
    }

    public static final Parcelable.Creator CREATOR = new CollectionTNCreator();
}
