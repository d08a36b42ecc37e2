/*
 * Gathers one payment order with debtor, creditor, account, currency, bank details, statistics, a
 * fee currency and a list of Uri values, and flattens it into a Parcel for passing between Android
 * components. writeToParcel and the Parcel constructor walk the fields in the same fixed order, so
 * each read consumes exactly the value written at that place. uris is the one field that goes
 * through the Parcel's typed-list calls rather than ParcelUtil. getUris creates the list on first
 * use, so callers can add to it without checking for null.
 */
package hr.telleza.android.jimba.telenor.payments.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderStatisticsTN;

import java.util.ArrayList;

public class FCYPaymentOrder implements Parcelable {

    private DebtorTN debtor;
    private CreditorTN creditor;
    private AccountTN account;
    private String purpose;
    private String purposeDescription;
    private PaymentOrderBankInfoTN bankInfo;
    private CurrencyTN currency;
    /**
     * A primitive flag, autoboxed to Boolean when passed to ParcelUtil.writeObject and unboxed
     * again in the Parcel constructor; unlike urgent it cannot be null.
     */
    private boolean express;
    private String purposeCode;
    private String debtorReference;
    private String creditorReference;
    private Boolean urgent;
    private PaymentOrderStatisticsTN statistics;
    /**
     * Raw list whose Parcel round trip writes each element through its own writeToParcel and
     * rebuilds every element with Uri.CREATOR, so it is expected to hold Uri values only.
     */
    private ArrayList uris;
    private String comment;
    private CurrencyTN feeCurrency;
    private String settlementAccount;
    private String dueDate;
    private String residenceCode;
    private String orderId;

    public final DebtorTN getDebtor() {
        return debtor;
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

    public final void setBankInfo(PaymentOrderBankInfoTN bankInfo) {
        this.bankInfo = bankInfo;
    }

    public final void setStatistics(PaymentOrderStatisticsTN stats) {
        this.statistics = stats;
    }

    public final void setUrgent(Boolean urgent) {
        this.urgent = urgent;
    }

    public final void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes the caller makes to it
     * show up in this order; passing null is allowed, and getUris then replaces it.
     */
    public final void setUris(ArrayList uris) {
        this.uris = uris;
    }

    public final void setExpress(boolean express) {
        this.express = express;
    }

    public final CreditorTN getCreditor() {
        return creditor;
    }

    public final void setFeeCurrency(CurrencyTN feeCurrency) {
        this.feeCurrency = feeCurrency;
    }

    public final void setPurposeDescription(String purposeDescription) {
        this.purposeDescription = purposeDescription;
    }

    public final AccountTN getAccount() {
        return account;
    }

    public final void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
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

    public final void setSettlementAccount(String settlementAccount) {
        this.settlementAccount = settlementAccount;
    }

    public final String getPurpose() {
        return purpose;
    }

    public final String getPurposeDescription() {
        return purposeDescription;
    }

    public final PaymentOrderBankInfoTN getBankInfo() {
        return bankInfo;
    }

    public final CurrencyTN getCurrency() {
        return currency;
    }

    public final boolean getExpress() {
        return express;
    }

    public final PaymentOrderStatisticsTN getStatistics() {
        return statistics;
    }

    /**
     * Creates the list when it is null and stores it, then returns the live field. After
     * setUris(null), the first call returns a new empty list, and a following add lands in this
     * order, where writeToParcel sees it.
     */
    public final ArrayList getUris() {
        if (this.uris == null) {
            this.uris = new ArrayList();
        }
        return uris;
    }

    public final String getPurposeCode() {
        return purposeCode;
    }

    public final Boolean getUrgent() {
        return urgent;
    }

    public final String getComment() {
        return comment;
    }

    public final CurrencyTN getFeeCurrency() {
        return feeCurrency;
    }

    public final String getDueDate() {
        return dueDate;
    }

    public final String getResidenceCode() {
        return residenceCode;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getCreditorReference() {
        return creditorReference;
    }

    public final void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public final String getSettlementAccount() {
        return settlementAccount;
    }

    /**
     * uris stays null after this constructor until setUris or getUris assigns it.
     */
    public FCYPaymentOrder() {

    }

    /**
     * Rebuilds an order written by writeToParcel, reading each value at the position it was
     * written; after this constructor uris is never null, even when the Parcel held no elements.
     */
    public FCYPaymentOrder(Parcel source) {
        debtor = (DebtorTN) ParcelUtil.readObject(source);
        creditor = (CreditorTN) ParcelUtil.readObject(source);
        account = (AccountTN) ParcelUtil.readObject(source);
        purpose = (String) ParcelUtil.readObject(source);
        purposeDescription = (String) ParcelUtil.readObject(source);
        bankInfo = (PaymentOrderBankInfoTN) ParcelUtil.readObject(source);
        currency = (CurrencyTN) ParcelUtil.readObject(source);
        // express is a primitive boolean, so the Boolean read here is unboxed and must not be
        // null; the write side boxes a primitive, which never yields null.
        express = (Boolean) ParcelUtil.readObject(source);
        statistics = (PaymentOrderStatisticsTN) ParcelUtil.readObject(source);
        // readTypedList adds into an existing list rather than returning one, so the list must be
        // created first.
        uris = new ArrayList();
        source.readTypedList(uris, Uri.CREATOR);
        purposeCode = (String) ParcelUtil.readObject(source);
        debtorReference = (String) ParcelUtil.readObject(source);
        creditorReference = (String) ParcelUtil.readObject(source);
        urgent = (Boolean) ParcelUtil.readObject(source);
        comment = (String) ParcelUtil.readObject(source);
        feeCurrency = (CurrencyTN) ParcelUtil.readObject(source);
        settlementAccount = (String) ParcelUtil.readObject(source);
        dueDate = (String) ParcelUtil.readObject(source);
        residenceCode = (String) ParcelUtil.readObject(source);
        orderId = (String) ParcelUtil.readObject(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, debtor);
        ParcelUtil.writeObject(dest, creditor);
        ParcelUtil.writeObject(dest, account);
        ParcelUtil.writeObject(dest, purpose);
        ParcelUtil.writeObject(dest, purposeDescription);
        ParcelUtil.writeObject(dest, bankInfo);
        ParcelUtil.writeObject(dest, currency);
        ParcelUtil.writeObject(dest, express);
        ParcelUtil.writeObject(dest, statistics);
        // Each element is flattened with its own writeToParcel; the list data sits between
        // statistics and purposeCode, matching the read in the constructor.
        dest.writeTypedList(uris);
        ParcelUtil.writeObject(dest, purposeCode);
        ParcelUtil.writeObject(dest, debtorReference);
        ParcelUtil.writeObject(dest, creditorReference);
        ParcelUtil.writeObject(dest, urgent);
        ParcelUtil.writeObject(dest, comment);
        ParcelUtil.writeObject(dest, feeCurrency);
        ParcelUtil.writeObject(dest, settlementAccount);
        ParcelUtil.writeObject(dest, dueDate);
        ParcelUtil.writeObject(dest, residenceCode);
        ParcelUtil.writeObject(dest, orderId);
    }

    /**
     * Looked up by Android under the exact name CREATOR when an order is read from a Parcel.
     */
    public static final Creator<FCYPaymentOrder> CREATOR = new FCYPaymentOrderCreator();
}
