/*
 * Parcelable sort order made of a type string and a value string, which go to and from a Parcel in
 * that order.
 */
package hr.fenlevik.mobile.smap.services.msgs.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CriteriaOrder implements IDataObject {
    
    public static final Parcelable.Creator CREATOR = new CriteriaOrderCreator();
    
    private String type;
    private String value;

    public CriteriaOrder() {

    }

    public CriteriaOrder(Parcel parcel) {

        // The read order must match writeToParcel (type, then value), or the fields swap.
        type = (String) ParcelUtil.readObject(parcel);
        value = (String) ParcelUtil.readObject(parcel);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        // Non-null fields are quoted, and null fields print as bare null.
        return "{" +
               "\"type\":".replaceAll("_", "-") + (type != null ? "\"" + type + "\"" : null) +
               ",\"value\":".replaceAll("_", "-") + (value != null ? "\"" + value + "\"" : null) +
               "}";
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {

        ParcelUtil.writeObject(out, type);
        ParcelUtil.writeObject(out, value);
    }
}
