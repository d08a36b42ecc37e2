package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * EirTN.
 * 
 */
public class EirTN implements IDataObject {

    /**
     * The creator field.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator CREATOR = new EirTNCreator();
    /**
     * The percentage field.
     */
    private Double percentage;
    /**
     * The unit-of-time field.
     */
    private String unitOfTime;

    /**
     * Class constructor.
     */
    public EirTN() {

    }

    /**
     * Class constructor with parcel.
     * 
     * @param source
     *            The parcel
     */
    public EirTN(final Parcel source) {

        // The order, percentage then unitOfTime, must match writeToParcel.
        this.percentage = (Double) ParcelUtil.readObject(source);
        this.unitOfTime = (String) ParcelUtil.readObject(source);
    }

    /**
     * Get method for percentage.
     * 
     * @return The percentage
     */
    public final Double getPercentage() {

        return this.percentage;
    }

    /**
     * Set method for percentage.
     * 
     * @param tpercentage
     *            The percentage
     */
    public final void setPercentage(final Double tpercentage) {

        this.percentage = tpercentage;
    }

    /**
     * Set method for unitOfTime.
     * 
     * @param tunitOfTime
     *            The unitOfTime
     */
    public final void setUnitOfTime(final String tunitOfTime) {

        this.unitOfTime = tunitOfTime;
    }

    /**
     * Get method for unitOfTime.
     * 
     * @return The unitOfTime
     */
    public final String getUnitOfTime() {

        return this.unitOfTime;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("{");

        // percentage field
        sb.append("\"percentage\":");
        // A null percentage is written as the bare word null, unquoted like the number itself.
        if (this.percentage == null) {
            sb.append("null");
        } else {
            // Always prints eight decimals with a dot separator, whatever the device locale. For
            // example, 0.035 prints as 0.03500000 and 12 as 12.00000000. Digits past the eighth
            // are rounded in DecimalFormat's default half-even mode.
            NumberFormat decFormat = new DecimalFormat("0.00000000",
                    new DecimalFormatSymbols(Locale.US));
            sb.append(decFormat.format(this.percentage));
        }
        // unit-of-time field
        sb.append(",\"unit-of-time\":");
        // The conditional yields a String, so null appends the bare word null. Any other value is
        // quoted.
        sb.append(this.unitOfTime == null ? null : '"'
                + this.unitOfTime + '"');

        sb.append("}");
        return sb.toString();
    }

    /**
     * Writes the two values in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        ParcelUtil.writeObject(dest, this.percentage);
        ParcelUtil.writeObject(dest, this.unitOfTime);
    }
}
