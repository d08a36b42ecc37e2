/*
 * Models one presented bill: identifiers, issuer and ordering party, references, invoicing and due
 * dates, a list of fees, the amount, and several payment and status strings. The constructor that
 * takes a Parcel rebuilds an instance, and writeToParcel flattens one; both handle the same fields
 * in the same order. The fee list travels as a count followed by that many fees. toString renders
 * the same data as a JSON-like object with hyphenated keys, and it nests the issuer, ordering
 * party, fees and amount through their own toString.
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

public class BillPresentmentBillTN implements IDataObject {

    /**
     * Parcelable entry point that the platform looks up to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new BillPresentmentBillCreator();

    private String billId;
    private String nickname;
    private BillPresentmentIssuerTN billIssuer;
    private DebtorTN orderingParty;
    private String orderingPartyAccountNumber;
    private String orderingPartyReference;
    private String orderingPartyReferenceModel;
    private String issuingPeriod;
    private String billIssuerAccountNumber;
    private String billIssuerReference;
    private String billIssuerReferenceModel;
    private Calendar invoicingDate;
    private Calendar dueDate;
    /**
     * Raw list that stays null until getFees or setFees gives it a value; writeToParcel requires
     * every element to be a BillPresentmentFeeTN.
     */
    private ArrayList fees;
    private CurrencyTN amount;
    private String paymentPurpose;
    private String purposeCode;
    private String paymentType;
    private String paymentStatus;
    private String subscriptionStatus;
    private String uri;

    public BillPresentmentBillTN() {
    }

    /**
     * Each read must sit at the same position as the matching write in writeToParcel. Inserting,
     * removing or reordering a field on one side only shifts every later value, so the casts fail
     * or values land in the wrong fields.
     */
    public BillPresentmentBillTN(Parcel in) {
        this.billId = (String) ParcelUtil.readObject(in);
        this.nickname = (String) ParcelUtil.readObject(in);
        this.billIssuer = (BillPresentmentIssuerTN) ParcelUtil.readObject(in);
        this.orderingParty = (DebtorTN) ParcelUtil.readObject(in);
        this.orderingPartyAccountNumber = (String) ParcelUtil.readObject(in);
        this.orderingPartyReference = (String) ParcelUtil.readObject(in);
        this.orderingPartyReferenceModel = (String) ParcelUtil.readObject(in);
        this.issuingPeriod = (String) ParcelUtil.readObject(in);
        this.billIssuerAccountNumber = (String) ParcelUtil.readObject(in);
        this.billIssuerReference = (String) ParcelUtil.readObject(in);
        this.billIssuerReferenceModel = (String) ParcelUtil.readObject(in);
        this.invoicingDate = (Calendar) ParcelUtil.readObject(in);
        this.dueDate = (Calendar) ParcelUtil.readObject(in);
        // The fee count comes first as an Integer, followed by that many fees. A count of 2 runs
        // the loop with p = 2 and then p = 1, reading two fees. A count of 0 skips the loop and
        // leaves fees null until getFees is next called. Unboxing throws NullPointerException if
        // the value read is null.
        for (int p = (Integer) ParcelUtil.readObject(in); p > 0; p--) {
            // getFees creates the list on the first pass. Class.cast throws ClassCastException for
            // an object that is not a fee, but it lets a null element through into the list.
            this.getFees().add(BillPresentmentFeeTN.class.cast(ParcelUtil.readObject(in)));
        }
        this.amount = (CurrencyTN) ParcelUtil.readObject(in);
        this.paymentPurpose = (String) ParcelUtil.readObject(in);
        this.purposeCode = (String) ParcelUtil.readObject(in);
        this.paymentType = (String) ParcelUtil.readObject(in);
        this.paymentStatus = (String) ParcelUtil.readObject(in);
        this.subscriptionStatus = (String) ParcelUtil.readObject(in);
        this.uri = (String) ParcelUtil.readObject(in);
    }

    public final String getBillId() {
        return this.billId;
    }

    public final void setBillId(String billId) {
        this.billId = billId;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final BillPresentmentIssuerTN getBillIssuer() {
        return this.billIssuer;
    }

    public final void setBillIssuer(BillPresentmentIssuerTN billIssuer) {
        this.billIssuer = billIssuer;
    }

    public final DebtorTN getOrderingParty() {
        return this.orderingParty;
    }

    public final void setOrderingParty(DebtorTN orderingParty) {
        this.orderingParty = orderingParty;
    }

    public final String getBillIssuerReference() {
        return this.billIssuerReference;
    }

    public final void setOrderingPartyAccountNumber(String orderingPartyAccountNumber) {
        this.orderingPartyAccountNumber = orderingPartyAccountNumber;
    }

    public final void setOrderingPartyReference(String orderingPartyReference) {
        this.orderingPartyReference = orderingPartyReference;
    }

    public final void setOrderingPartyReferenceModel(String orderingPartyReferenceModel) {
        this.orderingPartyReferenceModel = orderingPartyReferenceModel;
    }

    public final void setIssuingPeriod(String issuingPeriod) {
        this.issuingPeriod = issuingPeriod;
    }

    public final void setBillIssuerAccountNumber(String billIssuerAccountNumber) {
        this.billIssuerAccountNumber = billIssuerAccountNumber;
    }

    public final void setBillIssuerReference(String billIssuerReference) {
        this.billIssuerReference = billIssuerReference;
    }

    public final void setBillIssuerReferenceModel(String billIssuerReferenceModel) {
        this.billIssuerReferenceModel = billIssuerReferenceModel;
    }

    public final Calendar getInvoicingDate() {
        return this.invoicingDate;
    }

    public final void setInvoicingDate(Calendar invoicingDate) {
        this.invoicingDate = invoicingDate;
    }

    public final Calendar getDueDate() {
        return this.dueDate;
    }

    public final void setDueDate(Calendar dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Lazily creates an empty list, so callers, the Parcel constructor and toString never see
     * null. The returned list is the live field, so adding to it changes this bill. After
     * setFees(null), the next call creates a fresh empty list.
     */
    public final ArrayList getFees() {
        if (this.fees == null) {
            this.fees = new ArrayList();
        }
        return this.fees;
    }

    /**
     * Stores the caller's list by reference rather than copying it, so later changes the caller
     * makes show up here.
     */
    public final void setFees(ArrayList fees) {
        this.fees = fees;
    }

    public final CurrencyTN getAmount() {
        return this.amount;
    }

    public final void setAmount(CurrencyTN amount) {
        this.amount = amount;
    }

    /**
     * paymentPurpose and the setters after it have no getters here; within this class, their
     * values are read only by toString and writeToParcel.
     */
    public final void setPaymentPurpose(String paymentPurpose) {
        this.paymentPurpose = paymentPurpose;
    }

    public final void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public final void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public final void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public final void setSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Returning 0 reports that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Builds the JSON-like text by hand. Each non-null string field is wrapped in double
        // quotes. A null one falls through the ternary as a null String, and StringBuilder appends
        // the bare text null.
        StringBuilder str = new StringBuilder();
        str.append("{");
        str.append("\"bill-id\":");
        // For example, a billId of B7 appends "B7" with its quotes, and a null billId appends
        // null.
        str.append((this.billId != null) ? "\"" + billId + "\"" : null);
        str.append(",\"nickname\":");
        str.append((this.nickname != null) ? "\"" + nickname + "\"" : null);
        str.append(",\"bill-issuer\":");
        // Nested objects go through String.valueOf, so a null issuer appends null; otherwise the
        // issuer's own toString supplies a nested object.
        str.append(this.billIssuer);
        str.append(",\"ordering-party\":");
        str.append(this.orderingParty);
        str.append(",\"ordering-party-account-number\":");
        str.append((this.orderingPartyAccountNumber != null) ? "\"" + orderingPartyAccountNumber + "\"" : null);
        str.append(",\"ordering-party-reference\":");
        str.append((this.orderingPartyReference != null) ? "\"" + orderingPartyReference + "\"" : null);
        str.append(",\"ordering-party-reference-model\":");
        str.append((this.orderingPartyReferenceModel != null) ? "\"" + orderingPartyReferenceModel + "\"" : null);
        str.append(",\"issuing-period\":");
        str.append((this.issuingPeriod != null) ? "\"" + issuingPeriod + "\"" : null);
        str.append(",\"bill-issuer-account-number\":");
        str.append((this.billIssuerAccountNumber != null) ? "\"" + billIssuerAccountNumber + "\"" : null);
        str.append(",\"bill-issuer-reference\":");
        str.append((this.billIssuerReference != null) ? "\"" + billIssuerReference + "\"" : null);
        str.append(",\"bill-issuer-reference-model\":");
        str.append((this.billIssuerReferenceModel != null) ? "\"" + billIssuerReferenceModel + "\"" : null);
        str.append(",\"invoicing-date\":");
        // Dates are written in quotes in the Calendar's own time zone: day-month-year, then the
        // time with milliseconds and an offset such as +0100. Locale.US keeps the layout
        // independent of the device locale. A new formatter is made on each call because
        // SimpleDateFormat keeps mutable state and is not thread-safe.
        if (this.invoicingDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(this.invoicingDate.getTimeZone());
            str.append("\"").append(sdf.format(this.invoicingDate.getTime())).append("\"");
        } else {
            str.append("null");
        }
        str.append(",\"due-date\":");
        if (this.dueDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(this.dueDate.getTimeZone());
            str.append("\"").append(sdf.format(this.dueDate.getTime())).append("\"");
        } else {
            str.append("null");
        }
        str.append(",\"fees\":");
        // Calling getFees here, instead of reading the field, turns a null fee list into an empty
        // one. toString then shows [] and leaves fees assigned afterwards. ArrayList renders
        // elements with their toString, separated by a comma and a space.
        str.append(this.getFees());
        str.append(",\"amount\":");
        str.append(this.amount);
        str.append(",\"payment-purpose\":");
        str.append((this.paymentPurpose != null) ? "\"" + paymentPurpose + "\"" : null);
        str.append(",\"purpose-code\":");
        str.append((this.purposeCode != null) ? "\"" + purposeCode + "\"" : null);
        str.append(",\"payment-type\":");
        str.append((this.paymentType != null) ? "\"" + paymentType + "\"" : null);
        str.append(",\"payment-status\":");
        str.append((this.paymentStatus != null) ? "\"" + paymentStatus + "\"" : null);
        str.append(",\"subscription-status\":");
        str.append((this.subscriptionStatus != null) ? "\"" + subscriptionStatus + "\"" : null);
        str.append(",\"uri\":");
        str.append((this.uri != null) ? "\"" + uri + "\"" : null);
        str.append("}");
        return str.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must equal the read order of the Parcel constructor; the flags argument
        // is not consulted.
        ParcelUtil.writeObject(dest, this.billId);
        ParcelUtil.writeObject(dest, this.nickname);
        ParcelUtil.writeObject(dest, this.billIssuer);
        ParcelUtil.writeObject(dest, this.orderingParty);
        ParcelUtil.writeObject(dest, this.orderingPartyAccountNumber);
        ParcelUtil.writeObject(dest, this.orderingPartyReference);
        ParcelUtil.writeObject(dest, this.orderingPartyReferenceModel);
        ParcelUtil.writeObject(dest, this.issuingPeriod);
        ParcelUtil.writeObject(dest, this.billIssuerAccountNumber);
        ParcelUtil.writeObject(dest, this.billIssuerReference);
        ParcelUtil.writeObject(dest, this.billIssuerReferenceModel);
        ParcelUtil.writeObject(dest, this.invoicingDate);
        ParcelUtil.writeObject(dest, this.dueDate);
        // The count is boxed to an Integer so that the reader can cast it back before reading the
        // fees. getFees makes a never-set list yield a count of 0. With three fees, this writes 3
        // and then the three fees in list order.
        ParcelUtil.writeObject(dest, Integer.valueOf(this.getFees().size()));
        // The unchecked cast only names the element type; an element of any other type throws
        // ClassCastException when the loop reaches it.
        for (BillPresentmentFeeTN fee : (ArrayList<BillPresentmentFeeTN>) this.getFees()) {
            ParcelUtil.writeObject(dest, fee);
        }
        ParcelUtil.writeObject(dest, this.amount);
        ParcelUtil.writeObject(dest, this.paymentPurpose);
        ParcelUtil.writeObject(dest, this.purposeCode);
        ParcelUtil.writeObject(dest, this.paymentType);
        ParcelUtil.writeObject(dest, this.paymentStatus);
        ParcelUtil.writeObject(dest, this.subscriptionStatus);
        ParcelUtil.writeObject(dest, this.uri);
    }

}
