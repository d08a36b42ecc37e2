package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * represents additional data for currency exchange
 * <p/>
 * charge amount - exchange charge
 * rate - exchange rate
 * free transaction - number of free currency transactions
 * local amount - amount in terms of local currency
 * offer id - ID of offer
 */
public class CurrencyExchangeOfferTN implements IDataObject {

    /**
     * CREATOR - (Declared in separate class implementing Parcelable.Creator)
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new CurrencyExchangeOfferTNCreator();

    /**
     * Every field may be null, and each is parcelled and printed as null.
     */
    private CurrencyTN chargeAmount;
    private Double rate;
    private Integer freeTransactions;
    private Double localAmount;
    private Integer offerId;

    public CurrencyExchangeOfferTN() {
    }

    /**
     * Constructs CurrencyExchangeOfferTN from parcel.
     *
     * @param p parcel
     */
    public CurrencyExchangeOfferTN(Parcel p) {


        // The order chargeAmount, rate, freeTransactions, localAmount, offerId must match
        // writeToParcel. A mismatched order usually shows up as a ClassCastException, because the
        // slot types differ.
        this.chargeAmount = (CurrencyTN) ParcelUtil.readObject(p);


        this.rate = (Double) ParcelUtil.readObject(p);


        this.freeTransactions = (Integer) ParcelUtil.readObject(p);


        this.localAmount = (Double) ParcelUtil.readObject(p);


        this.offerId = (Integer) ParcelUtil.readObject(p);
    }

    /**
     * gets the value of the property chargeAmount.
     *
     * @return property chargeAmount.
     */

    public final CurrencyTN getChargeAmount() {

        return this.chargeAmount;
    }

    /**
     * sets the value of the property chargeAmount.
     *
     * @param chargeAmount new dataType property value
     */

    public final void setChargeAmount(CurrencyTN chargeAmount) {

        this.chargeAmount = chargeAmount;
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
     * sets the value of the property freeTransactions.
     *
     * @param freeTransactions new dataType property value
     */

    public final void setFreeTransactions(Integer freeTransactions) {

        this.freeTransactions = freeTransactions;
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
     * sets the value of the property localAmount.
     *
     * @param localAmount new dataType property value
     */

    public final void setLocalAmount(Double localAmount) {

        this.localAmount = localAmount;
    }

    /**
     * sets the value of the property offerId.
     *
     * @param offerId new dataType property value
     */

    public final void setOfferId(Integer offerId) {

        this.offerId = offerId;
    }

    /**
     * gets the value of the property localAmount.
     *
     * @return property localAmount.
     */

    public final Double getLocalAmount() {

        return this.localAmount;
    }

    /**
     * gets the value of the property offerId.
     *
     * @return property offerId.
     */

    public final Integer getOfferId() {

        return this.offerId;
    }


    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");


        sb.append("\"charge-amount\":");
        // chargeAmount is appended through its own toString, or as null.
        sb.append(chargeAmount);


        sb.append(",\"rate\":");
        if (rate != null) {
            // A fixed eight-decimal pattern with US symbols prints '.' whatever the device locale.
            // For example, 7.5 prints as 7.50000000 and 0.123456789 rounds to 0.12345679. The
            // pattern has no grouping, so 1234.5 prints as 1234.50000000.
            DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            sb.append(df.format(rate));
        } else {
            sb.append("null");
        }


        sb.append(",\"free-transactions\":");
        // Integers print as plain digits, or as null.
        sb.append(freeTransactions);


        sb.append(",\"local-amount\":");
        if (localAmount != null) {
            DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            sb.append(df.format(localAmount));
        } else {
            sb.append("null");
        }


        sb.append(",\"offer-id\":");
        sb.append(offerId);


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


        // Keep this sequence identical to the Parcel constructor.
        ParcelUtil.writeObject(parcel, this.chargeAmount);


        ParcelUtil.writeObject(parcel, this.rate);


        ParcelUtil.writeObject(parcel, this.freeTransactions);


        ParcelUtil.writeObject(parcel, this.localAmount);


        ParcelUtil.writeObject(parcel, this.offerId);
    }


}
