/*
 * Parcelable filter made of a name, a type and a list of values. The Parcel constructor reads the
 * fields in the same order that writeToParcel writes them, and toString gives a JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.msgs.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class CriteriaFilter implements IDataObject {
    
    /**
     * Used by CriteriaQuery to read its filters list.
     */
    public static final Parcelable.Creator CREATOR = new CriteriaFilterCreator();
    
    private String name;
    private String type;
    private ArrayList values;

    public CriteriaFilter() {

    }

    public CriteriaFilter(Parcel parcel) {

        name = (String) ParcelUtil.readObject(parcel);
        type = (String) ParcelUtil.readObject(parcel);

        values = new ArrayList();
        // values is never null after unparceling, and its elements are loaded with this class's
        // loader.
        parcel.readList(values, getClass().getClassLoader());
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        // Strings are quoted and null fields print as null. The values list prints under the key
        // "value" using ArrayList's own toString.
        return "{" +
               "\"name\":".replaceAll("_", "-") + (name != null ? "\"" + name + "\"" : null) +
               ",\"type\":".replaceAll("_", "-") + (type != null ? "\"" + type + "\"" : null) +
               ",\"value\":".replaceAll("_", "-") + values +
               "}";
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {

        ParcelUtil.writeObject(out, name);
        ParcelUtil.writeObject(out, type);
        
        // A null list is replaced in the field itself, so it is written and later read back as
        // empty.
        if (values == null) {
        
            values = new ArrayList();
        }
        out.writeList(values);
    }
}
