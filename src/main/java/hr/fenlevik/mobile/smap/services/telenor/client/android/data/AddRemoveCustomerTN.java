/*
 * Holds an id, a campaign code and a customer code for passing through an Android Parcel, and
 * toString gives a JSON-like view with hyphenated keys. The three strings are filled by the
 * setters or by the Parcel constructor, and writeToParcel emits them in the same fixed order that
 * the constructor reads them.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class AddRemoveCustomerTN implements IDataObject {

    private String id;

    private String campaignCode;

    private String customerCode;

    public final void setId(String id) {
        this.id = id;
    }

    public final void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public final void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    /**
     * The public static CREATOR is the hook the Parcelable machinery uses to rebuild instances of
     * this class.
     */
    public static final Parcelable.Creator CREATOR = new AddRemoveCustomerTNCreator();

    public AddRemoveCustomerTN() {}

    /**
     * Values are stored by position, not by name, so reading customerCode before campaignCode here
     * would silently swap the two codes.
     */
    public AddRemoveCustomerTN(Parcel in) {
        this.id = (String) ParcelUtil.readObject(in);
        this.campaignCode = (String) ParcelUtil.readObject(in);
        this.customerCode = (String) ParcelUtil.readObject(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder objectString = new StringBuilder();
        objectString.append("{");
        objectString.append("\"id\":");
        // Example: id "7" prints as "id":"7", while a null id prints as "id":null.
        objectString.append(id != null ? "\"" + id + "\"" : null);
        objectString.append(",\"campaign-code\":");
        objectString.append(campaignCode != null ? "\"" + campaignCode + "\"" : null);
        objectString.append(",\"customer-code\":");
        objectString.append(customerCode != null ? "\"" + customerCode + "\"" : null);
        objectString.append("}");
        return objectString.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // To add a field, insert its write here and its read in the Parcel constructor at the same
        // position.
        ParcelUtil.writeObject(out, id);
        ParcelUtil.writeObject(out, campaignCode);
        ParcelUtil.writeObject(out, customerCode);
    }
}
