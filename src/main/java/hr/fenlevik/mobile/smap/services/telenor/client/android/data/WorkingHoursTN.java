/*
 * Holds a period description and a working-time String, parcels them in that order and renders
 * both as JSON-like text with hyphenated keys.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class WorkingHoursTN implements IDataObject {

    private String periodDescription;
    private String workingTime;

    public WorkingHoursTN() {
    }

    /**
     * Must read in the order writeToParcel writes; both fields are Strings, so a swap would
     * silently exchange description and time instead of failing a cast.
     */
    public WorkingHoursTN(Parcel parcel) {
        this.periodDescription = (String) ParcelUtil.readObject(parcel);
        this.workingTime = (String) ParcelUtil.readObject(parcel);
    }

    public final String getPeriodDescription() {
        return this.periodDescription;
    }

    public final void setPeriodDescription(String periodDescription) {
        this.periodDescription = periodDescription;
    }

    public final String getWorkingTime() {
        return this.workingTime;
    }

    public final void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // A null field appends the bare word null because StringBuilder.append writes "null" for a
        // null String; set values are wrapped in double quotes.
        final StringBuilder stringRepresentation = new StringBuilder()
            .append("{")
            .append("\"period-description\":").append(this.periodDescription != null ? "\"" + this.periodDescription + "\"" : null)
            .append(",\"working-time\":").append(this.workingTime != null ? "\"" + this.workingTime + "\"" : null)
            .append("}");
        return stringRepresentation.toString();
    }

    public static final Parcelable.Creator CREATOR = new WorkingHoursTNCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.periodDescription);
        ParcelUtil.writeObject(parcel, this.workingTime);
    }
}
