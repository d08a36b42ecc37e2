/*
 * Holds a code and an amount and passes them between Android components as a Parcelable, with
 * writeToParcel and the Parcel constructor handling code first and amount second; toString renders
 * the pair as JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ExpectedInstallmentAmountTN implements IDataObject {
    private String code;

    private Double amount;

    /**
     * Default constructor.
     */
    public ExpectedInstallmentAmountTN() {
    }

    /**
     * @param source Parcel to read from
     */
    public ExpectedInstallmentAmountTN(final Parcel source) {
        this();

        // Reads in the same order writeToParcel writes; if either side is reordered, the String
        // and Double casts fail.
        this.code = (String) ParcelUtil.readObject(source);

        this.amount = (Double) ParcelUtil.readObject(source);
    }

    /**
     * @param amountIn Double
     */
    public final void setAmount(final Double amountIn) {
        this.amount = amountIn;
    }

    /**
     * @param codeIn String
     */
    public final void setCode(final String codeIn) {
        this.code = codeIn;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder();

        str.append("{");

        str.append("\"code\":");
        // A null code prints as the bare word null, because the conditional yields a null String;
        // a non-null code prints in quotes.
        str.append(this.code != null ? "\"" + this.code + "\"" : null);

        str.append(",\"amount\":");
        if (this.amount != null) {
            // Always prints eight fraction digits with a dot separator, so an amount of 12 prints
            // as 12.00000000.
            DecimalFormat weDon = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            str.append(weDon.format(this.amount));
        } else {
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
        // Write order is the layout the Parcel constructor reads: code, then amount.
        ParcelUtil.writeObject(dest, this.code);

        ParcelUtil.writeObject(dest, this.amount);
    }

    /**
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new ExpectedInstallmentAmountTNCreator();
}
