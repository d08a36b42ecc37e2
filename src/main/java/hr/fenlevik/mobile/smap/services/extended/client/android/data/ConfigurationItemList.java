/*
 * Carries an ordered list of ConfigurationItem objects across an Android Parcel and renders it as
 * JSON-like text. writeToParcel writes the count and then each item through ParcelUtil. The Parcel
 * constructor reads the count and then that many items, in the same order.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class ConfigurationItemList
    implements IDataObject
{
    private ArrayList configurationItems;
    public static final android.os.Parcelable.Creator CREATOR = new ConfigurationItemListCreator();

    public ConfigurationItemList()
    {
    }

    public ConfigurationItemList(Parcel parcel)
    {
        int listSize = ((Integer)ParcelUtil.readObject(parcel)).intValue();
        configurationItems = new ArrayList(listSize);
        // Counts down from the stored size, so a size of 0 reads no items. Class.cast throws
        // ClassCastException for any value that is not a ConfigurationItem.
        for(; listSize > 0; listSize--)
            configurationItems.add(ConfigurationItem.class.cast(ParcelUtil.readObject(parcel)));

    }

    public final ArrayList getConfigurationItems()
    {
        // Because the list is created on demand, an instance whose list was never set prints [] in
        // toString and writes a count of 0 in writeToParcel.
        if(configurationItems == null)
            configurationItems = new ArrayList();
        return configurationItems;
    }

    public final void setConfigurationItems(ArrayList value)
    {
        configurationItems = value;
    }

    public int describeContents()
    {
        return 0;
    }

    public String toString()
    {
        StringBuilder strBuff = new StringBuilder();
        strBuff.append("{\"configurationItems\":");
        strBuff.append(getConfigurationItems());
        strBuff.append("}");
        return strBuff.toString();
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        ParcelUtil.writeObject(parcel, Integer.valueOf(getConfigurationItems().size()));
        // The loop casts each element to ConfigurationItem, so any other object in the list throws
        // ClassCastException after the count and earlier items are already written.
        for(ConfigurationItem item : (ArrayList<ConfigurationItem>)getConfigurationItems())
            ParcelUtil.writeObject(parcel, item);

    }
}
