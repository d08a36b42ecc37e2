package hr.telleza.android.jimba.telenor.payments.model;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;

/**
 * Top-up payment order carried as a Parcel. writeToParcel and the Parcel constructor must list the
 * seven fields in the same order.
 */
public class TopUpPaymentOrder implements Parcelable {

    private DebtorTN debtor;
    private AccountTN account;
    private String reference;
    private double amount;
    private String note;
    private CurrencyTN currency;
    private boolean flag;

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

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final AccountTN getAccount() {
        return account;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    /**
     * Only debtor, account, reference and amount are taken from the arguments. Set note, currency
     * and flag through their setters afterwards.
     */
    public TopUpPaymentOrder(DebtorTN debtor, AccountTN account, String reference, double amount, String note,
                             CurrencyTN currency, boolean flag) {
        this.debtor = debtor;
        this.account = account;
        this.reference = reference;
        this.amount = amount;
        // note, currency and flag always start empty, whatever is passed in
        this.note = null;
        this.currency = null;
        this.flag = false;
    }

    public final String getReference() {
        return reference;
    }

    public final double getAmount() {
        return amount;
    }

    public TopUpPaymentOrder() {

    }
    
    public TopUpPaymentOrder(Parcel source) {
        debtor = (DebtorTN) ParcelUtil.readObject(source);
        account = (AccountTN) ParcelUtil.readObject(source);
        reference = (String) ParcelUtil.readObject(source);
        // amount and flag are primitives, so the boxed Double and Boolean read back are unboxed.
        // Both were boxed from primitives when written, so neither is null.
        amount = (Double) ParcelUtil.readObject(source);
        note = (String) ParcelUtil.readObject(source);
        currency = (CurrencyTN) ParcelUtil.readObject(source);
        flag = (Boolean) ParcelUtil.readObject(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, debtor);
        ParcelUtil.writeObject(dest, account);
        ParcelUtil.writeObject(dest, reference);
        ParcelUtil.writeObject(dest, amount);
        ParcelUtil.writeObject(dest, note);
        ParcelUtil.writeObject(dest, currency);
        ParcelUtil.writeObject(dest, flag);
    }

    public final String getNote() {
        return note;
    }

    public final boolean getFlag() {
        return flag;
    }
    
    public static final Creator<TopUpPaymentOrder> CREATOR = new TopUpPaymentOrderCreator();
}
