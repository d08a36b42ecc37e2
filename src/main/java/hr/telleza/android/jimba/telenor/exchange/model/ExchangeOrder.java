/*
 * A parcelable value object for a currency exchange order: the currencies, reference, rate
 * calculation, amount, confirmation flag and offer. It can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with
 * matching encodings. Any field added to one must be added to the other at the same position.
 */
package hr.telleza.android.jimba.telenor.exchange.model;

import android.os.Parcel;
import android.os.Parcelable;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeOfferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeRateCalculationTN;

public class ExchangeOrder implements Parcelable {
    /**
     * Android looks up this CREATOR to rebuild instances. It is set in the static block at the end
     * of the class.
     */
    public static final Creator CREATOR;

    private String sourceCurrency;
    private String targetCurrency;
    private String reference;
    private CurrencyExchangeRateCalculationTN calculation;
    private Double amount;
    private boolean confirmed;
    private CurrencyExchangeOfferTN offer;

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public ExchangeOrder() {
    }

    /**
     * The reads must mirror writeToParcel field by field, or every later field is read from the
     * wrong bytes.
     */
    protected ExchangeOrder(Parcel in) {
        this.sourceCurrency = in.readString();
        this.targetCurrency = in.readString();
        this.reference = in.readString();
        // Paired with writeValue, so calculation must be a type that Parcel.writeValue supports.
        this.calculation = (CurrencyExchangeRateCalculationTN) in.readValue(CurrencyExchangeRateCalculationTN.class.getClassLoader());
        // A presence byte comes first. For example, 150.0 is written as byte 1 then 150.0, and
        // null is just byte 0 with no double after it.
        this.amount = in.readByte() == 0 ? null : in.readDouble();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.confirmed = in.readByte() != 0;
        this.offer = in.readParcelable(CurrencyExchangeOfferTN.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sourceCurrency);
        dest.writeString(this.targetCurrency);
        dest.writeString(this.reference);
        dest.writeValue(this.calculation);
        if (this.amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.amount);
        }
        // The boolean is stored as a byte because the parcel is written field by field with
        // explicit types.
        dest.writeByte((byte) (this.confirmed ? 1 : 0));
        // Flag 0 writes the offer with no special parcelable flags.
        dest.writeParcelable(this.offer, 0);
    }

    public final String getSourceCurrency() {
        return this.sourceCurrency;
    }

    public final String getTargetCurrency() {
        return this.targetCurrency;
    }

    public final String getReference() {
        return this.reference;
    }

    public final CurrencyExchangeRateCalculationTN getCalculation() {
        return this.calculation;
    }

    public final Double getAmount() {
        return this.amount;
    }

    public final boolean isConfirmed() {
        return this.confirmed;
    }

    public final CurrencyExchangeOfferTN getOffer() {
        return this.offer;
    }

    public final void setSourceCurrency(String sourceCurrency) {
        this.sourceCurrency = sourceCurrency;
    }

    public final void setTargetCurrency(String targetCurrency) {
        this.targetCurrency = targetCurrency;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final void setCalculation(CurrencyExchangeRateCalculationTN calculation) {
        this.calculation = calculation;
    }

    public final void setAmount(Double amount) {
        this.amount = amount;
    }

    public final void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public final void setOffer(CurrencyExchangeOfferTN offer) {
        this.offer = offer;
    }

    static {
        CREATOR = new ExchangeOrderCreator();
    }
}
