/*
 * Holds a Long MAC value and a validTo string, with getters and setters, and passes them between
 * Android components as a Parcelable. writeToParcel writes the two fields in the same order the
 * Parcel constructor reads them back. ResultHolderMcashCreator calls that constructor during
 * unparcelling.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class ResultHolderMcash implements IDataObject {


    private Long macValue;
    private String validTo;
    public final void setMacValue(Long mac)
    {
        this.macValue = mac;
    }

    public final void setValidTo(String valid)
    {
        this.validTo = valid;
    }

    public final Long getMacValue()
    {
        return this.macValue;
    }

    public final String getValidTo()
    {
        return this.validTo;
    }

    public ResultHolderMcash() {
    }

    /**
     * Reads macValue first and then validTo, matching the order in writeToParcel. A different
     * order would fail the Long cast.
     */
    public ResultHolderMcash(Parcel in) {
        this.macValue = (Long) ParcelUtil.readObject(in);
        this.validTo = (String) ParcelUtil.readObject(in);
    }

    public static final Parcelable.Creator CREATOR = new ResultHolderMcashCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("{");
        // macValue is a Long, so it prints unquoted. For example, 42 and a null validTo give
        // {"mac-value":42,"valid-to":null}.
        sb.append("\"mac-value\":").append(macValue);
        sb.append(",\"valid-to\":").append(validTo != null ? "\"" + validTo + "\"" : null);

        sb.append("}");

        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, macValue);
        ParcelUtil.writeObject(dest, validTo);
    }
}
