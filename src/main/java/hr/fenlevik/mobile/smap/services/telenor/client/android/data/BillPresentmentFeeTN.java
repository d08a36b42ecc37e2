/*
 * Holds one fee of a bill or subscription, a description and a currency amount, carried through a
 * Parcel and rendered as a JSON-like string.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class BillPresentmentFeeTN implements IDataObject {

    public static final Parcelable.Creator CREATOR = new BillPresentmentFeeCreator();

    private String description;

    private CurrencyTN amount;

    public BillPresentmentFeeTN() {
    }

    /**
     * Reads the description and then the amount, the order writeToParcel writes them; changing the
     * order on only one side makes the casts fail.
     */
    public BillPresentmentFeeTN(Parcel in) {
        this.description = (String) ParcelUtil.readObject(in);
        this.amount = (CurrencyTN) ParcelUtil.readObject(in);
    }

    public final CurrencyTN getAmount() {
        return this.amount;
    }

    public final void setAmount(CurrencyTN amount) {
        this.amount = amount;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("{");
        str.append("\"fee-description\":");
        // The keys here are fee-description and fee-amount. A null description appends the bare
        // text null, and so does a null amount through StringBuilder.
        str.append((this.description != null) ? "\"" + this.description + "\"" : null);
        str.append(",\"fee-amount\":");
        str.append(this.amount);
        str.append("}");
        return str.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, this.description);
        ParcelUtil.writeObject(dest, this.amount);
    }

}
