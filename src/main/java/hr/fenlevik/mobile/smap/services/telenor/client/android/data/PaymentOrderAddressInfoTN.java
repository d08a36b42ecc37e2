/*
 * Holds a postal address as five strings and moves it across Android Parcels. The Parcel
 * constructor reads the fields back in the same order that writeToParcel writes them: street,
 * city, country name, country code, zip code. The two must always change together. toString
 * renders the same five fields as JSON-like text with hyphenated keys.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PaymentOrderAddressInfoTN
    implements IDataObject
{
    /**
     * The platform looks up the Parcelable creator by this exact public static name when it
     * rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new PaymentOrderAddressInfoTNCreator();
    private String street;
    private String city;
    private String countryName;
    private String countryCode;
    private String zipCode;

    public PaymentOrderAddressInfoTN()
    {
    }

    /**
     * Reads five values in the fixed write order and casts each one to String. Because every field
     * is a String, moving one line here without the matching line in writeToParcel would not fail
     * a cast. It would silently put each value into the wrong field.
     */
    public PaymentOrderAddressInfoTN(Parcel parcel)
    {
        street = (String)ParcelUtil.readObject(parcel);
        city = (String)ParcelUtil.readObject(parcel);
        countryName = (String)ParcelUtil.readObject(parcel);
        countryCode = (String)ParcelUtil.readObject(parcel);
        zipCode = (String)ParcelUtil.readObject(parcel);
    }

    /**
     * Stores the arguments as given, with no checks, so any of them may be null.
     */
    public PaymentOrderAddressInfoTN(String street, String city, String countryName, String countryCode, String zipCode)
    {
        this.street = street;
        this.city = city;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.zipCode = zipCode;
    }

    public final String getStreet()
    {
        return street;
    }

    public final void setStreet(String street)
    {
        this.street = street;
    }

    public final String getCity()
    {
        return city;
    }

    public final void setCity(String city)
    {
        this.city = city;
    }

    public final String getCountryName()
    {
        return countryName;
    }

    public final void setCountryName(String countryName)
    {
        this.countryName = countryName;
    }

    public final String getCountryCode()
    {
        return countryCode;
    }

    public final void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    /**
     * Zero reports that the parcelled form has no special contents, such as file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public final String getZipCode()
    {
        return zipCode;
    }

    public final void setZipCode(String zipCode)
    {
        this.zipCode = zipCode;
    }

    @Override
    public String toString()
    {
        // A null field prints as bare null, and a set field is wrapped in double quotes with its
        // characters appended as they are. For example, street Main and city null give
        // {"street":"Main","city":null,...}.
        return (new StringBuilder()).append("{\"street\":").append(street == null ? null : (new StringBuilder()).append("\"").append(street).append("\"").toString()).append(",\"city\":").append(city == null ? null : (new StringBuilder()).append("\"").append(city).append("\"").toString()).append(",\"country-name\":").append(countryName == null ? null : (new StringBuilder()).append("\"").append(countryName).append("\"").toString()).append(",\"country-code\":").append(countryCode == null ? null : (new StringBuilder()).append("\"").append(countryCode).append("\"").toString()).append(",\"zip-code\":").append(zipCode == null ? null : (new StringBuilder()).append("\"").append(zipCode).append("\"").toString()).append("}").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // This write order is the layout that the Parcel constructor reads, so keep the two in
        // step when adding or removing a field.
        ParcelUtil.writeObject(parcel, street);
        ParcelUtil.writeObject(parcel, city);
        ParcelUtil.writeObject(parcel, countryName);
        ParcelUtil.writeObject(parcel, countryCode);
        ParcelUtil.writeObject(parcel, zipCode);
    }

}
