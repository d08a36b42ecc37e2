/*
 * Holds an amount and a currency code, either of which may be null, and passes them through an
 * Android Parcel or prints them as JSON-like text. The Parcel constructor reads amount, then code,
 * matching writeToParcel.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NullableCurrencyTN implements IDataObject {

    private Double  amount;
    private String  code;

    public NullableCurrencyTN() {

    }

    public final void setAmount(final Double amount) {
        this.amount = amount;
    }

    public final void setCode(final String code) {
        this.code = code;
    }

    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("\"amount\":");
        // The amount always shows eight decimals with a dot separator whatever the device locale,
        // using DecimalFormat's default HALF_EVEN rounding and no grouping, so 1234.5 prints as
        // 1234.50000000; a null amount prints as a bare null.
        stringBuilder.append((this.amount != null)? new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.amount) : "null");
        stringBuilder.append(",");
        stringBuilder.append("\"code\":");
        stringBuilder.append((this.code != null)? ("\"" + this.code + "\"") : null);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public static final Parcelable.Creator CREATOR = new NullableCurrencyTNCreator();

    public NullableCurrencyTN(final Parcel parcel) {
        this.amount = (Double) ParcelUtil.readObject(parcel);
        this.code = (String) ParcelUtil.readObject(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        ParcelUtil.writeObject(parcel, this.amount);
        ParcelUtil.writeObject(parcel, this.code);
    }
}
