/*
 * Holds a validity flag, a PAC string and a description, with getters for the flag and the PAC.
 * All three pass through an Android Parcel in the order flag, PAC, description, and toString
 * prints the flag under the key is-valid.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class AddressPacTN implements IDataObject {

    /**
     * The flag is boxed so it can be null as well as true or false, and callers of getValid must
     * handle all three cases.
     */
    private Boolean valid;

    private String pac;

    private String description;

    public final void setValid(Boolean valid) {
        this.valid = valid;
    }

    public final Boolean getValid() {
        return valid;
    }

    public final void setPac(String pac) {
        this.pac = pac;
    }

    public final String getPac() {
        return pac;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public static final Parcelable.Creator CREATOR = new AddressPacTNCreator();

    public AddressPacTN() {}

    public AddressPacTN(Parcel in) {
        // The flag is read as an object and cast to Boolean, so the slot written by writeToParcel
        // must hold a Boolean or null.
        this.valid = (Boolean) ParcelUtil.readObject(in);
        this.pac = (String) ParcelUtil.readObject(in);
        this.description = (String) ParcelUtil.readObject(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder objectString = new StringBuilder();
        objectString.append("{");
        objectString.append("\"is-valid\":");
        // The flag is appended unquoted, printing true, false, or null when unset.
        objectString.append(valid);
        objectString.append(",\"pac\":");
        objectString.append(pac != null ? "\"" + pac + "\"" : null);
        objectString.append(",\"description\":");
        objectString.append(description != null ? "\"" + description + "\"" : null);
        objectString.append("}");
        return objectString.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written in the same order the constructor reads, with the description last.
        ParcelUtil.writeObject(out, valid);
        ParcelUtil.writeObject(out, pac);
        ParcelUtil.writeObject(out, description);
    }
}
