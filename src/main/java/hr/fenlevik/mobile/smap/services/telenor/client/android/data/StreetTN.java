/*
 * Holds one street record (name, alternative names, code, place name and country name) and moves
 * it through an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * the same order: name, count of alternative names, the list itself, code, place name, country
 * name. Changing one side without the other misreads every later field. toString renders the same
 * values as a JSON-like object.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

@SuppressWarnings({"UnusedDeclaration"})
public class StreetTN implements IDataObject
{
    private String name;
    private ArrayList<String> alternativeNames;
    private String code;
    private String placeName;
    private String countryName;

    public StreetTN()
    {
    }

    // Rebuilds an instance from a parcel written by writeToParcel, so the reads must follow the
    // exact write order.
    public StreetTN(final Parcel inParcel)
    {
        setName((String) ParcelUtil.readObject(inParcel));
        // The count is unboxed as the list's initial capacity, so it must be present. readList
        // then fills the list from the parcel itself.
        final Integer size = (Integer) ParcelUtil.readObject(inParcel);
        alternativeNames = new ArrayList<String>(size);
        inParcel.readList(alternativeNames, getClass().getClassLoader());
        setCode((String) ParcelUtil.readObject(inParcel));
        setPlaceName((String) ParcelUtil.readObject(inParcel));
        setCountryName((String) ParcelUtil.readObject(inParcel));
    }

    public final void setName(final String inName)
    {
        name = inName;
    }

    public final String getName()
    {
        return name;
    }

    // Creates the list on first use, so callers and writeToParcel never see null. The returned
    // list is the live field, so items that callers add are kept.
    public final ArrayList<String> getAlternativeNames()
    {
        if (alternativeNames == null)
        {
            alternativeNames = new ArrayList<String>();
        }
        return alternativeNames;
    }

    public final void setCode(final String inCode)
    {
        code = inCode;
    }

    public final String getCode()
    {
        return code;
    }

    public final void setPlaceName(final String inPlaceName)
    {
        placeName = inPlaceName;
    }

    public final void setCountryName(final String inCountryName)
    {
        countryName = inCountryName;
    }

    // Android looks up this public static field to rebuild instances from a parcel.
    public static final Parcelable.Creator CREATOR = new StreetTNCreator();

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel inParcel, final int inFlags)
    {
        ParcelUtil.writeObject(inParcel, name);
        // Because this goes through the getter, a list that was never set is written as count 0
        // followed by an empty list.
        ParcelUtil.writeObject(inParcel, getAlternativeNames().size());
        inParcel.writeList(getAlternativeNames());
        ParcelUtil.writeObject(inParcel, code);
        ParcelUtil.writeObject(inParcel, placeName);
        ParcelUtil.writeObject(inParcel, countryName);
    }

    @Override
    public String toString()
    {
        // Null fields come out as a bare null and set ones are quoted, e.g. name Main gives
        // "name":"Main". The list uses ArrayList's own form, such as [A, B], with no quotes around
        // items.
        return "{" +
               "\"name\":" + (name != null ? "\"" + name + "\"" : null) +
               ",\"alternative-names\":" + getAlternativeNames() +
               ",\"code\":" + (code != null ? "\"" + code + "\"" : null) +
               ",\"place-name\":" + (placeName != null ? "\"" + placeName + "\"" : null) +
               ",\"country-name\":" + (countryName != null ? "\"" + countryName + "\"" : null) +
               "}";
    }
}
