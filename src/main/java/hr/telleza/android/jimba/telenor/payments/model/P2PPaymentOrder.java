/*
 * Holds one payment order with debtor, creditor, account, references, free-text notes, an amount
 * with its currency, a fee and creditor identification details, and flattens it into a Parcel for
 * passing between Android components. writeToParcel and the Parcel constructor list the seventeen
 * fields in the same order. The format has no tags, so the position of each value is all that
 * identifies it. amount is the only primitive and crosses as a boxed Double.
 */
package hr.telleza.android.jimba.telenor.payments.model;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;

public class P2PPaymentOrder implements Parcelable {

    private DebtorTN debtor;
    private CreditorTN creditor;
    private AccountTN account;
    private String purpose;
    private String debtorReference;
    private String creditorReference;
    private String notes;
    private String comment;
    /**
     * Defaults to 0.0 when setAmount is never called; no range check applies, so negative or zero
     * values are stored and parcelled as given.
     */
    private double amount;
    /**
     * Reached through getRemark and setRemark, whose names differ from the field's.
     */
    private String remarkText;
    private CurrencyTN currency;
    private String creditorName;
    private String creditorIdentifier;
    private String paymentMethod;
    private String creditorAccountNumber;
    private CurrencyTN fee;
    private String paymentChannel;

    public final DebtorTN getDebtor() {
        return debtor;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setAccount(AccountTN account) {
        this.account = account;
    }

    public final void setCreditor(CreditorTN creditor) {
        this.creditor = creditor;
    }

    public final void setCurrency(CurrencyTN currency) {
        this.currency = currency;
    }

    public final void setDebtor(DebtorTN debtor) {
        this.debtor = debtor;
    }

    public final void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public final CreditorTN getCreditor() {
        return creditor;
    }

    public final void setDebtorReference(String debtorReference) {
        this.debtorReference = debtorReference;
    }

    public final AccountTN getAccount() {
        return account;
    }

    public final void setCreditorReference(
        String creditorReference) {
        this.creditorReference = creditorReference;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final void setRemark(String remark) {
        this.remarkText = remark;
    }

    public final String getPurpose() {
        return purpose;
    }

    public final String getNotes() {
        return notes;
    }

    public final String getComment() {
        return comment;
    }

    public final double getAmount() {
        return amount;
    }

    public final String getRemark() {
        return remarkText;
    }

    public final String getDebtorReference() {
        return debtorReference;
    }

    public final String getCreditorReference() {
        return creditorReference;
    }

    public final CurrencyTN getCurrency() {
        return currency;
    }

    public P2PPaymentOrder() {

    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. After a reorder, a cast fails
     * with ClassCastException where neighbouring types differ, but the many adjacent String fields
     * would swap silently, such as notes and comment.
     */
    public P2PPaymentOrder(Parcel source) {
        debtor = (DebtorTN) ParcelUtil.readObject(source);
        creditor = (CreditorTN) ParcelUtil.readObject(source);
        account = (AccountTN) ParcelUtil.readObject(source);
        purpose = (String) ParcelUtil.readObject(source);
        debtorReference = (String) ParcelUtil.readObject(source);
        creditorReference = (String) ParcelUtil.readObject(source);
        notes = (String) ParcelUtil.readObject(source);
        comment = (String) ParcelUtil.readObject(source);
        // Unboxed into the primitive amount, so readObject must return a non-null Double here; the
        // write side boxes a primitive and never passes null.
        amount = (Double) ParcelUtil.readObject(source);
        remarkText = (String) ParcelUtil.readObject(source);
        currency = (CurrencyTN) ParcelUtil.readObject(source);
        creditorName = (String) ParcelUtil.readObject(source);
        creditorIdentifier = (String) ParcelUtil.readObject(source);
        paymentMethod = (String) ParcelUtil.readObject(source);
        creditorAccountNumber = (String) ParcelUtil.readObject(source);
        // fee and currency share the CurrencyTN type, so swapping their positions in either list
        // would not throw but would exchange the two values.
        fee = (CurrencyTN) ParcelUtil.readObject(source);
        paymentChannel = (String) ParcelUtil.readObject(source);
    }

    /**
     * Returning 0 means the parcelled order holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted; the output is the same for every flag value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, debtor);
        ParcelUtil.writeObject(dest, creditor);
        ParcelUtil.writeObject(dest, account);
        ParcelUtil.writeObject(dest, purpose);
        ParcelUtil.writeObject(dest, debtorReference);
        ParcelUtil.writeObject(dest, creditorReference);
        ParcelUtil.writeObject(dest, notes);
        ParcelUtil.writeObject(dest, comment);
        // The primitive amount is autoboxed to Double at this call, matching the Double cast on
        // the read side.
        ParcelUtil.writeObject(dest, amount);
        ParcelUtil.writeObject(dest, remarkText);
        ParcelUtil.writeObject(dest, currency);
        ParcelUtil.writeObject(dest, creditorName);
        ParcelUtil.writeObject(dest, creditorIdentifier);
        ParcelUtil.writeObject(dest, paymentMethod);
        ParcelUtil.writeObject(dest, creditorAccountNumber);
        ParcelUtil.writeObject(dest, fee);
        ParcelUtil.writeObject(dest, paymentChannel);
    }

    public final String getCreditorName() {
        return creditorName;
    }

    public final void setCreditorName(String creditorName) {
        this.creditorName = creditorName;
    }

    public final String getCreditorIdentifier() {
        return creditorIdentifier;
    }

    public final void setCreditorIdentifier(String creditorIdentifier) {
        this.creditorIdentifier = creditorIdentifier;
    }

    public final String getPaymentMethod() {
        return paymentMethod;
    }

    public final void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public final String getCreditorAccountNumber() {
        return creditorAccountNumber;
    }

    public final void setCreditorAccountNumber(String creditorAccountNumber) {
        this.creditorAccountNumber = creditorAccountNumber;
    }

    public final CurrencyTN getFee() {
        return fee;
    }

    public final void setFee(CurrencyTN fee) {
        this.fee = fee;
    }

    public final void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    /**
     * Android finds this field by the exact name CREATOR when unparcelling, so it must stay
     * public, static and so named.
     */
    public static final Creator<P2PPaymentOrder> CREATOR = new P2PPaymentOrderCreator();
}
