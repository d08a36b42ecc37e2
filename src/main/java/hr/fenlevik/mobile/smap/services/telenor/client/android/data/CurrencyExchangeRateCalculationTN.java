package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * represents exchange rate data
 * <p/>
 * Rate - exchange rate value used for calculating exchange amount
 * Calculated amount - the exchanged amount in approved currency based on the ordered amount and rate
 */
public class CurrencyExchangeRateCalculationTN implements IDataObject {

    /**
     * CREATOR - (Declared in separate class implementing Parcelable.Creator)
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new CurrencyExchangeRateCalculationTNCreator();

    /**
     * Both values may be null.
     */
    private Double rate;
    private Double calculatedAmount;

    public CurrencyExchangeRateCalculationTN() {
    }

    /**
     * Constructs CurrencyExchangeRateCalculationTN from parcel.
     *
     * @param p parcel
     */
    public CurrencyExchangeRateCalculationTN(Parcel p) {


        // rate is read before calculatedAmount, as in writeToParcel. Both are Double, so swapping
        // one side alone silently exchanges the two numbers.
        this.rate = (Double) ParcelUtil.readObject(p);


        this.calculatedAmount = (Double) ParcelUtil.readObject(p);
    }

    /**
     * Constructs CurrencyExchangeRateCalculationTN with param.
     *
     * @param rate             exchange rate value
     * @param calculatedAmount amount
     */
    public CurrencyExchangeRateCalculationTN(Double rate, Double calculatedAmount) {

        // Stores the values as given. Nothing here checks that calculatedAmount agrees with rate.
        this.rate = rate;
        this.calculatedAmount = calculatedAmount;


    }

    /**
     * gets the value of the property rate.
     *
     * @return property rate.
     */

    public final Double getRate() {

        return this.rate;
    }

    /**
     * sets the value of the property rate.
     *
     * @param rate new dataType property value
     */

    public final void setRate(Double rate) {

        this.rate = rate;
    }

    /**
     * gets the value of the property calculatedAmount.
     *
     * @return property calculatedAmount.
     */

    public final Double getCalculatedAmount() {

        return this.calculatedAmount;
    }

    /**
     * sets the value of the property calculatedAmount.
     *
     * @param calculatedAmount new dataType property value
     */

    public final void setCalculatedAmount(Double calculatedAmount) {

        this.calculatedAmount = calculatedAmount;
    }


    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");


        sb.append("\"rate\":");
        if (rate != null) {
            // US symbols and a fixed eight-decimal pattern give locale-independent output. For
            // example, 117.53 prints as 117.53000000 and a null field prints as null.
            DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            sb.append(df.format(rate));
        } else {
            sb.append("null");
        }


        sb.append(",\"calculated-amount\":");
        if (calculatedAmount != null) {
            DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            sb.append(df.format(calculatedAmount));
        } else {
            sb.append("null");
        }


        sb.append("}");
        return sb.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * (non-Javadoc)
     *
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {


        // Keep this order matched to the Parcel constructor.
        ParcelUtil.writeObject(parcel, this.rate);


        ParcelUtil.writeObject(parcel, this.calculatedAmount);
    }


}
