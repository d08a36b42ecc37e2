/*
 * Holds a part-of-week label and a working-time String, parcels them in that order and renders
 * both as JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class WorkingHoursByDayTN implements IDataObject {

    private String partOfWeek;
    private String workingTime;

    public WorkingHoursByDayTN() {
    }

    /**
     * Must read in the order writeToParcel writes; both fields are Strings, so swapping them would
     * go unnoticed instead of failing a cast.
     */
    public WorkingHoursByDayTN(Parcel parcel) {
        this.partOfWeek = (String) ParcelUtil.readObject(parcel);
        this.workingTime = (String) ParcelUtil.readObject(parcel);
    }

    public final void setPartOfWeek(String partOfWeek) {
        this.partOfWeek = partOfWeek;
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
        // Absent fields become the bare word null; present ones are wrapped in double quotes
        // without other changes.
        final StringBuilder stringRepresentation = new StringBuilder()
            .append("{")
            .append("\"part-of-week\":").append(this.partOfWeek != null ? "\"" + this.partOfWeek + "\"" : null)
            .append(",\"working-time\":").append(this.workingTime != null ? "\"" + this.workingTime + "\"" : null)
            .append("}");
        return stringRepresentation.toString();
    }

    public static final Parcelable.Creator CREATOR = new WorkingHoursByDayTNCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.partOfWeek);
        ParcelUtil.writeObject(parcel, this.workingTime);
    }
}
