/*
 * Describes a variation with a description, an applicability expression, an optional fixed amount,
 * rate and percentage, and a list of ParameterTN objects. Fields travel through a Parcel in
 * declaration order; the parameter list is written as a count followed by each element, and the
 * Parcel constructor reads it back the same way. toString builds JSON-like text and formats the
 * percentage to eight decimals.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class VariationTN implements IDataObject {

    private String description;
    private String applicabilityExpression;
    private LightLimitTN fixedAmount;
    private RateTN rate;
    private Double percentage;
    private ArrayList parameters;

    public VariationTN() {
    }

    /**
     * The read order must match writeToParcel exactly; each cast throws ClassCastException if the
     * stream holds a different type at that position.
     */
    public VariationTN(Parcel parcel) {
        this.description = (String) ParcelUtil.readObject(parcel);
        this.applicabilityExpression = (String) ParcelUtil.readObject(parcel);
        this.fixedAmount = (LightLimitTN) ParcelUtil.readObject(parcel);
        this.rate = (RateTN) ParcelUtil.readObject(parcel);
        this.percentage = (Double) ParcelUtil.readObject(parcel);
        // The element count is written ahead of the elements
        final int parameters = (Integer) ParcelUtil.readObject(parcel);
        this.parameters = new ArrayList(parameters);
        // Counts down from the stored count and reads one ParameterTN per pass, so a count of 3
        // reads three objects and 0 reads none; the cast fails fast on any other type.
        for (int i = parameters; i > 0; i--) this.parameters.add(ParameterTN.class.cast(ParcelUtil.readObject(parcel)));
    }

    public final LightLimitTN getFixedAmount() {
        return this.fixedAmount;
    }

    public final void setFixedAmount(LightLimitTN fixedAmount) {
        this.fixedAmount = fixedAmount;
    }

    public final void setRate(RateTN rate) {
        this.rate = rate;
    }

    public final void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stores the given reference unchanged, null included; getParameters turns a null back into an
     * empty list on next access.
     */
    public final void setParameters(ArrayList parameters) {
        this.parameters = parameters;
    }

    public final RateTN getRate() {
        return this.rate;
    }

    public final void setApplicabilityExpression(String applicabilityExpression) {
        this.applicabilityExpression = applicabilityExpression;
    }

    public final Double getPercentage() {
        return this.percentage;
    }

    /**
     * Lazy creation guarantees a non-null list for toString and writeToParcel, which both iterate
     * or size it.
     */
    public final ArrayList getParameters() {
        if (this.parameters == null) {
            this.parameters = new ArrayList();
        }
        return this.parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The percentage uses the pattern 0.00000000 with US symbols, so the separator is a dot
        // and 0.125 prints as 0.12500000; fixedAmount and rate print through their own toString,
        // or null when absent.
        final StringBuilder stringRepresentation = new StringBuilder()
            .append("{")
            .append("\"variation-description\":").append(this.description != null ? "\"" + this.description + "\"" : null)
            .append(",\"applicability-expression\":").append(this.applicabilityExpression != null ? "\"" + this.applicabilityExpression + "\"" : null)
            .append(",\"fixed-amount\":").append(this.fixedAmount)
            .append(",\"rate\":").append(this.rate)
            .append(",\"percentage\":").append(this.percentage != null ? new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.percentage) : "null")
            .append(",\"parameters\":").append(this.getParameters())
            .append("}");
        return stringRepresentation.toString();
    }

    public static final Parcelable.Creator CREATOR = new VariationTNCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.description);
        ParcelUtil.writeObject(parcel, this.applicabilityExpression);
        ParcelUtil.writeObject(parcel, this.fixedAmount);
        ParcelUtil.writeObject(parcel, this.rate);
        ParcelUtil.writeObject(parcel, this.percentage);
        // The size goes first, then each element cast to ParameterTN; a non-ParameterTN element
        // throws ClassCastException partway through, after the earlier fields are already written.
        ParcelUtil.writeObject(parcel, this.getParameters().size());
        for (Object instance : this.getParameters()) ParcelUtil.writeObject(parcel, ParameterTN.class.cast(instance));
    }
}
