/*
 * Carries a preferred language plus two lists, opt-ins and opt-outs, and parcels them for Android.
 * The list getters create empty lists on demand. Because toString and writeToParcel go through
 * those getters, they never see null and leave an empty list stored in the field. Each list is
 * parcelled as its size followed by Parcel.writeList, and the Parcel constructor must read that
 * same sequence.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class ContactPreferenceTN implements IDataObject
{
    private String preferredLanguage;
    private ArrayList optIns;
    private ArrayList optOuts;

    public ContactPreferenceTN() {}

    public ContactPreferenceTN(Parcel parcel)
    {
        this.preferredLanguage = (String) ParcelUtil.readObject(parcel);
        Integer size = (Integer) ParcelUtil.readObject(parcel);
        this.optIns = new ArrayList(size);
        // The size read just before only sets the initial capacity. readList itself fills the list
        // and uses this class's loader to instantiate any Parcelable elements.
        parcel.readList(optIns, this.getClass().getClassLoader());
        size = (Integer) ParcelUtil.readObject(parcel);
        this.optOuts = new ArrayList(size);
        parcel.readList(optOuts, this.getClass().getClassLoader());
    }

    public ContactPreferenceTN(String preferredLanguage, ArrayList optIns, ArrayList optOuts)
    {
        this.preferredLanguage = preferredLanguage;
        this.optIns = optIns;
        this.optOuts = optOuts;
    }

    public final String getPreferredLanguage()
    {
        return preferredLanguage;
    }

    public final void setPreferredLanguage(String preferredLanguage)
    {
        this.preferredLanguage = preferredLanguage;
    }

    /**
     * Returns the stored list itself rather than a copy. There is no setter for either list, so
     * callers add or remove entries on the returned list in place.
     */
    public final ArrayList getOptIns()
    {
        if (optIns == null) {
            optIns = new ArrayList();
        }
        return optIns;
    }

    public final ArrayList getOptOuts()
    {
        if (optOuts == null) {
            optOuts = new ArrayList();
        }
        return optOuts;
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
        builder.append("\"preferred-language\":").append(preferredLanguage != null ? '"' + preferredLanguage + '"' : null);
        // Both lists print through ArrayList.toString, for example [a, b], or [] when empty.
        builder.append(",\"opt-ins\":").append(getOptIns());
        builder.append(",\"opt-outs\":").append(getOptOuts());
        builder.append("}");

        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int ignored)
    {
        ParcelUtil.writeObject(parcel, preferredLanguage);
        ParcelUtil.writeObject(parcel, getOptIns().size());
        parcel.writeList(getOptIns());
        ParcelUtil.writeObject(parcel, getOptOuts().size());
        parcel.writeList(getOptOuts());
    }

    public static final Parcelable.Creator CREATOR = new ContactPreferenceTNCreator();
}
