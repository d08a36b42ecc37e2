/*
 * Wraps a list of campaign offers for an Android Parcel. It encodes the list as an Integer count
 * followed by that many elements, and decodes each element back as a CampaignOfferInfoTN. getItems
 * creates an empty list on demand, so writeToParcel and toString never work on a null list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * CampaignOfferListTN
 */
public class CampaignOfferListTN implements IDataObject {

    public static final Parcelable.Creator CREATOR = new CampaignOfferListTNCreator();

    /**
     * Items.
     */
    private ArrayList items;

    //********************************************
    // Constructor(s)
    //********************************************
    /**
     * Empty constructor.
     */
    public CampaignOfferListTN() {
        //noop.
    }

    /**
     * CampaignOfferListTN constructor.
     *
     * @param in a parcel where state of the object has been serialized.
     */
    public CampaignOfferListTN(final Parcel in) {
        // The count is unboxed from Integer, so a null here throws NullPointerException, and a
        // negative count makes the ArrayList constructor throw IllegalArgumentException.
        int itemsSize = (Integer) ParcelUtil.readObject(in);
        items = new ArrayList(itemsSize);
        // The post-decrement test runs the body exactly itemsSize times: for 3, it passes on 3, 2
        // and 1, then stops at 0.
        while (itemsSize-- > 0) {
            final Object aElement = ParcelUtil.readObject(in);
            // Class.cast passes null but throws ClassCastException for any other type; setItems
            // accepts any list, so only lists of CampaignOfferInfoTN read back.
            items.add(CampaignOfferInfoTN.class.cast(aElement));
        }
    }

    //********************************************
    // Getters and Setters
    //********************************************

    public final ArrayList getItems() {
        if (items == null) {
          items = new ArrayList();
        }
        return items;
    }

    public final void setItems(final ArrayList value) {
        this.items = value;
    }

    //********************************************
    // Override(s)
    //********************************************
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        ParcelUtil.writeObject(dest, Integer.valueOf(getItems().size()));
        for (final Object aElement : getItems()) {
            ParcelUtil.writeObject(dest, aElement);
        }
    }

    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder();

        str.append("{");

        String value = "";
        str.append("\"items\":");
        // getItems never returns null, so the list branch is always taken; an empty list prints
        // {"items":[]}.
        value = null != getItems() ? getItems().toString() : null;
        str.append(value);

        str.append("}");

        return str.toString();
    }
}
