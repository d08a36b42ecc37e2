/*
 * String key/value pair used in the changeUserProps add/update and delete lists and as Message
 * tags. Its fields are set only by the constructors, and it parcels the key first and then the
 * value.
 */
package hr.fenlevik.mobile.smap.services.msgs.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class KeyValue implements IDataObject {
    
    public static final Parcelable.Creator CREATOR = new KeyValueCreator();
    
    private String key;
    private String value;

    public KeyValue() {

    }

    /**
     * Reads the key and then the value, in the order writeToParcel writes them.
     */
    public KeyValue(Parcel parcel) {

        key = (String) ParcelUtil.readObject(parcel);
        value = (String) ParcelUtil.readObject(parcel);
    }

    /**
     * Either part may be null here, but UserPropsClient refuses to send a pair with a null key or
     * value.
     */
    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        // Non-null parts are quoted, and null parts print as bare null.
        return "{" +
               "\"key\":".replaceAll("_", "-") + (key != null ? "\"" + key + "\"" : null) +
               ",\"value\":".replaceAll("_", "-") + (value != null ? "\"" + value + "\"" : null) +
               "}";
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {

        ParcelUtil.writeObject(out, key);
        ParcelUtil.writeObject(out, value);
    }

}
