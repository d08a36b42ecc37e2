/*
 * Holds a base rate with its id and unit of time, plus a spread rate and a calculated rate, each a
 * nullable Double beside a String unit. The Parcel constructor and writeToParcel move the seven
 * fields through the Parcel in one fixed order. toString prints them as a JSON-like object with
 * every rate at eight decimal places.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Contains set of base, spread and calculated rates with their units of time
 */
public class RateTN implements IDataObject  {

    //<editor-fold desc="Serialization stuff">
    
    public static final Parcelable.Creator<RateTN> CREATOR = new RateTNCreator();

    public RateTN() {
    }

    /**
     * Reads in the same order writeToParcel writes. The base pair comes as value then unit, while
     * the spread and calculated pairs come as unit then value, so a new field must be added at the
     * same position in both methods.
     */
    public RateTN(Parcel parcel) {
        baseRateId = (String) ParcelUtil.readObject(parcel);
        baseRateValue = (Double) ParcelUtil.readObject(parcel);
        baseRateUnitOfTime = (String) ParcelUtil.readObject(parcel);
        spreadRateUnitOfTime = (String) ParcelUtil.readObject(parcel);
        spreadRateValue = (Double) ParcelUtil.readObject(parcel);
        calculateRateUnitOfTime = (String) ParcelUtil.readObject(parcel);
        calculateRateValue = (Double) ParcelUtil.readObject(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, baseRateId);
        ParcelUtil.writeObject(parcel, baseRateValue);
        ParcelUtil.writeObject(parcel, baseRateUnitOfTime);
        ParcelUtil.writeObject(parcel, spreadRateUnitOfTime);
        ParcelUtil.writeObject(parcel, spreadRateValue);
        ParcelUtil.writeObject(parcel, calculateRateUnitOfTime);
        ParcelUtil.writeObject(parcel, calculateRateValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    //</editor-fold>

    private String baseRateId;

    private Double baseRateValue;

    private String baseRateUnitOfTime;

    private String spreadRateUnitOfTime;

    private Double spreadRateValue;

    private String calculateRateUnitOfTime;

    private Double calculateRateValue;

    public final String getBaseRateId() {
        return baseRateId;
    }

    public final void setBaseRateValue(Double value) {
        this.baseRateValue = value;
    }

    public final void setBaseRateId(String value) {
        this.baseRateId = value;
    }

    public final String getSpreadRateUnitOfTime() {
        return spreadRateUnitOfTime;
    }

    public final void setSpreadRateValue(Double value) {
        this.spreadRateValue = value;
    }

    public final void setBaseRateUnitOfTime(String value) {
        this.baseRateUnitOfTime = value;
    }

    public final Double getSpreadRateValue() {
        return spreadRateValue;
    }

    public final void setCalculateRateValue(Double value) {
        this.calculateRateValue = value;
    }

    public final void setSpreadRateUnitOfTime(String value) {
        this.spreadRateUnitOfTime = value;
    }

    public final void setCalculateRateUnitOfTime(String value) {
        this.calculateRateUnitOfTime = value;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("{");
        // String fields are quoted as given, while the rate values below are printed without
        // quotes.
        result.append("\"base-rate-id\":").append(baseRateId != null ? "\"" + baseRateId + "\"" : null);
        result.append(",\"base-rate-value\":");
        if (baseRateValue != null) {
            // The en-US symbols force a dot as decimal separator whatever the device locale, and
            // the pattern "0.00000000" gives exactly eight fraction digits with no grouping. For
            // example, 1.5 prints 1.50000000, 12345.6 prints 12345.60000000, and 0.123456789
            // rounds to 0.12345679.
            result.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(new Locale("en", "US"))).format(baseRateValue));
        } else {
            // A null rate prints the literal null with no quotes, matching how null strings print
            // above.
            result.append("null");
        }
        result.append(",\"base-rate-unit-of-time\":").append(baseRateUnitOfTime != null ? "\"" + baseRateUnitOfTime + "\"" : null);
        result.append(",\"spread-rate-unit-of-time\":").append(spreadRateUnitOfTime != null ? "\"" + spreadRateUnitOfTime + "\"" : null);
        result.append(",\"spread-rate-value\":");
        if (spreadRateValue != null) {
            // Same format as the base rate, built anew on each call.
            result.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(new Locale("en", "US"))).format(spreadRateValue));
        } else {
            result.append("null");
        }
        result.append(",\"calculate-rate-unit-of-time\":").append(calculateRateUnitOfTime != null ? "\"" + calculateRateUnitOfTime + "\"" : null);
        result.append(",\"calculate-rate-value\":");
        if (calculateRateValue != null) {            
            // Same eight-digit en-US format; a null value falls to the branch below.
            result.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(new Locale("en", "US"))).format(calculateRateValue));
        } else {
            result.append("null");
        }
        result.append("}");
        return result.toString();
    }
}
