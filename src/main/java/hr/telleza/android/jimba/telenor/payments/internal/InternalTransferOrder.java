/*
 * Carries one transfer order as a Parcelable: the source and target account numbers, the amount
 * and a currency. It is written by writeToParcel and rebuilt through InternalTransferOrderCreator,
 * which calls the protected Parcel constructor.
 */
package hr.telleza.android.jimba.telenor.payments.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable transfer order holding both account numbers, the amount and a currency.
 */
public class InternalTransferOrder implements Parcelable{

    private String fromAccount;
    private String toAccount;
    private double amount;
    private String currency;

    /**
     * Leaves the strings null and the amount at 0.0 until the setters run.
     */
    public InternalTransferOrder(){

    }

    /**
     * Fields must be read in the order writeToParcel writes them: fromAccount, toAccount, amount,
     * currency. Change both together.
     */
    protected InternalTransferOrder(Parcel in) {
        fromAccount = in.readString();
        toAccount = in.readString();
        amount = in.readDouble();
        currency = in.readString();
    }

    public final String getFromAccount() {
        return fromAccount;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public final String getToAccount() {
        return toAccount;
    }

    public final void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public final double getAmount() {
        return amount;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final String getCurrency() {
        return currency;
    }

    /**
     * Parcel unmarshalling looks up this static field by the name CREATOR, so it must stay public,
     * static and named this way.
     */
    public static final Creator CREATOR = new InternalTransferOrderCreator();

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fromAccount);
        dest.writeString(toAccount);
        dest.writeDouble(amount);
        dest.writeString(currency);
    }
}
