/*
 * Models a bill subscription. It has mostly the same identifying, party, reference, fee and
 * payment fields as BillPresentmentBillTN, but without an amount, invoicing date or payment
 * status, and it keeps the due date as plain text. The Parcel constructor and writeToParcel
 * process the same values in the same order, with fees sent as a count followed by that many fees.
 * toString renders the data as a JSON-like object with hyphenated keys and nests the issuer,
 * ordering party and fees through their own toString.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class BillPresentmentSubscriptionTN implements IDataObject {

    /**
     * Parcelable entry point that the platform looks up to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new BillPresentmentSubscriptionCreator();

    private String subscriptionId;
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
    /**
     * Raw list expected to hold only BillPresentmentFeeTN; it stays null until getFees or setFees
     * assigns it.
     */
    private ArrayList fees;
    private String paymentPurpose;
    private String purposeCode;
    private String paymentType;
    private String subscriptionStatus;
    /**
     * Unlike the Calendar due date of BillPresentmentBillTN, this is free text. It is neither
     * parsed nor formatted here, only quoted in toString and carried through the Parcel.
     */
    private String dueDate;

    public BillPresentmentSubscriptionTN() {
    }

    /**
     * Must mirror writeToParcel value for value. The sequence differs from BillPresentmentBillTN,
     * which has no dates before the fees here and the due date last, so a Parcel written by one
     * class cannot be read by the other.
     */
    public BillPresentmentSubscriptionTN(Parcel in) {
        this.subscriptionId = (String) ParcelUtil.readObject(in);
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
        // Reads the Integer count written first, then that many fees. A count of 1 reads one fee
        // with p = 1, and a count of 0 reads none, leaving fees null. A null count fails on
        // unboxing, and an element that is not a fee throws ClassCastException from Class.cast.
        for (int p = (Integer) ParcelUtil.readObject(in); p > 0; p--) {
            // getFees creates the list the first time through.
            this.getFees().add(BillPresentmentFeeTN.class.cast(ParcelUtil.readObject(in)));
        }
        this.paymentPurpose = (String) ParcelUtil.readObject(in);
        this.purposeCode = (String) ParcelUtil.readObject(in);
        this.paymentType = (String) ParcelUtil.readObject(in);
        this.subscriptionStatus = (String) ParcelUtil.readObject(in);
        this.dueDate = (String) ParcelUtil.readObject(in);
    }

    public final String getSubscriptionId() {
        return this.subscriptionId;
    }

    public final void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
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

    public final String getOrderingPartyAccountNumber() {
        return this.orderingPartyAccountNumber;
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

    public final String getIssuingPeriod() {
        return this.issuingPeriod;
    }

    public final void setIssuingPeriod(String issuingPeriod) {
        this.issuingPeriod = issuingPeriod;
    }

    public final String getBillIssuerAccountNumber() {
        return this.billIssuerAccountNumber;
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

    /**
     * Returns the live list, creating an empty one on first use, so the Parcel constructor can add
     * to it and toString and writeToParcel never see null. Changes to the returned list change
     * this subscription.
     */
    public final ArrayList getFees() {
        if (this.fees == null) {
            this.fees = new ArrayList();
        }
        return this.fees;
    }

    /**
     * Keeps the caller's list by reference; passing null makes the next getFees start a new empty
     * list.
     */
    public final void setFees(ArrayList fees) {
        this.fees = fees;
    }

    public final void setPaymentPurpose(String paymentPurpose) {
        this.paymentPurpose = paymentPurpose;
    }

    public final void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public final void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public final String getSubscriptionStatus() {
        return this.subscriptionStatus;
    }

    public final void setSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public final void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public final String getDueDate() {
        return this.dueDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Hand-built JSON-like text: non-null strings are quoted, missing strings and objects
        // appear as bare null, and nested objects use their own toString. For example, a nickname
        // of Home gives "nickname":"Home", and a null one gives "nickname":null.
        StringBuilder str = new StringBuilder();
        str.append("{");
        str.append("\"subscription-id\":");
        str.append((this.subscriptionId != null) ? "\"" + subscriptionId + "\"" : null);
        str.append(",\"nickname\":");
        str.append((this.nickname != null) ? "\"" + nickname + "\"" : null);
        str.append(",\"bill-issuer\":");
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
        str.append(",\"fees\":");
        // Going through getFees makes a null list print as [] and leaves an empty list assigned.
        // ArrayList prints the elements inside brackets, separated by commas, using each fee's
        // toString.
        str.append(this.getFees());
        str.append(",\"payment-purpose\":");
        str.append((this.paymentPurpose != null) ? "\"" + paymentPurpose + "\"" : null);
        str.append(",\"purpose-code\":");
        str.append((this.purposeCode != null) ? "\"" + purposeCode + "\"" : null);
        str.append(",\"payment-type\":");
        str.append((this.paymentType != null) ? "\"" + paymentType + "\"" : null);
        str.append(",\"subscription-status\":");
        str.append((this.subscriptionStatus != null) ? "\"" + subscriptionStatus + "\"" : null);
        str.append(",\"due-date\":");
        // The due date string is quoted as stored, with no date formatting.
        str.append((this.dueDate != null) ? "\"" + dueDate + "\"" : null);
        str.append("}");
        return str.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads; the flags argument is ignored.
        ParcelUtil.writeObject(dest, this.subscriptionId);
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
        // The boxed Integer count comes before the fees so the reader knows how many to read. With
        // two fees, this writes 2 and then both fees in list order. getFees turns a never-set list
        // into a count of 0.
        ParcelUtil.writeObject(dest, Integer.valueOf(this.getFees().size()));
        // The unchecked cast only names the element type; an element of another type throws
        // ClassCastException when the loop reaches it.
        for (BillPresentmentFeeTN fee : (ArrayList<BillPresentmentFeeTN>) this.getFees()) {
            ParcelUtil.writeObject(dest, fee);
        }
        ParcelUtil.writeObject(dest, this.paymentPurpose);
        ParcelUtil.writeObject(dest, this.purposeCode);
        ParcelUtil.writeObject(dest, this.paymentType);
        ParcelUtil.writeObject(dest, this.subscriptionStatus);
        ParcelUtil.writeObject(dest, this.dueDate);
    }

}
