/*
 * Holds a product code and a list of items, flattens them into an Android Parcel, rebuilds them
 * from one, and renders them as JSON-like text. The Parcel constructor reads in exactly the order
 * writeToParcel writes: code, item count, then each item. Changing one side without the other
 * shifts every later value. getItems replaces a null list with an empty one, so toString and
 * writeToParcel also work on a default-constructed instance.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * DocumentListTN.
 * 
 */
public class DocumentListTN implements IDataObject {

    /**
     * The creator field.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator CREATOR = new DocumentListTNCreator();
    /**
     * The product-code field.
     */
    private String productCode;
    /**
     * The items field.
     */
    @SuppressWarnings("unchecked")
    private ArrayList items;

    /**
     * Class constructor.
     */
    public DocumentListTN() {

    }

    /**
     * Class constructor with parcel.
     * 
     * @param source
     *            The parcel
     */
    @SuppressWarnings("unchecked")
    public DocumentListTN(final Parcel source) {

        this.productCode = (String) ParcelUtil.readObject(source);
        // The count is unboxed to int, so a null in that slot would throw NullPointerException;
        // writeToParcel always writes a size here.
        int tmpItemsLen = (Integer) ParcelUtil.readObject(source);
        // Post-decrement runs the body exactly count times: a count of 3 tests 3, 2, 1 and stops
        // at 0, and a count of zero adds nothing.
        for (this.items = new ArrayList(tmpItemsLen); tmpItemsLen-- > 0;) {
            // Each element must be an OverdraftDocumentTN or null; anything else makes Class.cast
            // throw ClassCastException.
            this.items.add(OverdraftDocumentTN.class.cast(ParcelUtil
                    .readObject(source)));
        }
    }

    /**
     * Get method for items.
     * 
     * @return The items
     */
    @SuppressWarnings("unchecked")
    public final ArrayList getItems() {

        if (this.items == null) {
            this.items = new ArrayList();
        }

        return this.items;
    }

    /**
     * Set method for productCode.
     * 
     * @param tproductCode
     *            The productCode
     */
    public final void setProductCode(final String tproductCode) {

        this.productCode = tproductCode;
    }

    /**
     * Set method for items.
     * 
     * @param titems
     *            The items
     */
    @SuppressWarnings("unchecked")
    public final void setItems(final ArrayList titems) {

        this.items = titems;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("{");

        // product-code field
        sb.append("\"product-code\":");
        sb.append(this.productCode == null ? null : '"'
                + this.productCode + '"');
        // items field
        sb.append(",\"items\":");
        sb.append(this.getItems());

        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        ParcelUtil.writeObject(dest, this.productCode);
        ParcelUtil.writeObject(dest, this.getItems().size());
        for (Object tmpItems : this.getItems()) {
            ParcelUtil.writeObject(dest, tmpItems);
        }
    }
}
