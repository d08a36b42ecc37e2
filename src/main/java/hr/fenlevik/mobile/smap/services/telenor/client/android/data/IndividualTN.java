/*
 * Holds a person's name, gender, birth date, citizenship, contacts and postal address, and renders
 * them as a JSON-like string or writes them to an Android Parcel. writeToParcel and the Parcel
 * constructor share one fixed field sequence, so the two must change together. The contacts list
 * travels as a count followed by its elements. getContacts creates an empty list on demand, so
 * both methods can iterate it without a null check.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class IndividualTN implements IDataObject {
    private java.lang.String fullName;
    public final String getFullName() {return fullName;}
    public final void setFullName(String _fullName) {fullName = _fullName;}
    
    private java.lang.String gender;
    public final void setGender(String _gender) {gender = _gender;}
    public final String getGender() {return gender;}
    
    private java.util.Calendar birthDate;
    public final void setBirthDate(Calendar _birthDate) {birthDate = _birthDate;}
    public final Calendar getBirthDate() {return birthDate;}
    
    private java.lang.String primaryCitizenship;
    public final void setPrimaryCitizenship(String _primaryCitizenship) {primaryCitizenship = _primaryCitizenship;}
    public final String getPrimaryCitizenship() {return primaryCitizenship;}
    
    private java.util.ArrayList contacts;
    /**
     * A null field is replaced by a new empty list that is stored, so an unset list prints as []
     * and is written with a count of 0.
     */
    public final ArrayList getContacts() {if (contacts == null) { contacts = new java.util.ArrayList(); } return contacts;}
    public final void setContacts(ArrayList _contacts) {contacts = _contacts;}
        
    private PartyPostalAddressTN postalLegalAddress;
    public final void setPostalLegalAddress(PartyPostalAddressTN _postalLegalAddress) {postalLegalAddress = _postalLegalAddress;}
    public final PartyPostalAddressTN getPostalLegalAddress() {return postalLegalAddress;}
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public IndividualTN() {}

    /**
     * Strings are quoted, objects and lists use their own toString, and nulls print as the bare
     * word null. Only the birth date goes through a formatter.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"full-name\":");builder.append(this.fullName != null ? "\"" + this.fullName + "\"" : null);
        builder.append(",\"gender\":");builder.append(this.gender != null ? "\"" + this.gender + "\"" : null);
        // The birth date is printed in quotes. For example, "05-03-1990 00:00:00.000 +0100" is
        // printed for a calendar one hour ahead of UTC, and a missing date prints as null.
        builder.append(",\"birth-date\":");
        if (this.birthDate != null) {
            // formatted in the calendar's own time zone
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            format.setTimeZone(this.birthDate.getTimeZone());
            builder.append("\"").append(format.format(this.birthDate.getTime())).append("\"");
        } else {
            builder.append("null");
        }
        builder.append(",\"primary-citizenship\":");builder.append(this.primaryCitizenship != null ? "\"" + this.primaryCitizenship + "\"" : null);
        builder.append(",\"contacts\":");builder.append(this.getContacts());
        builder.append(",\"postal-legal-address\":");builder.append(this.postalLegalAddress);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. For example, with two
     * contacts the sequence is fullName, gender, birthDate, primaryCitizenship, 2, c1, c2,
     * postalLegalAddress.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, this.fullName);
        ParcelUtil.writeObject(dest, this.gender);
        ParcelUtil.writeObject(dest, this.birthDate);
        ParcelUtil.writeObject(dest, this.primaryCitizenship);
        ParcelUtil.writeObject(dest, this.getContacts().size());
        // Every contact must be a PartyDataContactTN, otherwise this loop throws
        // ClassCastException.
        for (PartyDataContactTN o : (ArrayList<PartyDataContactTN>) this.getContacts()) {
            ParcelUtil.writeObject(dest, o);
        }
        ParcelUtil.writeObject(dest, this.postalLegalAddress);
    }

    public IndividualTN(Parcel src) {
        this.fullName = ParcelUtil.readObject(src);
        this.gender = ParcelUtil.readObject(src);
        this.birthDate = ParcelUtil.readObject(src);
        this.primaryCitizenship = ParcelUtil.readObject(src);
        // The count is unboxed to size the list, so a null count throws NullPointerException.
        // Otherwise listLength1-- > 0 reads exactly that many elements before postalLegalAddress.
        java.lang.Integer listLength1 = ParcelUtil.readObject(src);
        this.contacts = new java.util.ArrayList (listLength1);
        while (listLength1-- > 0) {
            this.contacts.add(PartyDataContactTN.class.cast(ParcelUtil.readObject(src)));
        }
        this.postalLegalAddress = ParcelUtil.readObject(src);
    }

    /**
     * This is the static creator that Android's Parcelable mechanism looks up for this class.
     */
    public static final Parcelable.Creator CREATOR = new IndividualTNCreator();
}
