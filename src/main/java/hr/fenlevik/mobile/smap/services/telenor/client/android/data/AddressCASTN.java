/*
 * Stores an address line, a locality and a country as plain strings, and serialises them to an
 * Android Parcel and back in that order. toString builds a one-line JSON-like object, for example
 * {"address-line":"Main 1","locality":null,"country":"HR"} when the locality is unset.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class AddressCASTN implements IDataObject {

    private String addressLine;

    private String locality;

    private String country;

    public final void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public final void setLocality(String locality) {
        this.locality = locality;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    /**
     * Required by the Parcelable contract so the object can be recreated from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new AddressCASTNCreator();

    public AddressCASTN() {}

    /**
     * Three positional reads (address line, then locality, then country) that mirror
     * writeToParcel.
     */
    public AddressCASTN(Parcel in) {
        this.addressLine = (String) ParcelUtil.readObject(in);
        this.locality = (String) ParcelUtil.readObject(in);
        this.country = (String) ParcelUtil.readObject(in);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder objectString = new StringBuilder();
        objectString.append("{");
        objectString.append("\"address-line\":");
        // The key spelled here is separate from the field name, so renaming the field does not
        // change the output, and changing the key does not affect the parcel.
        objectString.append(addressLine != null ? "\"" + addressLine + "\"" : null);
        objectString.append(",\"locality\":");
        objectString.append(locality != null ? "\"" + locality + "\"" : null);
        objectString.append(",\"country\":");
        objectString.append(country != null ? "\"" + country + "\"" : null);
        objectString.append("}");
        return objectString.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtil.writeObject(out, addressLine);
        ParcelUtil.writeObject(out, locality);
        ParcelUtil.writeObject(out, country);
    }
}
