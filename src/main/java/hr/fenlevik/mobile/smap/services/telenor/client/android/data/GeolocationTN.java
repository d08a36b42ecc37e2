/*
 * Holds a geographic point as latitude and longitude strings, a mapped address and a location key,
 * and moves it across Android components as a Parcelable. The three-argument constructor and the
 * setters cover only the coordinates and the address. locationKey has no setter and gets a value
 * only in the Parcel constructor, so only instances rebuilt from a parcel can carry a non-null
 * key. All four fields are written and read in the same order.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class GeolocationTN implements IDataObject {

    /**
     * Coordinates are kept as text and pass through without parsing or range checks.
     */
    private String latitude;

    private String longitude;

    private String mappedAddress;
    private String locationKey;

    /**
     * Leaves locationKey null.
     */
    public GeolocationTN(String latitude, String longitude, String mappedAddress) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.mappedAddress = mappedAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMappedAddress() {
        return mappedAddress;
    }

    public void setMappedAddress(String mappedAddress) {
        this.mappedAddress = mappedAddress;
    }

    public GeolocationTN() {
    }

    /**
     * Reads the four fields in writeToParcel's order, including locationKey, which is set nowhere
     * else.
     */
    public GeolocationTN(Parcel in) {
        latitude = (String) ParcelUtil.readObject(in);
        longitude = (String) ParcelUtil.readObject(in);
        mappedAddress = (String) ParcelUtil.readObject(in);
        locationKey = (String) ParcelUtil.readObject(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtil.writeObject(out, latitude);
        ParcelUtil.writeObject(out, longitude);
        ParcelUtil.writeObject(out, mappedAddress);
        ParcelUtil.writeObject(out, locationKey);
    }

    /**
     * Android finds this field by the name CREATOR when it unmarshals an instance.
     */
    public static final Parcelable.Creator CREATOR = new GeolocationTNCreator();

    @Override
    public String toString() {
        // locationKey is left out of this text. Unset fields print as a bare null.
        return "{"
               + "\"lat\":" + (latitude != null ? "\"" + latitude + "\"" : null)
               + ",\"lon\":" + (longitude != null ? "\"" + longitude + "\"" : null)
               + ",\"mapped-address\":" + (mappedAddress != null ? "\"" + mappedAddress + "\"" : null)
               + "}";
    }

    public final String getLocationKey() {
        return locationKey;
    }
}
