/*
 * Pairs an amount, held as a NullableCurrencyTN object, with an income-source string, and moves
 * both through an Android Parcel in a fixed order: amount first, then source. toString nests the
 * amount's own text unquoted and puts quotes around the source.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class AdditionalIncomeTN implements IDataObject {

    private NullableCurrencyTN amount;

    private String incomeSource;

    public final void setAmount(NullableCurrencyTN amount) {
        this.amount = amount;
    }

    public final void setIncomeSource(String incomeSource) {
        this.incomeSource = incomeSource;
    }

    public static final Parcelable.Creator CREATOR = new AdditionalIncomeTNCreator();

    public AdditionalIncomeTN() {}

    public AdditionalIncomeTN(Parcel in) {
        // The casts assume the parcel holds a NullableCurrencyTN and then a String at these
        // positions, as writeToParcel puts them.
        this.amount = (NullableCurrencyTN) ParcelUtil.readObject(in);
        this.incomeSource = (String) ParcelUtil.readObject(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder objectString = new StringBuilder();
        objectString.append("{");
        objectString.append("\"amount\":");
        // No quotes are added here because the amount's toString supplies its own text, or null is
        // printed when the amount is unset.
        objectString.append(amount);
        objectString.append(",\"income-source\":");
        objectString.append(incomeSource != null ? "\"" + incomeSource + "\"" : null);
        objectString.append("}");
        return objectString.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtil.writeObject(out, amount);
        ParcelUtil.writeObject(out, incomeSource);
    }
}
