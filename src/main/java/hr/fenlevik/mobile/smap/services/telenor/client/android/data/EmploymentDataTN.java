/*
 * Carries a company id, start and end calendars, and four text fields about an employment through
 * an Android Parcel, and renders them as JSON-like text. The Parcel constructor reads the seven
 * values in the exact order writeToParcel writes them, with no names or markers in between, so
 * both methods must change together. The class exposes only setters, so its values are read back
 * only through the parcel or toString. In toString, strings are quoted, null values print as the
 * bare word null, and calendars print in their own time zone.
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
 * EmploymentDataTN.
 * 
 */
public class EmploymentDataTN implements IDataObject {

    /**
     * The creator field.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator CREATOR = new EmploymentDataTNCreator();
    /**
     * The company-id field.
     */
    private String companyId;
    /**
     * The employment-start-date field.
     */
    private Calendar employmentStartDate;
    /**
     * The employment-end-date field.
     */
    private Calendar employmentEndDate;
    /**
     * The employment-position-category field.
     */
    private String employmentPositionCategory;
    /**
     * The type-of-employment field.
     */
    private String typeOfEmployment;
    /**
     * The employment-type field.
     */
    private String employmentType;
    /**
     * The employer-type field.
     */
    private String employerType;

    /**
     * Class constructor.
     */
    public EmploymentDataTN() {

    }

    /**
     * Class constructor with parcel.
     * 
     * @param source
     *            The parcel
     */
    public EmploymentDataTN(final Parcel source) {

        // Each read is cast to the type of the field it fills, so reading in another order casts
        // values to the wrong types or puts them into the wrong fields.
        this.companyId = (String) ParcelUtil.readObject(source);
        this.employmentStartDate = (Calendar) ParcelUtil
                .readObject(source);
        this.employmentEndDate = (Calendar) ParcelUtil.readObject(source);
        this.employmentPositionCategory = (String) ParcelUtil
                .readObject(source);
        this.typeOfEmployment = (String) ParcelUtil.readObject(source);
        this.employmentType = (String) ParcelUtil.readObject(source);
        this.employerType = (String) ParcelUtil.readObject(source);
    }

    /**
     * Set method for companyId.
     * 
     * @param tcompanyId
     *            The companyId
     */
    public final void setCompanyId(final String tcompanyId) {

        this.companyId = tcompanyId;
    }

    /**
     * Set method for employmentStartDate.
     * 
     * @param temploymentStartDate
     *            The employmentStartDate
     */
    public final void setEmploymentStartDate(
            final Calendar temploymentStartDate) {

        this.employmentStartDate = temploymentStartDate;
    }

    /**
     * Set method for employmentPositionCategory.
     * 
     * @param temploymentPositionCategory
     *            The employmentPositionCategory
     */
    public final void setEmploymentPositionCategory(
            final String temploymentPositionCategory) {

        this.employmentPositionCategory = temploymentPositionCategory;
    }

    /**
     * Set method for employmentEndDate.
     * 
     * @param temploymentEndDate
     *            The employmentEndDate
     */
    public final void setEmploymentEndDate(
            final Calendar temploymentEndDate) {

        this.employmentEndDate = temploymentEndDate;
    }

    /**
     * Set method for typeOfEmployment.
     * 
     * @param ttypeOfEmployment
     *            The typeOfEmployment
     */
    public final void setTypeOfEmployment(final String ttypeOfEmployment) {

        this.typeOfEmployment = ttypeOfEmployment;
    }

    /**
     * Set method for employmentType.
     * 
     * @param temploymentType
     *            The employmentType
     */
    public final void setEmploymentType(final String temploymentType) {

        this.employmentType = temploymentType;
    }

    /**
     * Zero tells the Parcelable contract that the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Set method for employerType.
     * 
     * @param temployerType
     *            The employerType
     */
    public final void setEmployerType(final String temployerType) {

        this.employerType = temployerType;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("{");

        // company-id field
        sb.append("\"company-id\":");
        // The conditional yields a String, so a null field is appended as the text null, while a
        // value abc becomes "abc" with its quotes.
        sb.append(this.companyId == null ? null : '"'
                + this.companyId + '"');
        // employment-start-date field
        sb.append(",\"employment-start-date\":");
        // A null calendar prints as an unquoted null, while a present date is wrapped in quotes,
        // so the output stays JSON-like either way.
        if (this.employmentStartDate == null) {
            sb.append("null");
        } else {
            // A new formatter is built on each call, so no formatter state is shared between
            // calls; Locale.US fixes the formatting locale whatever the device default is.
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            // Using the calendar's own zone prints its local wall-clock time and offset, so a
            // calendar one hour ahead of UTC ends with +0100 instead of being shifted into the
            // device zone.
            dateFormat.setTimeZone(this.employmentStartDate
                    .getTimeZone());
            sb.append("\"").append(dateFormat.format(this.employmentStartDate.getTime())).append("\"");
        }
        // employment-end-date field
        sb.append(",\"employment-end-date\":");
        if (this.employmentEndDate == null) {
            sb.append("null");
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            // The end date follows the same per-calendar zone rule, so start and end may print
            // with different offsets if their calendars carry different zones.
            dateFormat.setTimeZone(this.employmentEndDate.getTimeZone());
            sb.append("\"").append(dateFormat.format(this.employmentEndDate.getTime())).append("\"");
        }
        // employment-position-category field
        sb.append(",\"employment-position-category\":");
        sb.append(this.employmentPositionCategory == null ? null
                : '"'
                        + this.employmentPositionCategory + '"');
        // type-of-employment field
        sb.append(",\"type-of-employment\":");
        sb.append(this.typeOfEmployment == null ? null : '"'
                + this.typeOfEmployment + '"');
        // employment-type field
        sb.append(",\"employment-type\":");
        sb.append(this.employmentType == null ? null : '"'
                + this.employmentType + '"');
        // employer-type field
        sb.append(",\"employer-type\":");
        sb.append(this.employerType == null ? null : '"'
                + this.employerType + '"');

        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        // The writes follow the order in which the Parcel constructor reads back, so a new field
        // needs both a write here and a read at the same position there.
        ParcelUtil.writeObject(dest, this.companyId);
        ParcelUtil.writeObject(dest, this.employmentStartDate);
        ParcelUtil.writeObject(dest, this.employmentEndDate);
        ParcelUtil.writeObject(dest, this.employmentPositionCategory);
        ParcelUtil.writeObject(dest, this.typeOfEmployment);
        ParcelUtil.writeObject(dest, this.employmentType);
        ParcelUtil.writeObject(dest, this.employerType);
    }
}
