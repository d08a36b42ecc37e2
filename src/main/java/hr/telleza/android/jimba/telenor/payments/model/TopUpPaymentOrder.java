/*
 * Holds a top-up order for a phone number: the paying debtor and account, the number, an amount
 * with its currency, an operator code and an ownNumber flag. It can be filled at once through the
 * seven-argument constructor or piecemeal through setters. It flattens into a Parcel with
 * ParcelUtil in a fixed order that the Parcel constructor reads back the same way.
 */
package hr.telleza.android.jimba.telenor.payments.model;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;

public class TopUpPaymentOrder implements Parcelable {

    private DebtorTN debtor;
    private AccountTN account;
    private String phoneNumber;
    private double amount;
    private String operatorCode;
    private CurrencyTN currency;
    private boolean ownNumber;

    public final DebtorTN getDebtor() {
        return debtor;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setAccount(AccountTN account) {
        this.account = account;
    }

    public final void setCurrency(CurrencyTN currency) {
        this.currency = currency;
    }

    public final void setDebtor(DebtorTN debtor) {
        this.debtor = debtor;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setOwnNumber(boolean ownNumber) {
        this.ownNumber = ownNumber;
    }

    public final AccountTN getAccount() {
        return account;
    }

    public final void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    /**
     * Assigns all seven fields directly without checks; null references and any double value,
     * including zero or negative, are stored as given.
     */
    public TopUpPaymentOrder(DebtorTN debtor, AccountTN account, String phoneNumber, double amount, String operatorCode,
                             CurrencyTN currency, boolean ownNumber) {
        this.debtor = debtor;
        this.account = account;
        this.phoneNumber = phoneNumber;
        this.amount = amount;
        this.operatorCode = operatorCode;
        this.currency = currency;
        this.ownNumber = ownNumber;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final double getAmount() {
        return amount;
    }

    /**
     * Leaves references null, amount at 0.0 and ownNumber false until the setters run.
     */
    public TopUpPaymentOrder() {

    }
    
    /**
     * Reads the seven values in the order writeToParcel wrote them; each cast expects the type
     * written at that position.
     */
    public TopUpPaymentOrder(Parcel source) {
        debtor = (DebtorTN) ParcelUtil.readObject(source);
        account = (AccountTN) ParcelUtil.readObject(source);
        phoneNumber = (String) ParcelUtil.readObject(source);
        // amount and ownNumber are primitives, so the boxed Double and Boolean read back are unboxed.
        // Both were boxed from primitives when written, so neither is null.
        amount = (Double) ParcelUtil.readObject(source);
        operatorCode = (String) ParcelUtil.readObject(source);
        currency = (CurrencyTN) ParcelUtil.readObject(source);
        ownNumber = (Boolean) ParcelUtil.readObject(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted; the write order here is the format the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, debtor);
        ParcelUtil.writeObject(dest, account);
        ParcelUtil.writeObject(dest, phoneNumber);
        ParcelUtil.writeObject(dest, amount);
        ParcelUtil.writeObject(dest, operatorCode);
        ParcelUtil.writeObject(dest, currency);
        ParcelUtil.writeObject(dest, ownNumber);
    }

    public final String getOperatorCode() {
        return operatorCode;
    }

    public final boolean isOwnNumber() {
        return ownNumber;
    }
    
    /**
     * Found by Android under the exact name CREATOR when a top-up order is read from a Parcel.
     */
    public static final Creator<TopUpPaymentOrder> CREATOR = new TopUpPaymentOrderCreator();
}
