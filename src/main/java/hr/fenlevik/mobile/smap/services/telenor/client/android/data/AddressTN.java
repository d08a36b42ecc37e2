/*
 * Holds a full postal address as thirteen strings plus a nested LocationTN, and copies all
 * fourteen values into and out of an Android Parcel by position. Setters fill every field, while
 * getters return only the street, building, city and location. writeToParcel and the Parcel
 * constructor share one fixed field order, with text first and location last, so any change must
 * touch both in step. toString turns the same fields into a one-line JSON-like object with
 * hyphenated keys.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class AddressTN implements IDataObject {

    /**
     * A free-text form of the address, stored beside the structured parts; nothing here derives it
     * from them or checks that they agree.
     */
    private String text;

    private String street;

    private String building;

    private String door;

    private String floor;

    /**
     * The code and its name are stored and set separately, and the class does not keep them
     * consistent.
     */
    private String addressCode;

    private String addressCodeName;

    private String city;

    private String place;

    private String placeName;

    private String countryCode;

    private String countryName;

    private String state;

    /**
     * A nested object that is read and written through ParcelUtil like the strings and printed
     * through its own toString.
     */
    private LocationTN location;

    public final void setText(String text) {
        this.text = text;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final String getStreet() {
        return street;
    }

    public final void setBuilding(String building) {
        this.building = building;
    }

    public final String getBuilding() {
        return building;
    }

    public final void setDoor(String door) {
        this.door = door;
    }

    public final void setFloor(String floor) {
        this.floor = floor;
    }

    public final void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public final void setAddressCodeName(String addressCodeName) {
        this.addressCodeName = addressCodeName;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setPlace(String place) {
        this.place = place;
    }

    public final void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public final void setState(String state) {
        this.state = state;
    }

    /**
     * Stores the reference that is passed in, and getLocation returns that same object, not a
     * copy.
     */
    public final void setLocation(LocationTN location) {
        this.location = location;
    }

    public final LocationTN getLocation() {
        return location;
    }

    public static final Parcelable.Creator CREATOR = new AddressTNCreator();

    public AddressTN() {}

    /**
     * Fourteen positional reads in the order text, street, building, door, floor, address code,
     * code name, city, place, place name, country code, country name, state, location. A missing
     * or extra read in either method shifts every later field.
     */
    public AddressTN(Parcel in) {
        this.text = (String) ParcelUtil.readObject(in);
        this.street = (String) ParcelUtil.readObject(in);
        this.building = (String) ParcelUtil.readObject(in);
        this.door = (String) ParcelUtil.readObject(in);
        this.floor = (String) ParcelUtil.readObject(in);
        this.addressCode = (String) ParcelUtil.readObject(in);
        this.addressCodeName = (String) ParcelUtil.readObject(in);
        this.city = (String) ParcelUtil.readObject(in);
        this.place = (String) ParcelUtil.readObject(in);
        this.placeName = (String) ParcelUtil.readObject(in);
        this.countryCode = (String) ParcelUtil.readObject(in);
        this.countryName = (String) ParcelUtil.readObject(in);
        this.state = (String) ParcelUtil.readObject(in);
        // This is the last slot, and the cast fails at runtime if the parcel holds anything other
        // than a LocationTN or null here.
        this.location = (LocationTN) ParcelUtil.readObject(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder objectString = new StringBuilder();
        // Example: with only street "Main Street" and city "Springfield" set, the output starts
        // {"text":null,"street":"Main Street","building":null and still lists every later key. The
        // shape of the output therefore never depends on which fields are filled.
        objectString.append("{");
        objectString.append("\"text\":");
        objectString.append(text != null ? "\"" + text + "\"" : null);
        objectString.append(",\"street\":");
        objectString.append(street != null ? "\"" + street + "\"" : null);
        objectString.append(",\"building\":");
        objectString.append(building != null ? "\"" + building + "\"" : null);
        objectString.append(",\"door\":");
        objectString.append(door != null ? "\"" + door + "\"" : null);
        objectString.append(",\"floor\":");
        objectString.append(floor != null ? "\"" + floor + "\"" : null);
        objectString.append(",\"address-code\":");
        objectString.append(addressCode != null ? "\"" + addressCode + "\"" : null);
        objectString.append(",\"address-code-name\":");
        objectString.append(addressCodeName != null ? "\"" + addressCodeName + "\"" : null);
        objectString.append(",\"city\":");
        objectString.append(city != null ? "\"" + city + "\"" : null);
        objectString.append(",\"place\":");
        objectString.append(place != null ? "\"" + place + "\"" : null);
        objectString.append(",\"place-name\":");
        objectString.append(placeName != null ? "\"" + placeName + "\"" : null);
        objectString.append(",\"country-code\":");
        objectString.append(countryCode != null ? "\"" + countryCode + "\"" : null);
        objectString.append(",\"country-name\":");
        objectString.append(countryName != null ? "\"" + countryName + "\"" : null);
        objectString.append(",\"state\":");
        objectString.append(state != null ? "\"" + state + "\"" : null);
        objectString.append(",\"location\":");
        // Unlike the strings, the location is not wrapped in quotes, because its own toString
        // produces the nested text.
        objectString.append(location);
        objectString.append("}");
        return objectString.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Keep this sequence identical to the constructor's reads.
        ParcelUtil.writeObject(out, text);
        ParcelUtil.writeObject(out, street);
        ParcelUtil.writeObject(out, building);
        ParcelUtil.writeObject(out, door);
        ParcelUtil.writeObject(out, floor);
        ParcelUtil.writeObject(out, addressCode);
        ParcelUtil.writeObject(out, addressCodeName);
        ParcelUtil.writeObject(out, city);
        ParcelUtil.writeObject(out, place);
        ParcelUtil.writeObject(out, placeName);
        ParcelUtil.writeObject(out, countryCode);
        ParcelUtil.writeObject(out, countryName);
        ParcelUtil.writeObject(out, state);
        ParcelUtil.writeObject(out, location);
    }
}
