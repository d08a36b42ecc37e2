/*
 * Carries a list of CampaignResourceInfoTN elements through an Android Parcel. It writes the
 * element count as an Integer, then each element, and the Parcel constructor reads them back in
 * the same order. getItems replaces a null list with a new empty one before any read, write or
 * print.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * CampaignResourceInfoItemsTN
 */

public class CampaignResourceInfoItemsTN implements IDataObject {

    public static final Parcelable.Creator CREATOR = new CampaignResourceInfoItemsTNCreator();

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
    public CampaignResourceInfoItemsTN() {
        //noop.
    }

    /**
     * CampaignResourceInfoItemsTN constructor.
     *
     * @param in a parcel where state of the object has been serialized.
     */
    public CampaignResourceInfoItemsTN(final Parcel in) {
        // Unboxing a null count throws NullPointerException; a negative count makes new ArrayList
        // throw IllegalArgumentException.
        int itemsSize = (Integer) ParcelUtil.readObject(in);
        items = new ArrayList(itemsSize);
        // Runs once per announced element: a count of 2 reads two elements and leaves the loop
        // with itemsSize at -1.
        while (itemsSize-- > 0) {
            final Object magnetEl = ParcelUtil.readObject(in);
            // A null element is kept as null; a non-CampaignResourceInfoTN element throws
            // ClassCastException, even though writeToParcel sends whatever setItems stored.
            items.add(CampaignResourceInfoTN.class.cast(magnetEl));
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
        // The count goes first because the reader needs it to know how many elements follow.
        ParcelUtil.writeObject(dest, Integer.valueOf(getItems().size()));
        for (final Object magnetEl : getItems()) {
            ParcelUtil.writeObject(dest, magnetEl);
        }
    }

    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder();

        str.append("{");

        String value = "";
        str.append("\"items\":");

        // The list's own toString prints each element's object-shaped text inside brackets, for
        // example {"items":[{"campaign-code":"X", ...}]}.
        value = null != getItems() ? getItems().toString() : null;
        str.append(value);

        str.append("}");

        return str.toString();
    }
}
