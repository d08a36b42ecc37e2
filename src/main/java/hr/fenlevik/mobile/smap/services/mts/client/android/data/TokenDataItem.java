/*
 * Pairs a token string with an untyped item list and moves both through an Android Parcel in this
 * order: token, item count, then the list. getItems creates the list on first use, so writing
 * never sees a null list.
 */
package hr.fenlevik.mobile.smap.services.mts.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class TokenDataItem implements IDataObject {

    private String token;
    private ArrayList items;

    public TokenDataItem() {
        super();
    }

    /**
     * This method is used by Android serialization framework.
     */
    @SuppressWarnings("unused")
    public TokenDataItem(Parcel in) {
        super();
        this.token = (String) ParcelUtil.readObject(in);

        // The count only sets the new list's initial capacity, and readList then appends the
        // items. Unboxing needs the count to be present, which writeToParcel always provides.
        int itemsSize = (Integer) ParcelUtil.readObject(in);

        items = new ArrayList(itemsSize);

        // This class's own class loader is used to resolve any Parcelable items in the list.
        in.readList(items, getClass().getClassLoader());
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    /**
     * The first call on an instance with no list creates an empty one, so callers can add to the
     * returned list directly.
     */
    public final ArrayList getItems() {
        if (items == null) {
            items = new ArrayList();
        }
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, token);
        ParcelUtil.writeObject(dest, getItems().size());

        dest.writeList(getItems());
    }

    public static final Parcelable.Creator CREATOR = new TokenDataItemCreator();

}
