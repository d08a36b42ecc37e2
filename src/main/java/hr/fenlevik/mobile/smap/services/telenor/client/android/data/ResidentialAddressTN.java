/*
 * Holds an address as eight strings, an Integer id and a nested details object, carries it through
 * an Android Parcel and prints it as JSON-shaped text. It has setters but no getters, so values go
 * in through setters or the Parcel constructor and come out only as parcel data or text. The
 * Parcel constructor and writeToParcel walk the ten fields in the same order, ending with the
 * nested PostalAddressDetailsTN.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class ResidentialAddressTN implements IDataObject {

    private String addressCode;
    private String addressText;
    private String city;
    /**
     * An Integer object, so it can be null, and it is printed as a number rather than a quoted
     * string.
     */
    private Integer cityId;
    private String coordinates;
    private String countryCode;
    private String country;
    private String postalCode;
    private String stateProvinceRegion;
    /**
     * A nested object that is written last to the parcel and embedded in toString through its own
     * text.
     */
    private PostalAddressDetailsTN addressTextDetails;

    /**
     * Android finds the Parcelable factory through this exact public static field name.
     */
    public static final Parcelable.Creator CREATOR = new ResidentialAddressTNCreator();

    public ResidentialAddressTN() {
        super();
    }

    /**
     * Reads must mirror writeToParcel one for one. cityId is cast to Integer and
     * addressTextDetails to PostalAddressDetailsTN, so a shifted order fails with
     * ClassCastException instead of silently mixing strings.
     */
    public ResidentialAddressTN(Parcel in) {
        addressCode = (String) ParcelUtil.readObject(in);
        addressText = (String) ParcelUtil.readObject(in);
        city = (String) ParcelUtil.readObject(in);
        cityId = (Integer) ParcelUtil.readObject(in);
        coordinates = (String) ParcelUtil.readObject(in);
        countryCode = (String) ParcelUtil.readObject(in);
        country = (String) ParcelUtil.readObject(in);
        postalCode = (String) ParcelUtil.readObject(in);
        stateProvinceRegion = (String) ParcelUtil.readObject(in);
        addressTextDetails = (PostalAddressDetailsTN) ParcelUtil.readObject(in);
    }

    public final void setAddressTextDetails(PostalAddressDetailsTN addressTextDetails) {
        this.addressTextDetails = addressTextDetails;
    }

    public final void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public final void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public final void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setStateProvinceRegion(String stateProvinceRegion) {
        this.stateProvinceRegion = stateProvinceRegion;
    }

    @Override
    public String toString() {
        StringBuilder jsonString = new StringBuilder();

        jsonString.append("{");
        jsonString.append("\"address-code\":");
        // A set string prints as "key":"value" with the value quoted as it stands. A null one
        // prints as the bare token null, because StringBuilder appends a null String as the
        // letters null.
        jsonString.append(addressCode != null ? "\"" + addressCode + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"address-text\":");
        jsonString.append(addressText != null ? "\"" + addressText + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"city\":");
        jsonString.append(city != null ? "\"" + city + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"city-id\":");
        // Appended unquoted through String.valueOf, so an id of 42 gives "city-id":42 and a null
        // id gives "city-id":null.
        jsonString.append(cityId);
        jsonString.append(",");
        jsonString.append("\"coordinates\":");
        // Coordinates are treated as one opaque string and quoted whole; nothing here parses or
        // checks them.
        jsonString.append(coordinates != null ? "\"" + coordinates + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"country-code\":");
        jsonString.append(countryCode != null ? "\"" + countryCode + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"country\":");
        jsonString.append(country != null ? "\"" + country + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"postal-code\":");
        jsonString.append(postalCode != null ? "\"" + postalCode + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"state-province-region\":");
        jsonString.append(stateProvinceRegion != null ? "\"" + stateProvinceRegion + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"address-text-details\":");
        // The nested object is inserted unquoted using its own toString, or null when unset, and
        // is the last key before the closing brace.
        jsonString.append(addressTextDetails);
        jsonString.append("}");

        return jsonString.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write order matches the Parcel constructor's reads exactly; a change on one side must be
        // made on the other at the same position.
        ParcelUtil.writeObject(out, addressCode);
        ParcelUtil.writeObject(out, addressText);
        ParcelUtil.writeObject(out, city);
        ParcelUtil.writeObject(out, cityId);
        ParcelUtil.writeObject(out, coordinates);
        ParcelUtil.writeObject(out, countryCode);
        ParcelUtil.writeObject(out, country);
        ParcelUtil.writeObject(out, postalCode);
        ParcelUtil.writeObject(out, stateProvinceRegion);
        ParcelUtil.writeObject(out, addressTextDetails);
    }
}
