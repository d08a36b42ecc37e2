/*
 * Holds a fee definition: a title, an effective date, three LightLimitTN values, a kind, a
 * percentage and a list of VariationTN items. It passes this between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor share one layout: title, date and the two
 * limits, then a variation count followed by that many items, then kind, fixed amount and
 * percentage. getVariations creates an empty list when the field is null, and both writing and
 * toString use it, so a fee with no list is parcelled with a count of zero and comes back with an
 * empty list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class FeeTN implements IDataObject {

    private String title;

    /**
     * Kept as a Calendar, so toString formats it in the Calendar's own time zone.
     */
    private Calendar effectiveDate;

    private LightLimitTN lowerLimit;

    private LightLimitTN upperLimit;

    /**
     * Raw list. The Parcel constructor fills it with VariationTN items, and writeToParcel casts
     * each element to VariationTN, so any other element type throws ClassCastException when
     * written.
     */
    private ArrayList variations;

    private String kind;

    private LightLimitTN fixedAmount;

    private Double percentage;

    public FeeTN() {
        super();
    }

    /**
     * @param source Parcel to read from
     */
    @SuppressWarnings("unchecked")
    public FeeTN(final Parcel source) {
        // Reads in the same order writeToParcel writes, with the variation items placed between
        // upperLimit and kind.
        this();

        this.title = (String) ParcelUtil.readObject(source);

        this.effectiveDate = (Calendar) ParcelUtil.readObject(source);

        this.lowerLimit = (LightLimitTN) ParcelUtil.readObject(source);

        this.upperLimit = (LightLimitTN) ParcelUtil.readObject(source);

        // number of items
        int size = (Integer) ParcelUtil.readObject(source);
        // The count read just before this sizes the list; a count of 3 makes the loop read three
        // items, after which kind is read.
        this.variations = new ArrayList<VariationTN>(size);
        // The post-decrement test runs the body exactly size times and leaves size at -1.
        while (size-- > 0) {
            this.variations.add((VariationTN) ParcelUtil.readObject(source));
        }

        // Read only after all variation items, matching their position in writeToParcel.
        this.kind = (String) ParcelUtil.readObject(source);

        this.fixedAmount = (LightLimitTN) ParcelUtil.readObject(source);

        this.percentage = (Double) ParcelUtil.readObject(source);
    }

    /**
     * @return LightLimitTN
     */
    public final LightLimitTN getLowerLimit() {
        return this.lowerLimit;
    }

    /**
     * @param lowerLimitIn LightLimitTN
     */
    public final void setLowerLimit(final LightLimitTN lowerLimitIn) {
        this.lowerLimit = lowerLimitIn;
    }

    /**
     * @param percentageIn Double
     */
    public final void setPercentage(final Double percentageIn) {
        this.percentage = percentageIn;
    }

    /**
     * @param titleIn String
     */
    public final void setTitle(final String titleIn) {
        this.title = titleIn;
    }

    /**
     * @param variationsIn ArrayList
     */
    public final void setVariations(final ArrayList variationsIn) {
        this.variations = variationsIn;
    }

    /**
     * @param effectiveDateIn Calendar
     */
    public final void setEffectiveDate(final Calendar effectiveDateIn) {
        this.effectiveDate = effectiveDateIn;
    }

    /**
     * @return LightLimitTN
     */
    public final LightLimitTN getUpperLimit() {
        return this.upperLimit;
    }

    /**
     * @param upperLimitIn LightLimitTN
     */
    public final void setUpperLimit(final LightLimitTN upperLimitIn) {
        this.upperLimit = upperLimitIn;
    }

    /**
     * @param kindIn String
     */
    public final void setKind(final String kindIn) {
        this.kind = kindIn;
    }

    /**
     * @return ArrayList
     */
    public final ArrayList getVariations() {
        // Lazy creation means this getter never returns null and keeps the new list, so items can
        // be added straight to the result.
        if (this.variations == null) {
            this.variations = new ArrayList();
        }

        return this.variations;
    }

    /**
     * @param fixedAmountIn LightLimitTN
     */
    public final void setFixedAmount(final LightLimitTN fixedAmountIn) {
        this.fixedAmount = fixedAmountIn;
    }

    /**
     * @return String
     */
    public final String getKind() {
        return this.kind;
    }

    // ==========
    // Parcelable
    // ==========

    /**
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return LightLimitTN
     */
    public final LightLimitTN getFixedAmount() {
        return this.fixedAmount;
    }

    /**
     * @return Double
     */
    public final Double getPercentage() {
        return this.percentage;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder();

        str.append("{");

        str.append("\"title\":");
        str.append(this.title != null ? "\"" + this.title + "\"" : null);

        str.append(",\"effective-date\":");
        if (this.effectiveDate != null)
        {
            // Day-month-year, 24-hour time with milliseconds and a numeric zone offset, formatted
            // with Locale.US in the date's own zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(effectiveDate.getTimeZone());
            str.append("\"").append(sdf.format(effectiveDate.getTime())).append("\"");
        }
        else
        {
            str.append("null");
        }

        str.append(",\"lower-limit\":");
        str.append(this.lowerLimit);

        str.append(",\"upper-limit\":");
        str.append(this.upperLimit);

        str.append(",\"variations\":");
        // Goes through getVariations, so printing a fee whose list is null also stores an empty
        // list in it.
        str.append(this.getVariations());

        str.append(",\"kind\":");
        str.append(this.kind != null ? "\"" + this.kind + "\"" : null);

        str.append(",\"fixed-amount\":");
        str.append(this.fixedAmount);

        str.append(",\"percentage\":");
        if (this.percentage != null)
        {
            // Eight fixed fraction digits with a dot separator, so 0.25 prints as 0.25000000.
            DecimalFormat weDon = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            str.append(weDon.format(percentage));
        }
        else
        {
            str.append("null");
        }

        str.append("}");

        return str.toString();
    }

    /**
     * @param dest  Parcel to write to
     * @param flags Additional flags about how the object should be written
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // This sequence is the parcel layout and must match the Parcel constructor exactly; flags
        // is not consulted.
        ParcelUtil.writeObject(dest, this.title);

        ParcelUtil.writeObject(dest, this.effectiveDate);

        ParcelUtil.writeObject(dest, this.lowerLimit);

        ParcelUtil.writeObject(dest, this.upperLimit);

        // number of items
        ParcelUtil.writeObject(dest, Integer.valueOf(this.getVariations().size()));
        // The count is written just before this loop from the same list, so the reader gets
        // exactly as many items as the count says.
        for (Iterator it = this.getVariations().iterator(); it.hasNext(); ) {
            ParcelUtil.writeObject(dest, (VariationTN) it.next());
        }

        ParcelUtil.writeObject(dest, this.kind);

        ParcelUtil.writeObject(dest, this.fixedAmount);

        // Percentage goes last, where the Parcel constructor reads it.
        ParcelUtil.writeObject(dest, this.percentage);
    }

    /**
     * Interface that must be implemented and provided as a public CREATOR field that
     * generates instances of your Parcelable class from a Parcel
     */
    public static final Parcelable.Creator CREATOR = new FeeTNCreator();
}
