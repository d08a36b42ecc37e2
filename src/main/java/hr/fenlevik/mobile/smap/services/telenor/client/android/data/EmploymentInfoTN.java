/*
 * Carries an employer name, an employment date, a position and a uri string through an Android
 * Parcel, and renders them as JSON-like text. The Parcel constructor must read the four values in
 * the same order writeToParcel writes them, because the stream holds only values in sequence.
 * Values are set through setters. The date prints as day-month-year, then the time with
 * milliseconds and a numeric offset, in the calendar's own zone.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * EmploymentInfoTN.
 * 
 */
public class EmploymentInfoTN implements IDataObject {

    /**
     * The creator field.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator CREATOR = new EmploymentInfoTNCreator();
    /**
     * The employer-name field.
     */
    private String employerName;
    /**
     * The employment-date field.
     */
    private Calendar employmentDate;
    /**
     * The employment-position field.
     */
    private String employmentPosition;
    /**
     * The uri field.
     */
    private String uri;

    /**
     * Class constructor.
     */
    public EmploymentInfoTN() {

    }

    /**
     * Class constructor with parcel.
     * 
     * @param source
     *            The parcel
     */
    public EmploymentInfoTN(final Parcel source) {

        // The reads mirror writeToParcel one for one (name, date, position, uri), and each result
        // is cast to its field's type.
        this.employerName = (String) ParcelUtil.readObject(source);
        this.employmentDate = (Calendar) ParcelUtil.readObject(source);
        this.employmentPosition = (String) ParcelUtil.readObject(source);
        this.uri = (String) ParcelUtil.readObject(source);
    }

    /**
     * Set method for employerName.
     * 
     * @param temployerName
     *            The employerName
     */
    public final void setEmployerName(final String temployerName) {

        this.employerName = temployerName;
    }

    /**
     * Set method for employmentDate.
     * 
     * @param temploymentDate
     *            The employmentDate
     */
    public final void setEmploymentDate(
            final Calendar temploymentDate) {

        this.employmentDate = temploymentDate;
    }

    /**
     * Set method for employmentPosition.
     * 
     * @param temploymentPosition
     *            The employmentPosition
     */
    public final void setEmploymentPosition(final String temploymentPosition) {

        this.employmentPosition = temploymentPosition;
    }

    /**
     * Set method for uri.
     * 
     * @param turi
     *            The uri
     */
    public final void setUri(final String turi) {

        this.uri = turi;
    }

    @Override
    public int describeContents() {

        // Returns zero because the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("{");

        // employer-name field
        sb.append("\"employer-name\":");
        sb.append(this.employerName == null ? null : '"'
                + this.employerName + '"');
        // employment-date field
        sb.append(",\"employment-date\":");
        // A null date prints as the bare word null; otherwise the formatted date is wrapped in
        // quotes.
        if (this.employmentDate == null) {
            sb.append("null");
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            // Taking the formatter's zone from the calendar keeps the printed time and offset as
            // the calendar holds them; for example, a calendar set to UTC ends with +0000.
            dateFormat.setTimeZone(this.employmentDate.getTimeZone());
            sb.append("\"").append(dateFormat.format(this.employmentDate.getTime())).append("\"");
        }
        // employment-position field
        sb.append(",\"employment-position\":");
        // A null position appends the text null; any other value is wrapped in quotes as it is.
        sb.append(this.employmentPosition == null ? null
                : '"'
                        + this.employmentPosition
                        + '"');
        // uri field
        sb.append(",\"uri\":");
        sb.append(this.uri == null ? null : '"'
                + this.uri + '"');

        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        // This order is the layout the Parcel constructor depends on, and the Calendar is written
        // through ParcelUtil just like the strings.
        ParcelUtil.writeObject(dest, this.employerName);
        ParcelUtil.writeObject(dest, this.employmentDate);
        ParcelUtil.writeObject(dest, this.employmentPosition);
        ParcelUtil.writeObject(dest, this.uri);
    }
}
