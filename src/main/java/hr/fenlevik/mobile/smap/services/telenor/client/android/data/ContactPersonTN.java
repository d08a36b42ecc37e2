/*
 * Holds one contact person's first and last name, email, fax number and phone number as plain
 * strings and carries them between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel are a matched pair that must read and write the five strings in the same order.
 * toString renders the same fields as JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class ContactPersonTN implements IDataObject
{
    private String lastName;
    private String phoneNumber;
    private String firstName;
    private String faxNumber;
    private String email;

    public ContactPersonTN() {}

    /**
     * Rebuilds an instance by reading first name, last name, email, fax and phone in exactly the
     * order writeToParcel writes them. Adding, removing or swapping a field on only one side
     * shifts every later value into the wrong field.
     */
    public ContactPersonTN(Parcel parcel)
    {
        this.firstName = (String) ParcelUtil.readObject(parcel);
        this.lastName = (String) ParcelUtil.readObject(parcel);
        this.email = (String) ParcelUtil.readObject(parcel);
        this.faxNumber = (String) ParcelUtil.readObject(parcel);
        this.phoneNumber = (String) ParcelUtil.readObject(parcel);
    }

    public ContactPersonTN(String firstName, String lastName, String email, String faxNumber, String phoneNumber)
    {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.faxNumber = faxNumber;
        this.phoneNumber = phoneNumber;
    }

    public final String getFirstName()
    {
        return firstName;
    }

    public final void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public final String getLastName()
    {
        return lastName;
    }

    public final void setLastName(String lastName)
    {
        this.lastName = lastName;
    }


    public final String getEmail()
    {
        return email;
    }

    public final void setEmail(String email)
    {
        this.email = email;
    }

    public final String getFaxNumber()
    {
        return faxNumber;
    }

    public final void setFaxNumber(String faxNumber)
    {
        this.faxNumber = faxNumber;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public final String getPhoneNumber()
    {
        return phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString()
    {
        // Builds JSON-like text with hyphenated keys. A set value is wrapped in double quotes, and
        // a null field prints as a bare null. For example, with only the first name set to A the
        // text starts {"first-name":"A","last-name":null and ends with "phone-number":null}.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"first-name\":").append(firstName != null ? '"' + firstName + '"' : null);
        builder.append(",\"last-name\":").append(lastName != null ? '"' + lastName + '"' : null);
        builder.append(",\"email\":").append(email != null ? '"' + email + '"' : null);
        builder.append(",\"fax-number\":").append(faxNumber != null ? '"' + faxNumber + '"' : null);
        builder.append(",\"phone-number\":").append(phoneNumber != null ? '"' + phoneNumber + '"' : null);
        builder.append("}");

        return builder.toString();
    }

    /**
     * The flags argument is ignored. The five fields go through ParcelUtil in the order the Parcel
     * constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int ignored)
    {
        ParcelUtil.writeObject(parcel, firstName);
        ParcelUtil.writeObject(parcel, lastName);
        ParcelUtil.writeObject(parcel, email);
        ParcelUtil.writeObject(parcel, faxNumber);
        ParcelUtil.writeObject(parcel, phoneNumber);
    }

    /**
     * Android's Parcelable mechanism looks up this public static field by name to recreate
     * instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ContactPersonTNCreator();
}
