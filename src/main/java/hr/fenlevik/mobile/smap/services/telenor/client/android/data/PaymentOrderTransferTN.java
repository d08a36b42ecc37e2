/*
 * Holds one payment transfer: creditor and debtor with their accounts and references, a currency,
 * three dates, a status, picture and location extras, and two lists of links. Instances travel as
 * Parcels. The Parcel constructor reads the fields one by one in exactly the order writeToParcel
 * writes them, and each list is preceded by its element count. toString builds a JSON-like string
 * with hyphenated keys and hands nested objects to their own toString. The two link lists are
 * created on first access through their getters, and toString and writeToParcel both use those
 * getters.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The boxed Boolean fields keep three states: true, false and null for unset. Each is parcelled
 * and printed in that state, so a null debit shows as bare null.
 */
public class PaymentOrderTransferTN implements IDataObject {
    private String transferId;
    private CreditorTN creditor;
    private DebtorTN debtor;
    private String creditorAccountNumber;
    private String creditorReference;
    private String creditorReferenceModel;
    private String debtorAccountNumber;
    private String debtorReference;
    private String debtorReferenceModel;
    private String paymentDescription;
    private String purposeCode;
    private String transferType;
    private CurrencyTN currency;
    private Calendar valueDate;
    private Calendar postedDate;
    private Calendar executedDate;
    private Boolean debit;
    private PaymentOrderTransferStatusTN status;
    private String category;
    private String picture;
    private Boolean hasPicture;
    private GeolocationTN geolocation;
    private String beneficiaryPicture;
    private Boolean canBeCanceled;
    /**
     * Both link lists stay null until getNavigations or getCommands first runs, so code reading
     * these fields directly must allow for null.
     */
    private ArrayList<LinkTN> navigations;
    private ArrayList<LinkTN> commands;
    private String uri;
    private String priority;

    public PaymentOrderTransferTN() {
    }

    /**
     * Rebuilds the object from a parcel made by writeToParcel. Each read must keep the same
     * position as its matching write, including the two list counts, or later fields receive
     * values of the wrong type and their casts fail.
     */
    public PaymentOrderTransferTN(Parcel parcel) {
        transferId = (String)ParcelUtil.readObject(parcel);
        // Nested objects come back through ParcelUtil and are cast to their concrete type, so the
        // object written at this position must be of that type.
        creditor = (CreditorTN)ParcelUtil.readObject(parcel);
        debtor = (DebtorTN)ParcelUtil.readObject(parcel);
        creditorAccountNumber = (String)ParcelUtil.readObject(parcel);
        creditorReference = (String)ParcelUtil.readObject(parcel);
        creditorReferenceModel = (String)ParcelUtil.readObject(parcel);
        debtorAccountNumber = (String)ParcelUtil.readObject(parcel);
        debtorReference = (String)ParcelUtil.readObject(parcel);
        debtorReferenceModel = (String)ParcelUtil.readObject(parcel);
        paymentDescription = (String)ParcelUtil.readObject(parcel);
        purposeCode = (String)ParcelUtil.readObject(parcel);
        transferType = (String)ParcelUtil.readObject(parcel);
        currency = (CurrencyTN)ParcelUtil.readObject(parcel);
        valueDate = (Calendar)ParcelUtil.readObject(parcel);
        postedDate = (Calendar)ParcelUtil.readObject(parcel);
        executedDate = (Calendar)ParcelUtil.readObject(parcel);
        debit = (Boolean) ParcelUtil.readObject(parcel);
        status = (PaymentOrderTransferStatusTN)ParcelUtil.readObject(parcel);
        category = (String)ParcelUtil.readObject(parcel);
        picture = (String)ParcelUtil.readObject(parcel);
        hasPicture = (Boolean) ParcelUtil.readObject(parcel);
        geolocation = (GeolocationTN) ParcelUtil.readObject(parcel);
        beneficiaryPicture = (String)ParcelUtil.readObject(parcel);
        canBeCanceled = (Boolean) ParcelUtil.readObject(parcel);
        // Each list is stored as its size followed by its elements
        int length = (Integer)ParcelUtil.readObject(parcel);
        // The count presizes the list, and the loop then reads exactly that many links. A count of
        // 0 gives an empty list, not null. If the value read is null, unboxing it into an int
        // throws NullPointerException.
        navigations = new ArrayList<LinkTN>(length);
        for(int i = length; i > 0; --i)
        {
            navigations.add((LinkTN)ParcelUtil.readObject(parcel));
        }
        // The commands list uses the same size-then-elements layout and follows the navigation
        // links directly in the parcel.
        length = (Integer)ParcelUtil.readObject(parcel);
        commands = new ArrayList<LinkTN>(length);
        for(int i = length; i > 0; --i)
        {
            commands.add((LinkTN)ParcelUtil.readObject(parcel));
        }
        uri = (String)ParcelUtil.readObject(parcel);
        priority = (String) ParcelUtil.readObject(parcel);
    }

    public final String getTransferId() {
        return transferId;
    }

    public final void setTransferId(String str) {
        this.transferId = str;
    }

    public final CreditorTN getCreditor() {
        return this.creditor;
    }

    public final void setCreditor(CreditorTN creditor) {
        this.creditor = creditor;
    }

    public final DebtorTN getDebtor() {
        return this.debtor;
    }

    public final void setDebtor(DebtorTN debtor) {
        this.debtor = debtor;
    }

    public final String getCreditorAccountNumber() {
        return this.creditorAccountNumber;
    }

    public final void setCreditorAccountNumber(String str) {
        this.creditorAccountNumber = str;
    }

    public final String getCreditorReference() {
        return this.creditorReference;
    }

    public final void setCreditorReference(String creditorReference) {
        this.creditorReference = creditorReference;
    }

    public final String getCreditorReferenceModel() {
        return this.creditorReferenceModel;
    }

    public final void setCreditorReferenceModel(String str) {
        this.creditorReferenceModel = str;
    }

    public final String getDebtorAccountNumber() {
        return this.debtorAccountNumber;
    }

    public final void setDebtorAccountNumber(String str) {
        this.debtorAccountNumber = str;
    }

    public final void setDebtorReference(String str) {
        this.debtorReference = str;
    }

    public final String getDebtorReferenceModel() {
        return this.debtorReferenceModel;
    }

    public final void setDebtorReferenceModel(String str) {
        this.debtorReferenceModel = str;
    }

    public final String getPaymentDescription() {
        return this.paymentDescription;
    }

    public final void setPaymentDescription(String str) {
        this.paymentDescription = str;
    }

    public final String getPurposeCode() {
        return this.purposeCode;
    }

    public final void setPurposeCode(String str) {
        this.purposeCode = str;
    }

    public final String getTransferType() {
        return this.transferType;
    }

    public final void setTransferType(String str) {
        this.transferType = str;
    }

    public final CurrencyTN getCurrency() {
        return this.currency;
    }

    public final void setCurrency(CurrencyTN currency) {
        this.currency = currency;
    }

    public final Calendar getValueDate() {
        return this.valueDate;
    }

    public final void setValueDate(Calendar calendar) {
        this.valueDate = calendar;
    }

    public final Calendar getPostedDate() {
        return this.postedDate;
    }

    public final void setPostedDate(Calendar calendar) {
        this.postedDate = calendar;
    }

    public final void setExecutedDate(Calendar calendar) {
        this.executedDate = calendar;
    }

    public final void setDebit(Boolean bool) {
        this.debit = bool;
    }

    public final PaymentOrderTransferStatusTN getStatus() {
        return this.status;
    }

    public final void setStatus(PaymentOrderTransferStatusTN transferOrderStatus) {
        this.status = transferOrderStatus;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String str) {
        this.category = str;
    }

    public final void setPicture(String str) {
        this.picture = str;
    }

    public final Boolean getHasPicture() {
        return hasPicture;
    }

    public final void setHasPicture(Boolean bool) {
        this.hasPicture = bool;
    }

    public final GeolocationTN getGeolocation() {
        return this.geolocation;
    }

    public final void setGeolocation(GeolocationTN geolocation) {
        this.geolocation = geolocation;
    }

    public final String getBeneficiaryPicture() {
        return beneficiaryPicture;
    }

    public final void setBeneficiaryPicture(String str) {
        this.beneficiaryPicture = str;
    }

    public final Boolean getCanBeCanceled() {
        return canBeCanceled;
    }

    public final void setCanBeCanceled(Boolean canBeCanceled) {
        this.canBeCanceled = canBeCanceled;
    }

    public final void setUri(String str) {
        this.uri = str;
    }

    /**
     * Builds a JSON-like object with hyphenated keys. String values are wrapped in quotes as they
     * are, without escaping. Nested objects, Booleans and lists are appended through their own
     * toString, so a null prints as bare null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"transfer-id\":").append(this.transferId != null ? "\""+this.transferId+"\"" : null);
        sb.append(",\"creditor\":").append(this.creditor);
        sb.append(",\"debtor\":").append(this.debtor);
        sb.append(",\"creditor-account-number\":").append(this.creditorAccountNumber != null ? "\""+this.creditorAccountNumber+"\"" : null);
        sb.append(",\"creditor-reference\":").append(this.creditorReference != null ? "\""+this.creditorReference+"\"" : null);
        sb.append(",\"creditor-reference-model\":").append(this.creditorReferenceModel != null ? "\""+this.creditorReferenceModel+"\"" : null);
        sb.append(",\"debtor-account-number\":").append(this.debtorAccountNumber != null ? "\""+this.debtorAccountNumber+"\"" : null);
        sb.append(",\"debtor-reference\":").append(this.debtorReference != null ? "\""+this.debtorReference+"\"" : null);
        sb.append(",\"debtor-reference-model\":").append(this.debtorReferenceModel != null ? "\""+this.debtorReferenceModel+"\"" : null);
        sb.append(",\"payment-description\":").append(this.paymentDescription != null ? "\""+this.paymentDescription+"\"" : null);
        sb.append(",\"purpose-code\":").append(this.purposeCode != null ? "\""+this.purposeCode+"\"" : null);
        sb.append(",\"transfer-type\":").append(this.transferType != null ? "\""+this.transferType+"\"" : null);
        sb.append(",\"currency\":").append(this.currency);
        sb.append(",\"value-date\":");
        // Each date is printed in its own calendar's time zone with the pattern day-month-year,
        // then time to milliseconds and a numeric offset, for example 13:05:09.042 +0200 for the
        // time part. A fresh formatter is made on each call.
        if(this.valueDate != null)
        {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            format.setTimeZone(this.valueDate.getTimeZone());
            sb.append("\"").append(format.format(this.valueDate.getTime())).append("\"");
        } else sb.append("null");
        sb.append(",\"posted-date\":");
        if(this.postedDate != null)
        {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            format.setTimeZone(this.postedDate.getTimeZone());
            sb.append("\"").append(format.format(this.postedDate.getTime())).append("\"");
        } else sb.append("null");
        sb.append(",\"executed-date\":");
        if(this.executedDate != null)
        {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            format.setTimeZone(this.executedDate.getTimeZone());
            sb.append("\"").append(format.format(this.executedDate.getTime())).append("\"");
        } else sb.append("null");
        sb.append(",\"debit\":").append(this.debit);
        sb.append(",\"status\":").append(this.status);
        sb.append(",\"category\":").append(this.category != null ? "\""+this.category+"\"" : null);
        sb.append(",\"picture\":").append(this.picture != null ? "\""+this.picture+"\"" : null);
        sb.append(",\"has-picture\":").append(this.hasPicture);
        sb.append(",\"geolocation\":").append(this.geolocation);
        sb.append(",\"beneficiary-picture\":").append(this.beneficiaryPicture != null ? "\""+this.beneficiaryPicture+"\"" : null);
        sb.append(",\"can-be-canceled\":").append(this.canBeCanceled);
        // Calls the getters rather than reading the fields, so a null list prints as [] and is
        // replaced by a stored empty list as a side effect of printing.
        sb.append(",\"navigations\":").append(this.getNavigations());
        sb.append(",\"commands\":").append(this.getCommands());
        sb.append(",\"uri\":").append(this.uri != null ? "\""+this.uri+"\"" : null);
        sb.append("}");
        return sb.toString();
    }

    /**
     * On first call with no list set, creates and keeps an empty list, so callers receive a list
     * they can add to. The returned list is the stored one, so changes made through it change this
     * object. The raw type means callers cast elements themselves.
     */
    public final ArrayList getNavigations() {
        if(navigations == null) navigations = new ArrayList<LinkTN>();
        return navigations;
    }

    /**
     * Stores the given list itself. Passing null is allowed, and the next getter call replaces it
     * with an empty list.
     */
    public final void setNavigations(ArrayList items) {
        this.navigations = items;
    }

    public final ArrayList getCommands() {
        if(commands == null) commands = new ArrayList<LinkTN>();
        return commands;
    }

    public final void setCommands(ArrayList items) {
        this.commands = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when recreating instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new PaymentOrderTransferTNCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, transferId);
        ParcelUtil.writeObject(parcel, creditor);
        ParcelUtil.writeObject(parcel, debtor);
        ParcelUtil.writeObject(parcel, creditorAccountNumber);
        ParcelUtil.writeObject(parcel, creditorReference);
        ParcelUtil.writeObject(parcel, creditorReferenceModel);
        ParcelUtil.writeObject(parcel, debtorAccountNumber);
        ParcelUtil.writeObject(parcel, debtorReference);
        ParcelUtil.writeObject(parcel, debtorReferenceModel);
        ParcelUtil.writeObject(parcel, paymentDescription);
        ParcelUtil.writeObject(parcel, purposeCode);
        ParcelUtil.writeObject(parcel, transferType);
        ParcelUtil.writeObject(parcel, currency);
        ParcelUtil.writeObject(parcel, valueDate);
        ParcelUtil.writeObject(parcel, postedDate);
        ParcelUtil.writeObject(parcel, executedDate);
        ParcelUtil.writeObject(parcel, debit);
        ParcelUtil.writeObject(parcel, status);
        ParcelUtil.writeObject(parcel, category);
        ParcelUtil.writeObject(parcel, picture);
        ParcelUtil.writeObject(parcel, hasPicture);
        ParcelUtil.writeObject(parcel, geolocation);
        ParcelUtil.writeObject(parcel, beneficiaryPicture);
        ParcelUtil.writeObject(parcel, canBeCanceled);
        ParcelUtil.writeObject(parcel, Integer.valueOf(getNavigations().size()));
        // The cast lets the raw list be iterated as LinkTN. An element of any other type fails
        // with ClassCastException while writing.
        for(LinkTN value: (ArrayList<LinkTN>) getNavigations()) ParcelUtil.writeObject(parcel, value);
        ParcelUtil.writeObject(parcel, Integer.valueOf(getCommands().size()));
        for(LinkTN value: (ArrayList<LinkTN>) getCommands()) ParcelUtil.writeObject(parcel, value);
        ParcelUtil.writeObject(parcel, uri);
        ParcelUtil.writeObject(parcel, priority);
    }

    /**
     * Returns the value read from the Parcel, which may be null.
     */
    public final String getPriority() {
        return priority;
    }
}
