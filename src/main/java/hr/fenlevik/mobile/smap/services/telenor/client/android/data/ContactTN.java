/*
 * Describes one contact entry: usage, kind and details strings, a primary flag that can be true,
 * false or null, and an optional nested ContactPreferenceTN. These are parcelled in a fixed order
 * for Android. The nested preference travels inside the same Parcel through ParcelUtil and is cast
 * back on read, so its parcel layout becomes part of this one.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class ContactTN implements IDataObject
{
    private ContactPreferenceTN contactPreference;
    private String kind;
    private String usage;
    private Boolean primary;
    private String details;

    public ContactTN() {}

    /**
     * Reads usage, kind, details, primary and then the preference, in the order writeToParcel
     * writes them. A stream written in another order either fails on the Boolean or
     * ContactPreferenceTN cast or silently swaps the three string fields.
     */
    public ContactTN(Parcel parcel)
    {
        this.usage = (String) ParcelUtil.readObject(parcel);
        this.kind = (String) ParcelUtil.readObject(parcel);
        this.details = (String) ParcelUtil.readObject(parcel);
        this.primary = (Boolean) ParcelUtil.readObject(parcel);
        this.contactPreference = (ContactPreferenceTN) ParcelUtil.readObject(parcel);
    }

    public final String getKind()
    {
        return kind;
    }

    public final void setContactPreference(ContactPreferenceTN contactPreference)
    {
        this.contactPreference = contactPreference;
    }

    public final void setPrimary(Boolean primary)
    {
        this.primary = primary;
    }

    public final void setUsage(String usage)
    {
        this.usage = usage;
    }

    public final String getDetails()
    {
        return details;
    }

    public final void setKind(String kind)
    {
        this.kind = kind;
    }

    public final Boolean getPrimary()
    {
        return primary;
    }

    public final void setDetails(String details)
    {
        this.details = details;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"usage\":").append(usage != null ? '"' + usage + '"' : null);
        builder.append(",\"kind\":").append(kind != null ? '"' + kind + '"' : null);
        builder.append(",\"details\":").append(details != null ? '"' + details + '"' : null);
        // primary is appended unquoted as true, false or null. The preference appears as a nested
        // object through its own toString, or as null.
        builder.append(",\"is-primary\":").append(primary);
        builder.append(",\"contact-preference\":").append(contactPreference);
        builder.append("}");

        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int ignored)
    {
        ParcelUtil.writeObject(parcel, usage);
        ParcelUtil.writeObject(parcel, kind);
        ParcelUtil.writeObject(parcel, details);
        ParcelUtil.writeObject(parcel, primary);
        ParcelUtil.writeObject(parcel, contactPreference);
    }

    public static final Parcelable.Creator CREATOR = new ContactTNCreator();
}
