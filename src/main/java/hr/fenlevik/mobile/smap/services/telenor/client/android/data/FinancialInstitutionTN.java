/*
 * Carries a financial institution's bic, clearing id, name and postal address as an Android
 * Parcelable. Setters fill the fields. writeToParcel writes them and the Parcel constructor reads
 * them back in the same fixed order, so the two must change together. toString renders them as a
 * JSON-like object.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class FinancialInstitutionTN implements IDataObject {

    private String bic;
    private String clearingId;
    private String name;
    private PostalAddressTN postalAddress;

    public void setPostalAddress(PostalAddressTN postalAddress) {
        this.postalAddress = postalAddress;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public void setClearingId(String clearingId) {
        this.clearingId = clearingId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FinancialInstitutionTN() {
    }

    /**
     * Reads must follow writeToParcel's order exactly. A shifted read puts a value in the wrong
     * field or fails its cast.
     */
    public FinancialInstitutionTN(Parcel in) {
        bic = (String) ParcelUtil.readObject(in);
        clearingId = (String) ParcelUtil.readObject(in);
        name = (String) ParcelUtil.readObject(in);
        postalAddress = (PostalAddressTN) ParcelUtil.readObject(in);
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtil.writeObject(out, bic);
        ParcelUtil.writeObject(out, clearingId);
        ParcelUtil.writeObject(out, name);
        ParcelUtil.writeObject(out, postalAddress);
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unmarshals an
     * instance, so the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator CREATOR = new FinancialInstitutionTNCreator();

    @Override
    public String toString() {
        // Strings that are set are quoted, and unset ones print as a bare null. postalAddress
        // contributes its own toString text.
        return "{"
               + "\"bic\":" + (bic != null ? "\""+bic+"\"" : null)
               + ",\"clearing-id\":" + (clearingId != null ? "\""+clearingId+"\"" : null)
               + ",\"name\":" + (name != null ? "\""+name+"\"" : null)
               + ",\"postal-address\":" + (postalAddress)
               + "}";
    }
}
