/*
 * Holds one configuration entry made of three strings: a key, a value and a type. writeToParcel
 * writes key, value and type through ParcelUtil in that order, and the Parcel constructor reads
 * them back in the same order. toString prints the entry as JSON-like text. The key can be set,
 * but there is no getter for it.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class ConfigurationItem
    implements IDataObject
{
    private String key;
    private String value;
    private String type;
    public static final android.os.Parcelable.Creator CREATOR = new ConfigurationItemCreator();

    public ConfigurationItem()
    {
    }

    public ConfigurationItem(Parcel parcel)
    {
        key = (String)ParcelUtil.readObject(parcel);
        value = (String)ParcelUtil.readObject(parcel);
        type = (String)ParcelUtil.readObject(parcel);
    }

    public final String getValue()
    {
        return value;
    }

    public final void setKey(String value)
    {
        key = value;
    }

    public final String getType()
    {
        return type;
    }

    /**
     * Assigns through this.value because the parameter shadows the field; a bare value = value
     * would leave the field unchanged.
     */
    public final void setValue(String value)
    {
        this.value = value;
    }

    public final void setType(String value)
    {
        type = value;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * A null field prints as a bare null, and any other value is quoted as it stands; for example,
     * key "timeout" gives "key":"timeout".
     */
    public String toString()
    {
        StringBuilder strBuff = new StringBuilder();
        strBuff.append("{");
        strBuff.append("\"key\":");
        strBuff.append(key == null ? null : (new StringBuilder("\"")).append(key).append("\"").toString());
        strBuff.append(",\"value\":");
        strBuff.append(value == null ? null : (new StringBuilder("\"")).append(value).append("\"").toString());
        strBuff.append(",\"type\":");
        strBuff.append(type == null ? null : (new StringBuilder("\"")).append(type).append("\"").toString());
        strBuff.append("}");
        return strBuff.toString();
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        ParcelUtil.writeObject(parcel, key);
        ParcelUtil.writeObject(parcel, value);
        ParcelUtil.writeObject(parcel, type);
    }
}
