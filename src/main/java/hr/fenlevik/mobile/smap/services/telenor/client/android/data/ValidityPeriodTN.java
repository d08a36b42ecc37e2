/*
 * Holds an optional start and end Calendar and parcels them as two consecutive objects, start
 * first. toString renders both as JSON-like text, printing null for a missing date and otherwise
 * formatting each date in its own calendar's time zone.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ValidityPeriodTN implements IDataObject {

    private Calendar startDate;
    private Calendar endDate;

    public ValidityPeriodTN() {
    }

    /**
     * Reads must mirror writeToParcel, start then end; since both are Calendars, swapping them
     * would exchange the dates silently instead of failing a cast.
     */
    public ValidityPeriodTN(Parcel parcel) {
        this.startDate = (Calendar) ParcelUtil.readObject(parcel);
        this.endDate = (Calendar) ParcelUtil.readObject(parcel);
    }

    public final Calendar getStartDate() {
        return this.startDate;
    }

    public final void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public final Calendar getEndDate() {
        return this.endDate;
    }

    public final void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        final StringBuilder stringRepresentation = new StringBuilder();
        stringRepresentation.append("{");
        stringRepresentation.append("\"start-date\":");
        if (this.startDate != null) {
            // The formatter takes this calendar's zone, so the printed offset is the one stored
            // with the date, not the device's.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            dateFormat.setTimeZone(this.startDate.getTimeZone());
            stringRepresentation.append("\"").append(dateFormat.format(this.startDate.getTime())).append("\"");
        } else stringRepresentation.append("null");
        stringRepresentation.append(",\"end-date\":");
        if (this.endDate != null) {
            // A separate formatter is set to the end date's zone, so the end date keeps its own
            // offset even when the two calendars use different zones.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            dateFormat.setTimeZone(this.endDate.getTimeZone());
            stringRepresentation.append("\"").append(dateFormat.format(this.endDate.getTime())).append("\"");
        } else stringRepresentation.append("null");
        stringRepresentation.append("}");
        return stringRepresentation.toString();
    }

    public static final Parcelable.Creator CREATOR = new ValidityPeriodTNCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.startDate);
        ParcelUtil.writeObject(parcel, this.endDate);
    }
}
