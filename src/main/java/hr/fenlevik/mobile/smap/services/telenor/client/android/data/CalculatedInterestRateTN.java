/*
 * Carries one calculated interest rate: three rate values (referent, spread and calculated), each
 * paired with a unit-of-time string, plus text fields for the calculation method, the condition,
 * the status and the parameters. All thirteen fields are nullable. writeToParcel writes them to a
 * Parcel and the Parcel constructor reads them back in the same fixed order. toString renders the
 * fields as JSON-like text and formats the three Double values with a fixed eight-decimal pattern.
 * Only the calculated value and its unit have getters, while every field has a setter.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CalculatedInterestRateTN
implements IDataObject {
    /**
     * Android looks up this public static field by name to rebuild an instance from a Parcel.
     */
    public static final Parcelable.Creator<CalculatedInterestRateTN> CREATOR = new CalculatedInterestRateCreator();
    private Double referentRateValue;
    private String referentRateUnitOfTime;
    private Double spreadRateValue;
    private String spreadRateUnitOfTime;
    private Double calculatedRateValue;
    private String calculatedRateUnitOfTime;
    private String interestCalculationMethod;
    private String conditionName;
    private String conditionType;
    private String calculationStatus;
    private String defaultParameters;
    private String unresolvedParameters;
    private String referentRate;

    public CalculatedInterestRateTN() {
    }

    /**
     * Reads the thirteen values in the order writeToParcel writes them. The casts expect each slot
     * to hold a Double, a String or null, so a new field has to be added at the same position on
     * both sides.
     */
    public CalculatedInterestRateTN(Parcel parcel) {
        this.referentRateValue = (Double)ParcelUtil.readObject(parcel);
        this.referentRateUnitOfTime = (String)ParcelUtil.readObject(parcel);
        this.spreadRateValue = (Double)ParcelUtil.readObject(parcel);
        this.spreadRateUnitOfTime = (String)ParcelUtil.readObject(parcel);
        this.calculatedRateValue = (Double)ParcelUtil.readObject(parcel);
        this.calculatedRateUnitOfTime = (String)ParcelUtil.readObject(parcel);
        this.interestCalculationMethod = (String)ParcelUtil.readObject(parcel);
        this.conditionName = (String)ParcelUtil.readObject(parcel);
        this.conditionType = (String)ParcelUtil.readObject(parcel);
        this.calculationStatus = (String)ParcelUtil.readObject(parcel);
        this.defaultParameters = (String)ParcelUtil.readObject(parcel);
        this.unresolvedParameters = (String)ParcelUtil.readObject(parcel);
        this.referentRate = (String)ParcelUtil.readObject(parcel);
    }

    /**
     * Returns the stored Double as it is, so callers must handle null.
     */
    public final Double getCalculatedRateValue() {
        return this.calculatedRateValue;
    }

    public final void setReferentRateValue(Double referentRateValue) {
        this.referentRateValue = referentRateValue;
    }

    public final void setReferentRateUnitOfTime(String referentRateUnitOfTime) {
        this.referentRateUnitOfTime = referentRateUnitOfTime;
    }

    public final String getCalculatedRateUnitOfTime() {
        return this.calculatedRateUnitOfTime;
    }

    public final void setSpreadRateValue(Double spreadRateValue) {
        this.spreadRateValue = spreadRateValue;
    }

    public final void setSpreadRateUnitOfTime(String spreadRateUnitOfTime) {
        this.spreadRateUnitOfTime = spreadRateUnitOfTime;
    }

    public final void setCalculatedRateValue(Double calculatedRateValue) {
        this.calculatedRateValue = calculatedRateValue;
    }

    public final void setCalculatedRateUnitOfTime(String calculatedRateUnitOfTime) {
        this.calculatedRateUnitOfTime = calculatedRateUnitOfTime;
    }

    public final void setInterestCalculationMethod(String interestCalculationMethod) {
        this.interestCalculationMethod = interestCalculationMethod;
    }

    /**
     * 0 sets none of the content flags that Parcelable defines, such as the file-descriptor flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final void setConditionName(String conditionName) {
        this.conditionName = conditionName;
    }

    public final void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public final void setCalculationStatus(String calculationStatus) {
        this.calculationStatus = calculationStatus;
    }

    public final void setDefaultParameters(String defaultParameters) {
        this.defaultParameters = defaultParameters;
    }

    public final void setUnresolvedParameters(String unresolvedParameters) {
        this.unresolvedParameters = unresolvedParameters;
    }

    public final void setReferentRate(String referentRate) {
        this.referentRate = referentRate;
    }

    /**
     * Builds the text with one StringBuilder, appending each key and its value in the same order
     * as writeToParcel. String fields are quoted, and a missing value of either kind appears as
     * the bare word null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("\"referent-rate-value\":");
        if (this.referentRateValue != null) {
            // The pattern 0.00000000 always prints at least one integer digit and exactly eight
            // decimals, and Locale.US fixes the decimal separator to a dot whatever the device
            // locale is. For example 0.035 becomes 0.03500000, 12.5 becomes 12.50000000 and -0.25
            // becomes -0.25000000; digits past the eighth are rounded with DecimalFormat's default
            // half-even mode.
            stringBuilder.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.referentRateValue));
        } else {
            // A null value is written as the bare word null and never passed to DecimalFormat,
            // which would throw for a null argument.
            stringBuilder.append("null");
        }
        stringBuilder.append(",\"referent-rate-unit-of-time\":");
        // The conditional has type String, so a null value goes through append(String) and adds
        // the four characters null, which matches the numeric branches.
        stringBuilder.append(this.referentRateUnitOfTime != null ? new StringBuilder().append("\"").append(this.referentRateUnitOfTime).append("\"").toString() : null);
        stringBuilder.append(",\"spread-rate-value\":");
        if (this.spreadRateValue != null) {
            // Formatted the same way as the referent value. For example 1.0E-9 rounds to
            // 0.00000000, so a very small spread prints as zero.
            stringBuilder.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.spreadRateValue));
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append(",\"spread-rate-unit-of-time\":");
        stringBuilder.append(this.spreadRateUnitOfTime != null ? new StringBuilder().append("\"").append(this.spreadRateUnitOfTime).append("\"").toString() : null);
        stringBuilder.append(",\"calculated-rate-value\":");
        if (this.calculatedRateValue != null) {
            // Formatted the same way again. For example 3.123456789 prints as 3.12345679 after
            // rounding.
            stringBuilder.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.calculatedRateValue));
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append(",\"calculated-rate-unit-of-time\":");
        stringBuilder.append(this.calculatedRateUnitOfTime != null ? new StringBuilder().append("\"").append(this.calculatedRateUnitOfTime).append("\"").toString() : null);
        stringBuilder.append(",\"interest-calculation-method\":");
        stringBuilder.append(this.interestCalculationMethod != null ? new StringBuilder().append("\"").append(this.interestCalculationMethod).append("\"").toString() : null);
        stringBuilder.append(",\"condition-name\":");
        stringBuilder.append(this.conditionName != null ? new StringBuilder().append("\"").append(this.conditionName).append("\"").toString() : null);
        stringBuilder.append(",\"condition-type\":");
        stringBuilder.append(this.conditionType != null ? new StringBuilder().append("\"").append(this.conditionType).append("\"").toString() : null);
        stringBuilder.append(",\"calculation-status\":");
        stringBuilder.append(this.calculationStatus != null ? new StringBuilder().append("\"").append(this.calculationStatus).append("\"").toString() : null);
        stringBuilder.append(",\"default-parameters\":");
        stringBuilder.append(this.defaultParameters != null ? new StringBuilder().append("\"").append(this.defaultParameters).append("\"").toString() : null);
        stringBuilder.append(",\"unresolved-parameters\":");
        stringBuilder.append(this.unresolvedParameters != null ? new StringBuilder().append("\"").append(this.unresolvedParameters).append("\"").toString() : null);
        stringBuilder.append(",\"referent-rate\":");
        stringBuilder.append(this.referentRate != null ? new StringBuilder().append("\"").append(this.referentRate).append("\"").toString() : null);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Writes the fields one after another with no count or version marker, so the reader depends
     * only on their position; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.referentRateValue);
        ParcelUtil.writeObject(parcel, this.referentRateUnitOfTime);
        ParcelUtil.writeObject(parcel, this.spreadRateValue);
        ParcelUtil.writeObject(parcel, this.spreadRateUnitOfTime);
        ParcelUtil.writeObject(parcel, this.calculatedRateValue);
        ParcelUtil.writeObject(parcel, this.calculatedRateUnitOfTime);
        ParcelUtil.writeObject(parcel, this.interestCalculationMethod);
        ParcelUtil.writeObject(parcel, this.conditionName);
        ParcelUtil.writeObject(parcel, this.conditionType);
        ParcelUtil.writeObject(parcel, this.calculationStatus);
        ParcelUtil.writeObject(parcel, this.defaultParameters);
        ParcelUtil.writeObject(parcel, this.unresolvedParameters);
        ParcelUtil.writeObject(parcel, this.referentRate);
    }

}
