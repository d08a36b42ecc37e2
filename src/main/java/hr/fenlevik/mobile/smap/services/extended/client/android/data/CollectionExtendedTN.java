/*
 * Wraps a list of items so it can cross an Android Parcel and be printed as JSON-like text.
 * writeToParcel stores the list size through ParcelUtil and then the list through
 * Parcel.writeList. The Parcel constructor reads them back in that same order. getItems creates an
 * empty list on demand, and both writeToParcel and toString call it.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class CollectionExtendedTN
    implements IDataObject
{
    private ArrayList items;
    public static final android.os.Parcelable.Creator CREATOR = new CollectionExtendedTNCreator();

    public CollectionExtendedTN()
    {
    }

    public CollectionExtendedTN(Parcel parcel)
    {
        int listSize = ((Integer)ParcelUtil.readObject(parcel)).intValue();
        items = new ArrayList(listSize);
        // The size read above only presizes the list; readList appends the elements it finds,
        // using this class's loader to resolve their types.
        parcel.readList(items, getClass().getClassLoader());
    }

    public final ArrayList getItems()
    {
        if(items == null)
            items = new ArrayList();
        return items;
    }

    public final void setItems(ArrayList value)
    {
        items = value;
    }

    public int describeContents()
    {
        return 0;
    }

    public String toString()
    {
        StringBuilder strBuff = new StringBuilder();
        strBuff.append("{\"items\":");
        strBuff.append(getItems());
        strBuff.append("}");
        return strBuff.toString();
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        ParcelUtil.writeObject(parcel, Integer.valueOf(getItems().size()));
        parcel.writeList(getItems());
    }
}
