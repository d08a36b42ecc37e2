/*
 * Holds one domestic payment order as mutable fields filled through setters and read through
 * getters, and lets the whole order travel between Android components inside a Parcel.
 * writeToParcel emits the values one after another, and the Parcel constructor reads them back in
 * the same sequence. The two lists together form a positional format with no names or tags. Almost
 * every value goes through ParcelUtil.writeObject and ParcelUtil.readObject, while executionDate
 * takes the Parcel's own Serializable path. A field added to one list must go in at the same place
 * in the other, or every later read picks up the wrong value.
 */
package hr.telleza.android.jimba.telenor.payments.model;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;

import java.util.Date;

/**
 * Every field except amount and saveAsTemplate is a reference or boxed type, so it stays null
 * until its setter runs; those two primitives start at 0.0 and false.
 */
public class DomesticPaymentOrder implements Parcelable {

    private DebtorTN debtor;
    private CreditorTN creditor;
    private AccountTN account;
    private String purpose;
    /**
     * Being a primitive, amount has no absent state: an order whose setAmount was never called
     * holds 0.0, and that 0.0 is what gets parcelled.
     */
    private double amount;
    private String recipientName;
    private String recipientAddress;
    private String recipientCity;
    private String recipientCountryCode;
    private String purposeCode;
    private Date executionDate;
    private String referenceNumber;
    /**
     * instant, express and cancelled are boxed Booleans, so each can be null as well as true or
     * false. The Parcel carries that third state across.
     */
    private Boolean instant;
    private Boolean express;
    private String debtorReference;
    private String creditorReference;
    private Boolean cancelled;
    private String note;
    private String comment;
    private String currency;
    private String creditorAccount;
    private String referenceModel;
    private String debtorReferenceModel;
    private String email;
    private String notificationEmail;
    private Boolean sendEmail;
    private Boolean showDebtor;
    private String paymentType;
    private CurrencyTN charge;
    private boolean saveAsTemplate;
    private Boolean trusted;

    public final DebtorTN getDebtor() {
        return debtor;
    }

    /**
     * No range check applies, so negative, zero, NaN or infinite amounts are stored and parcelled
     * as given.
     */
    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setAccount(AccountTN account) {
        this.account = account;
    }

    public final void setCreditor(CreditorTN creditor) {
        this.creditor = creditor;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setDebtor(DebtorTN debtor) {
        this.debtor = debtor;
    }

    public final void setInstant(Boolean instant) {
        this.instant = instant;
    }

    public final void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that Date also change this
     * order.
     */
    public final void setExecutionDate(Date executionDate) {
        this.executionDate = executionDate;
    }

    public final CreditorTN getCreditor() {
        return creditor;
    }

    public final void setExpress(Boolean express) {
        this.express = express;
    }

    public final void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public final AccountTN getAccount() {
        return account;
    }

    public final void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    public final void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public final String getPurpose() {
        return purpose;
    }

    public final void setRecipientCity(String recipientCity) {
        this.recipientCity = recipientCity;
    }

    public final void setRecipientCountryCode(String recipientCountryCode) {
        this.recipientCountryCode = recipientCountryCode;
    }

    /**
     * Builds an empty order to be filled through the setters.
     */
    public DomesticPaymentOrder() {

    }

    /**
     * Rebuilds an order from a Parcel whose read position sits at data produced by writeToParcel,
     * taking one value per field in the write order. Each cast assumes the value at that position
     * has the written type. After a reordering, a read throws ClassCastException where
     * neighbouring types differ, but silently swaps values where both are String, such as
     * recipientCity and recipientCountryCode.
     */
    public DomesticPaymentOrder(Parcel source) {
        debtor = (DebtorTN) ParcelUtil.readObject(source);
        creditor = (CreditorTN) ParcelUtil.readObject(source);
        account = (AccountTN) ParcelUtil.readObject(source);
        purpose = (String) ParcelUtil.readObject(source);
        // The Double from readObject is unboxed into the primitive field, which throws
        // NullPointerException if it is null; the write side boxes the primitive amount, and
        // autoboxing a primitive never gives null.
        amount = (Double) ParcelUtil.readObject(source);
        recipientName = (String) ParcelUtil.readObject(source);
        recipientAddress = (String) ParcelUtil.readObject(source);
        recipientCity = (String) ParcelUtil.readObject(source);
        recipientCountryCode = (String) ParcelUtil.readObject(source);
        purposeCode = (String) ParcelUtil.readObject(source);
        // executionDate goes through readSerializable rather than ParcelUtil, matching
        // writeSerializable on the write side. The two calls must stay paired at this position.
        executionDate = (Date) source.readSerializable();
        referenceNumber = (String) ParcelUtil.readObject(source);
        instant = (Boolean) ParcelUtil.readObject(source);
        express = (Boolean) ParcelUtil.readObject(source);
        debtorReference = (String) ParcelUtil.readObject(source);
        creditorReference = (String) ParcelUtil.readObject(source);
        cancelled = (Boolean) ParcelUtil.readObject(source);
        note = (String) ParcelUtil.readObject(source);
        comment = (String) ParcelUtil.readObject(source);
        currency = (String) ParcelUtil.readObject(source);
        creditorAccount = (String) ParcelUtil.readObject(source);
        referenceModel = (String) ParcelUtil.readObject(source);
        debtorReferenceModel = (String) ParcelUtil.readObject(source);
        email = (String) ParcelUtil.readObject(source);
        notificationEmail = (String) ParcelUtil.readObject(source);
        sendEmail = (Boolean) ParcelUtil.readObject(source);
        showDebtor = (Boolean) ParcelUtil.readObject(source);
        paymentType = (String) ParcelUtil.readObject(source);
        // charge is the last value read, matching the last write in writeToParcel; a field
        // appended to both lists belongs after it.
        charge = (CurrencyTN) ParcelUtil.readObject(source);
    }

    public final double getAmount() {
        return amount;
    }

    public final void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public final String getRecipientName() {
        return recipientName;
    }

    public final void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public final String getRecipientAddress() {
        return recipientAddress;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setDebtorReference(String debtorReference) {
        this.debtorReference = debtorReference;
    }

    public final void setCreditorReference(String creditorReference) {
        this.creditorReference = creditorReference;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final String getRecipientCity() {
        return recipientCity;
    }

    public final String getRecipientCountryCode() {
        return recipientCountryCode;
    }

    public final String getPurposeCode() {
        return purposeCode;
    }

    public final Date getExecutionDate() {
        return executionDate;
    }

    public final String getReferenceNumber() {
        return referenceNumber;
    }

    public final Boolean getInstant() {
        return instant;
    }

    public final Boolean getExpress() {
        return express;
    }

    public final String getDebtorReference() {
        return debtorReference;
    }

    public final String getCreditorReference() {
        return creditorReference;
    }

    public final Boolean getCancelled() {
        return cancelled;
    }

    public final String getNote() {
        return note;
    }

    public final String getComment() {
        return comment;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getCreditorAccount() {
        return creditorAccount;
    }

    public final void setCreditorAccount(String creditorAccount) {
        this.creditorAccount = creditorAccount;
    }

    public final String getReferenceModel() {
        return referenceModel;
    }

    public final void setReferenceModel(String referenceModel) {
        this.referenceModel = referenceModel;
    }

    public final String getDebtorReferenceModel() {
        return debtorReferenceModel;
    }

    public final void setDebtorReferenceModel(String debtorReferenceModel) {
        this.debtorReferenceModel = debtorReferenceModel;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getNotificationEmail() {
        return notificationEmail;
    }

    public final void setNotificationEmail(String notificationEmail) {
        this.notificationEmail = notificationEmail;
    }

    public final Boolean getSendEmail() {
        return sendEmail;
    }

    public final void setSendEmail(Boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public final Boolean getShowDebtor() {
        return showDebtor;
    }

    public final void setShowDebtor(Boolean showDebtor) {
        this.showDebtor = showDebtor;
    }

    public final String getPaymentType() {
        return paymentType;
    }

    public final void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public final CurrencyTN getCharge() {
        return charge;
    }

    public final void setCharge(CurrencyTN charge) {
        this.charge = charge;
    }

    public final boolean isSaveAsTemplate() {
        return saveAsTemplate;
    }

    /**
     * Returns the boxed field, so the result can be null; using it directly in a condition unboxes
     * it and throws NullPointerException in that case.
     */
    public final Boolean isTrusted() {
        return trusted;
    }

    /**
     * Returning 0 declares that the flattened order carries no file descriptors, so no special
     * content flag is reported for it.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted, so the bytes written are the same whether or not the
     * Parcel is a return value. Each call here must line up with the read at the same position in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, debtor);
        ParcelUtil.writeObject(dest, creditor);
        ParcelUtil.writeObject(dest, account);
        ParcelUtil.writeObject(dest, purpose);
        // The primitive amount is autoboxed to Double at this call, which is the type the
        // constructor casts back to.
        ParcelUtil.writeObject(dest, amount);
        ParcelUtil.writeObject(dest, recipientName);
        ParcelUtil.writeObject(dest, recipientAddress);
        ParcelUtil.writeObject(dest, recipientCity);
        ParcelUtil.writeObject(dest, recipientCountryCode);
        ParcelUtil.writeObject(dest, purposeCode);
        // A null executionDate is written as a null entry by writeSerializable, and
        // readSerializable gives null back for it.
        dest.writeSerializable(executionDate);
        ParcelUtil.writeObject(dest, referenceNumber);
        ParcelUtil.writeObject(dest, instant);
        ParcelUtil.writeObject(dest, express);
        ParcelUtil.writeObject(dest, debtorReference);
        ParcelUtil.writeObject(dest, creditorReference);
        ParcelUtil.writeObject(dest, cancelled);
        ParcelUtil.writeObject(dest, note);
        ParcelUtil.writeObject(dest, comment);
        ParcelUtil.writeObject(dest, currency);
        ParcelUtil.writeObject(dest, creditorAccount);
        ParcelUtil.writeObject(dest, referenceModel);
        ParcelUtil.writeObject(dest, debtorReferenceModel);
        ParcelUtil.writeObject(dest, email);
        ParcelUtil.writeObject(dest, notificationEmail);
        ParcelUtil.writeObject(dest, sendEmail);
        ParcelUtil.writeObject(dest, showDebtor);
        ParcelUtil.writeObject(dest, paymentType);
        ParcelUtil.writeObject(dest, charge);
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild orders from a
     * Parcel, so it must keep that name and stay static.
     */
    public static final Creator<DomesticPaymentOrder> CREATOR = new DomesticPaymentOrderCreator();

}
