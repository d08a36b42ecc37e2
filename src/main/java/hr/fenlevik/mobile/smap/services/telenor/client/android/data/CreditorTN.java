package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Represents single receiver of payment
 */
public class CreditorTN implements IDataObject {

    /**
     * CREATOR - (Declared in separate class implementing Parcelable.Creator)
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new CreditorTNCreator();

    /**
     * Every field may be null. The parcel and toString paths both carry null through instead of
     * rejecting it.
     */
    private String name;
    private String address;
    private String city;
    private String countryCode;

    /**
     * Leaves all four fields null until the setters are called.
     */
    public CreditorTN() {
    }

    /**
     * Constructs CreditorTN from parcel.
     *
     * @param p parcel
     */
    public CreditorTN(Parcel p) {


        // Fields are read in the same order writeToParcel writes them: name, address, city,
        // countryCode. Reordering either side alone moves every later value into the wrong field
        // without any error, since all four are Strings.
        this.name = (String) ParcelUtil.readObject(p);


        this.address = (String) ParcelUtil.readObject(p);


        this.city = (String) ParcelUtil.readObject(p);


        this.countryCode = (String) ParcelUtil.readObject(p);
    }

    /**
     * Constructs CreditorTN with param.
     *
     * @param name        name of receiver
     * @param address     address of receiver
     * @param city        city of receiver
     * @param countryCode country code of receiver
     */
    public CreditorTN(String name, String address, String city, String countryCode) {

        this.name = name;
        this.address = address;
        this.city = city;
        this.countryCode = countryCode;

    }

    /**
     * gets the value of the property countryCode.
     *
     * @return property countryCode.
     */

    public final String getCountryCode() {

        return this.countryCode;
    }

    /**
     * sets the value of the property countryCode.
     *
     * @param countryCode new dataType property value
     */

    public final void setCountryCode(String countryCode) {

        this.countryCode = countryCode;
    }

    /**
     * gets the value of the property name.
     *
     * @return property name.
     */

    public final String getName() {

        return this.name;
    }

    /**
     * sets the value of the property name.
     *
     * @param name new dataType property value
     */

    public final void setName(String name) {

        this.name = name;
    }

    /**
     * gets the value of the property address.
     *
     * @return property address.
     */

    public final String getAddress() {

        return this.address;
    }

    /**
     * sets the value of the property address.
     *
     * @param address new dataType property value
     */

    public final void setAddress(String address) {

        this.address = address;
    }

    /**
     * gets the value of the property city.
     *
     * @return property city.
     */

    public final String getCity() {

        return this.city;
    }

    /**
     * sets the value of the property city.
     *
     * @param city new dataType property value
     */

    public final void setCity(String city) {

        this.city = city;
    }


    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");


        sb.append("\"name\":");
        // A null field is appended as the bare word null, not a quoted string, e.g.
        // {"name":null,"address":"Main 1",...}.
        sb.append(name != null ? "\"" + name + "\"" : null);


        sb.append(",\"address\":");
        sb.append(address != null ? "\"" + address + "\"" : null);


        sb.append(",\"city\":");
        sb.append(city != null ? "\"" + city + "\"" : null);


        // The key here is country-code, not the field name.
        sb.append(",\"country-code\":");
        sb.append(countryCode != null ? "\"" + countryCode + "\"" : null);


        sb.append("}");
        return sb.toString();
    }


    @Override
    public int describeContents() {
        // Nothing in this object holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * (non-Javadoc)
     *
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {


        // This order must stay in step with the Parcel constructor.
        ParcelUtil.writeObject(parcel, this.name);


        ParcelUtil.writeObject(parcel, this.address);


        ParcelUtil.writeObject(parcel, this.city);


        ParcelUtil.writeObject(parcel, this.countryCode);
    }


}
