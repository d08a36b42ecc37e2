/*
 * Pairs a category string with a value string, copies them to and from parcels as two strings in a
 * fixed order, and prints them as two-key JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class ParameterTN implements IDataObject {

    private String category;
    private String value;

    public ParameterTN() {
    }

    /**
     * Reads category then value, the same order writeToParcel writes them; both are strings, so
     * swapped orders would raise no error.
     */
    public ParameterTN(Parcel parcel) {
        this.category = (String) ParcelUtil.readObject(parcel);
        this.value = (String) ParcelUtil.readObject(parcel);
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"category\":").append((null != category) ? "\"" + category + "\"" : null);
        sb.append(",\"value\":").append((null != value) ? "\"" + value + "\"" : null);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.category);
        ParcelUtil.writeObject(parcel, this.value);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild parcelled
     * instances.
     */
    public static final Parcelable.Creator CREATOR = new ParameterTNCreator();

}
