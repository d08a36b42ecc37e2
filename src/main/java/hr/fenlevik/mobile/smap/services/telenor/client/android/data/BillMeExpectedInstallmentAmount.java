/*
 * Holds one currency amount, carries it through an Android Parcel and renders it as a JSON-like
 * string. The Parcel constructor reads back exactly the single value that writeToParcel writes, so
 * the two must change together.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class BillMeExpectedInstallmentAmount implements IDataObject {

    public static final Parcelable.Creator CREATOR = new BillMeExpectedInstallmentAmountCreator();

    private CurrencyTN amount;

    public BillMeExpectedInstallmentAmount() {
    }

    public BillMeExpectedInstallmentAmount(Parcel in) {
        // The cast throws ClassCastException if the next value in the Parcel is not a CurrencyTN.
        this.amount = (CurrencyTN) ParcelUtil.readObject(in);
    }

    public final CurrencyTN getAmount() {
        return this.amount;
    }

    public final void setAmount(CurrencyTN amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("{\"bill-me-expected-installment-amount\":");
        // A null amount appends the bare text null; otherwise CurrencyTN's own toString supplies
        // the value.
        str.append(amount);
        str.append("}");
        return str.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, amount);
    }

}
