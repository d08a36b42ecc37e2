/*
 * Holds a product number, name and description as strings and moves them through an Android Parcel
 * or prints them as JSON-like text. The Parcel constructor reads the three values in the order
 * writeToParcel writes them, so reordering one side alone would swap fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class NotificationTN implements IDataObject {

    private String  productNumber;
    private String  name;
    private String  description;

    public NotificationTN() {

    }

    public final void setProductNumber(final String productNumber) {
        this.productNumber = productNumber;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Each field is quoted when set and printed as a bare null when not; the text is inserted
     * unchanged, with no escaping.
     */
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("\"product-number\":");
        stringBuilder.append((this.productNumber != null)? ("\"" + this.productNumber + "\"") : null);
        stringBuilder.append(",");
        stringBuilder.append("\"name\":");
        stringBuilder.append((this.name != null)? ("\"" + this.name + "\"") : null);
        stringBuilder.append(",");
        stringBuilder.append("\"description\":");
        stringBuilder.append((this.description != null)? ("\"" + this.description + "\"") : null);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public static final Parcelable.Creator CREATOR = new NotificationTNCreator();

    /**
     * Reads productNumber, name and description in that order, matching writeToParcel.
     */
    public NotificationTN(final Parcel parcel) {
        this.productNumber = (String) ParcelUtil.readObject(parcel);
        this.name = (String) ParcelUtil.readObject(parcel);
        this.description = (String) ParcelUtil.readObject(parcel);
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        ParcelUtil.writeObject(parcel, this.productNumber);
        ParcelUtil.writeObject(parcel, this.name);
        ParcelUtil.writeObject(parcel, this.description);
    }
}
