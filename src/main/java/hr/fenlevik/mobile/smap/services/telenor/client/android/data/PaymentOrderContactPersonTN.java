/*
 * Holds a contact person's email address, fax number, first and last name and phone number as
 * strings, and moves them across Android Parcels. The fields are filled one by one through setters
 * after the no-argument constructor, or restored from a Parcel in the order that writeToParcel
 * uses. toString renders them as JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PaymentOrderContactPersonTN
    implements IDataObject
{
    public static final Parcelable.Creator CREATOR = new PaymentOrderContactPersonTNCreator();
    private String emailAddress;
    private String faxNumber;
    private String firstName;
    private String lastName;
    private String phoneNumber;

    public PaymentOrderContactPersonTN()
    {
    }

    /**
     * Reads five strings in write order. Because all five share one type, reordering a line would
     * swap values between fields rather than fail.
     */
    public PaymentOrderContactPersonTN(Parcel parcel)
    {
        emailAddress = (String)ParcelUtil.readObject(parcel);
        faxNumber = (String)ParcelUtil.readObject(parcel);
        firstName = (String)ParcelUtil.readObject(parcel);
        lastName = (String)ParcelUtil.readObject(parcel);
        phoneNumber = (String)ParcelUtil.readObject(parcel);
    }

    public final void setEmailAddress(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }

    public final void setFaxNumber(String faxNumber)
    {
        this.faxNumber = faxNumber;
    }

    public final void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public final void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    /**
     * Zero reports that the parcelled form has no special contents, such as file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public final void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString()
    {
        // A null field prints as bare null, and a set field appears in double quotes under a
        // hyphenated key such as email-address.
        return (new StringBuilder()).append("{\"email-address\":").append(emailAddress == null ? null : (new StringBuilder()).append("\"").append(emailAddress).append("\"").toString()).append(",\"fax-number\":").append(faxNumber == null ? null : (new StringBuilder()).append("\"").append(faxNumber).append("\"").toString()).append(",\"first-name\":").append(firstName == null ? null : (new StringBuilder()).append("\"").append(firstName).append("\"").toString()).append(",\"last-name\":").append(lastName == null ? null : (new StringBuilder()).append("\"").append(lastName).append("\"").toString()).append(",\"phone-number\":").append(phoneNumber == null ? null : (new StringBuilder()).append("\"").append(phoneNumber).append("\"").toString()).append("}").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // The order must match the Parcel constructor: email, fax, first name, last name, phone
        // number.
        ParcelUtil.writeObject(parcel, emailAddress);
        ParcelUtil.writeObject(parcel, faxNumber);
        ParcelUtil.writeObject(parcel, firstName);
        ParcelUtil.writeObject(parcel, lastName);
        ParcelUtil.writeObject(parcel, phoneNumber);
    }

}
