/*
 * Describes the issuer of a bill or subscription: name, address, city, a payment description,
 * country code, a nested geolocation and a picture string. The Parcel constructor and
 * writeToParcel handle the same values in the same order. toString renders them as a JSON-like
 * object with hyphenated keys.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class BillPresentmentIssuerTN implements IDataObject {

    public static final Parcelable.Creator CREATOR = new BillPresentmentIssuerCreator();

    private String name;

    private String address;

    private String city;

    private String paymentDescription;

    private String countryCode;

    /**
     * Nested object that toString renders through its own toString and that the Parcel carries as
     * one value.
     */
    private GeolocationTN geolocation;

    private String picture;

    public BillPresentmentIssuerTN() {
    }

    /**
     * Reads in exactly the order of writeToParcel: name, address, city, payment description,
     * country code, geolocation, picture. A new field must go at the same position in both
     * methods; otherwise every later value shifts and a cast fails.
     */
    public BillPresentmentIssuerTN(Parcel in) {
        this.name = (String) ParcelUtil.readObject(in);
        this.address = (String) ParcelUtil.readObject(in);
        this.city = (String) ParcelUtil.readObject(in);
        this.paymentDescription = (String) ParcelUtil.readObject(in);
        this.countryCode = (String) ParcelUtil.readObject(in);
        this.geolocation = (GeolocationTN) ParcelUtil.readObject(in);
        this.picture = (String) ParcelUtil.readObject(in);
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final void setPicture(String picture) {
        this.picture = picture;
    }

    public final void setGeolocation(GeolocationTN geolocation) {
        this.geolocation = geolocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        // Non-null string fields appear in double quotes. A null field falls through the ternary
        // as a null String and is appended as the bare text null, so a missing city gives
        // "city":null.
        str.append("{");
        str.append("\"name\":");
        str.append((name != null) ? "\"" + name + "\"" : null);
        str.append(",\"address\":");
        str.append((this.address != null) ? "\"" + address + "\"" : null);
        str.append(",\"city\":");
        str.append((this.city != null) ? "\"" + city + "\"" : null);
        str.append(",\"payment-description\":");
        str.append((this.paymentDescription != null) ? "\"" + paymentDescription + "\"" : null);
        str.append(",\"country-code\":");
        str.append((countryCode != null) ? "\"" + countryCode + "\"" : null);
        str.append(",\"geolocation\":");
        // A null geolocation also appends null; otherwise its own toString supplies a nested
        // value.
        str.append(geolocation);
        str.append(",\"picture\":");
        str.append((picture != null) ? "\"" + picture + "\"" : null);
        str.append("}");
        return str.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, this.name);
        ParcelUtil.writeObject(dest, this.address);
        ParcelUtil.writeObject(dest, this.city);
        ParcelUtil.writeObject(dest, this.paymentDescription);
        ParcelUtil.writeObject(dest, this.countryCode);
        ParcelUtil.writeObject(dest, this.geolocation);
        ParcelUtil.writeObject(dest, this.picture);
    }

}
