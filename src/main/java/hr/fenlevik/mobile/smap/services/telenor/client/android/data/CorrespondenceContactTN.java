/*
 * Holds four strings and a nested ContactPreferenceTN for one contact and moves them through an
 * Android Parcel in a fixed order shared by writeToParcel and the Parcel constructor. toString
 * shows the same values as JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
* CorrespondenceContactTN data object class.
*/
public class CorrespondenceContactTN implements IDataObject {

    //region -- Instance variables
    private String usage;
    private String kind;
    private String details;
    /**
     * The only non-string field. It is parcelled through ParcelUtil and printed through its own
     * toString, so a null prints as null.
     */
    private ContactPreferenceTN contactPreference;
    private String uri;
    //endregion

    //region -- Setters & getters

    public final String getUsage() {
        return usage;
    }

    public final void setContactPreference(ContactPreferenceTN contactPreference) {
        this.contactPreference = contactPreference;
    }

    public final void setUsage(String usage) {
        this.usage = usage;
    }

    public final String getKind() {
        return kind;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final String getDetails() {
        return details;
    }

    public final void setDetails(String details) {
        this.details = details;
    }

    public final ContactPreferenceTN getContactPreference() {
        return contactPreference;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public final String getUri() {
        return uri;
    }
    //endregion

    //region -- Overridden methods

    /**
     * Default constructor.
     */
    public CorrespondenceContactTN(){}

    /**
     * Constructor that accepts Parcel as constructor parameter.
     *
     * @param src The Parcel to read from
     */
    public CorrespondenceContactTN(Parcel src) {
        // Order must mirror writeToParcel: usage, kind, details, contactPreference, uri. A swap
        // between two strings would go unnoticed, while moving contactPreference could fail its
        // cast.
        usage = (String) ParcelUtil.readObject(src);
        kind = (String) ParcelUtil.readObject(src);
        details = (String) ParcelUtil.readObject(src);
        contactPreference = (ContactPreferenceTN) ParcelUtil.readObject(src);
        uri = (String) ParcelUtil.readObject(src);
    }

    /**
     * Constructor that accepts parameters.
     */
    public CorrespondenceContactTN(String usage, String kind, String details, ContactPreferenceTN contactPreference, String uri){
        // Assigns all five values as given, without checks; the contactPreference object is stored
        // by reference.
        this.usage = usage;
        this.kind = kind;
        this.details = details;
        this.contactPreference = contactPreference;
        this.uri = uri;
    }

    /**
     * toString method override.
     *
     * @return String which represents content of this object
     */
    @Override
    public String toString() {
        // Strings are quoted without escaping, and nulls print as the bare word null; for example,
        // a null kind gives "kind":null.
        return new StringBuilder()
        .append("{")
        .append("\"usage\":")
        .append(usage != null ? "\""+usage+"\"" : null)
        .append(",\"kind\":")
        .append(kind != null ? "\""+kind+"\"" : null)
        .append(",\"details\":")
        .append(details != null ? "\""+details+"\"" : null)
        .append(",\"contact-preference\":")
        .append(contactPreference)
        .append(",\"uri\":")
        .append(uri != null ? "\""+uri+"\"" : null)
        .append("}").toString();
    }

    /**
     * @see android.os.Parcelable
     */
    @Override
    public int describeContents() {
            // Returns 0, so no file descriptors are declared among the contents.
            return 0;
    }

    /**
     * @see android.os.Parcelable
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout; changing it requires the same change in the
        // Parcel constructor.
        ParcelUtil.writeObject(dest, usage);
        ParcelUtil.writeObject(dest, kind);
        ParcelUtil.writeObject(dest, details);
        ParcelUtil.writeObject(dest, contactPreference);
        ParcelUtil.writeObject(dest, uri);
    }

    /**
     * @see android.os.Parcelable
     */
    public static final Parcelable.Creator CREATOR = new CorrespondenceContactTNCreator();
    //endregion

}
