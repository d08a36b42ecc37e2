/*
 * Holds a postal address as seven strings, from country and locality codes down to building, floor
 * and apartment, and copies them to and from Android parcels. The Parcel constructor and
 * writeToParcel handle the fields in the same fixed order, so a field that is added or moved must
 * change in both. toString gives JSON-like text with hyphenated keys, quoting each value or
 * printing null.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Every field is a plain string, and the setters store null or empty values as given, with no
 * checks.
 */
public class PartyDataAddressTN implements IDataObject {

    private String countryCode;
    private String localityCode;
    private String streetName;
    private String streetCode;
    private String building;
    private String floor;
    private String apartment;

    public PartyDataAddressTN() {
    }

    /**
     * Reads seven strings in declaration order; since all share one type, a read order that drifts
     * from the write order raises no exception but silently puts values into the wrong fields.
     */
    public PartyDataAddressTN(Parcel parcel) {
        this.countryCode = (String) ParcelUtil.readObject(parcel);
        this.localityCode = (String) ParcelUtil.readObject(parcel);
        this.streetName = (String) ParcelUtil.readObject(parcel);
        this.streetCode = (String) ParcelUtil.readObject(parcel);
        this.building = (String) ParcelUtil.readObject(parcel);
        this.floor = (String) ParcelUtil.readObject(parcel);
        this.apartment = (String) ParcelUtil.readObject(parcel);
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final String getLocalityCode() {
        return localityCode;
    }

    public final void setLocalityCode(String localityCode) {
        this.localityCode = localityCode;
    }

    public final String getStreetName() {
        return streetName;
    }

    public final void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public final String getStreetCode() {
        return streetCode;
    }

    public final void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getBuilding() {
        return building;
    }

    public final void setBuilding(String building) {
        this.building = building;
    }

    public final String getFloor() {
        return floor;
    }

    public final void setFloor(String floor) {
        this.floor = floor;
    }

    public final String getApartment() {
        return apartment;
    }

    public final void setApartment(String apartment) {
        this.apartment = apartment;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"country-code\":").append((null != countryCode) ? "\"" + countryCode + "\"" : null);
        sb.append(",\"locality-code\":").append((null != localityCode) ? "\"" + localityCode + "\"" : null);
        sb.append(",\"street-name\":").append((null != streetName) ? "\"" + streetName + "\"" : null);
        sb.append(",\"street-code\":").append((null != streetCode) ? "\"" + streetCode + "\"" : null);
        sb.append(",\"building\":").append((null != building) ? "\"" + building + "\"" : null);
        sb.append(",\"floor\":").append((null != floor) ? "\"" + floor + "\"" : null);
        sb.append(",\"apartment\":").append((null != apartment) ? "\"" + apartment + "\"" : null);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.countryCode);
        ParcelUtil.writeObject(parcel, this.localityCode);
        ParcelUtil.writeObject(parcel, this.streetName);
        ParcelUtil.writeObject(parcel, this.streetCode);
        ParcelUtil.writeObject(parcel, this.building);
        ParcelUtil.writeObject(parcel, this.floor);
        ParcelUtil.writeObject(parcel, this.apartment);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * parcel.
     */
    public static final Parcelable.Creator CREATOR = new PartyDataAddressTNCreator();

}
