/*
 * Holds a record made of strings, a date, a flag, nested debtor, bank and CurrencyTN objects, a
 * list of DocumentFCYTN items and a breakdown string, and passes it between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor share one layout: seventeen single
 * fields, then a document count followed by that many items, then breakdown last. getDocuments
 * creates an empty list when the field is null, and both writeToParcel and toString go through it.
 * A record with no list is therefore written with a count of zero and is read back with an empty
 * list, not null.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class FCYIncomeTN implements IDataObject {

    private String incomeId;

    private String transactionIdentification;

    /**
     * Kept as a Calendar, so toString formats it in the Calendar's own time zone.
     */
    private Calendar acceptanceDate;

    /**
     * Nested object, parcelled as one value; toString embeds its own toString output.
     */
    private CustomerAccountDebtorTN debtor;

    private String creditorAccountNumber;

    private String debtorAccountNumber;

    private CustomerAccountBankInfoTN debtorBank;

    private String purposeDescription;

    private String purposeCode;

    private String debtorReference;

    private String creditorReference;

    /**
     * Like amount, this is a CurrencyTN that is parcelled whole and printed through its own
     * toString.
     */
    private CurrencyTN instructedAmount;

    private CurrencyTN amount;

    private String status;

    /**
     * A plain string kept apart from the documents list; toString prints it under document-list,
     * and the list under documents-list.
     */
    private String documentList;

    private String bankComment;

    /**
     * Boxed, so toString prints true, false or null, unquoted.
     */
    private Boolean hasComment;

    /**
     * Raw list. The Parcel constructor fills it with DocumentFCYTN items, and writeToParcel casts
     * every element to DocumentFCYTN, so an element of any other type makes writing throw
     * ClassCastException.
     */
    private ArrayList documents;
    /**
     * Written and read last in the parcel layout, after the document items.
     */
    private String breakdown;

    /**
     * Leaves every field null, documents included, until a setter, getDocuments or the Parcel
     * constructor assigns them.
     */
    public FCYIncomeTN() {
        super();
    }

    /**
     * @param source Parcel to read from
     */
    @SuppressWarnings("unchecked")
    public FCYIncomeTN(final Parcel source) {
        // Reads the seventeen single fields in the order writeToParcel writes them; each cast
        // depends on that order.
        this();

        this.incomeId = (String) ParcelUtil.readObject(source);

        this.transactionIdentification = (String) ParcelUtil.readObject(source);

        this.acceptanceDate = (Calendar) ParcelUtil.readObject(source);

        this.debtor = (CustomerAccountDebtorTN) ParcelUtil.readObject(source);

        this.creditorAccountNumber = (String) ParcelUtil.readObject(source);

        this.debtorAccountNumber = (String) ParcelUtil.readObject(source);

        this.debtorBank = (CustomerAccountBankInfoTN) ParcelUtil.readObject(source);

        this.purposeDescription = (String) ParcelUtil.readObject(source);

        this.purposeCode = (String) ParcelUtil.readObject(source);

        this.debtorReference = (String) ParcelUtil.readObject(source);

        this.creditorReference = (String) ParcelUtil.readObject(source);

        this.instructedAmount = (CurrencyTN) ParcelUtil.readObject(source);

        this.amount = (CurrencyTN) ParcelUtil.readObject(source);

        this.status = (String) ParcelUtil.readObject(source);

        this.documentList = (String) ParcelUtil.readObject(source);

        this.bankComment = (String) ParcelUtil.readObject(source);

        this.hasComment = (Boolean) ParcelUtil.readObject(source);

        // number of items
        int size = (Integer) ParcelUtil.readObject(source);
        // The count read just before this sizes the list, and it is unboxed from Integer, so the
        // stream must hold a non-null count here; a count of 2 makes the loop read exactly two
        // items before breakdown.
        this.documents = new ArrayList<DocumentFCYTN>(size);
        // The post-decrement test runs the body once per item: for 2 it passes at 2 and 1 and
        // stops at 0, leaving size at -1.
        while (size-- > 0) {
            this.documents.add((DocumentFCYTN) ParcelUtil.readObject(source));
        }
        // Read after the items, matching writeToParcel, where breakdown follows the last document.
        breakdown = (String) ParcelUtil.readObject(source);
    }

    /**
     * @return String
     */
    public final String getIncomeId() {
        return this.incomeId;
    }

    /**
     * @param instructedAmountIn CurrencyTN
     */
    public final void setInstructedAmount(final CurrencyTN instructedAmountIn) {
        this.instructedAmount = instructedAmountIn;
    }

    /**
     * @param debtorBankIn CustomerAccountBankInfoTN
     */
    public final void setDebtorBank(final CustomerAccountBankInfoTN debtorBankIn) {
        this.debtorBank = debtorBankIn;
    }

    /**
     * @param debtorIn CustomerAccountDebtorTN
     */
    public final void setDebtor(final CustomerAccountDebtorTN debtorIn) {
        this.debtor = debtorIn;
    }

    /**
     * @param hasCommentIn Boolean
     */
    public final void setHasComment(final Boolean hasCommentIn) {
        this.hasComment = hasCommentIn;
    }

    /**
     * @param incomeIdIn String
     */
    public final void setIncomeId(final String incomeIdIn) {
        this.incomeId = incomeIdIn;
    }

    /**
     * @param documentsIn ArrayList
     */
    public final void setDocuments(final ArrayList documentsIn) {
        // Stores the caller's list reference as is; later edits to that list show up here, and
        // writeToParcel casts each element.
        this.documents = documentsIn;
    }

    /**
     * @param acceptanceDateIn Calendar
     */
    public final void setAcceptanceDate(final Calendar acceptanceDateIn) {
        this.acceptanceDate = acceptanceDateIn;
    }

    /**
     * @return Calendar
     */
    public final Calendar getAcceptanceDate() {
        return this.acceptanceDate;
    }

    /**
     * @param amountIn CurrencyTN
     */
    public final void setAmount(final CurrencyTN amountIn) {
        this.amount = amountIn;
    }

    /**
     * @param transactionIdentificationIn String
     */
    public final void setTransactionIdentification(final String transactionIdentificationIn) {
        this.transactionIdentification = transactionIdentificationIn;
    }

    /**
     * @return CustomerAccountDebtorTN
     */
    public final CustomerAccountDebtorTN getDebtor() {
        return this.debtor;
    }

    /**
     * @param creditorAccountNumberIn String
     */
    public final void setCreditorAccountNumber(final String creditorAccountNumberIn) {
        this.creditorAccountNumber = creditorAccountNumberIn;
    }

    /**
     * @return CurrencyTN
     */
    public final CurrencyTN getAmount() {
        return this.amount;
    }

    /**
     * @param debtorAccountNumberIn String
     */
    public final void setDebtorAccountNumber(final String debtorAccountNumberIn) {
        this.debtorAccountNumber = debtorAccountNumberIn;
    }

    /**
     * @return String
     */
    public final String getStatus() {
        return this.status;
    }

    /**
     * @param purposeDescriptionIn String
     */
    public final void setPurposeDescription(final String purposeDescriptionIn) {
        this.purposeDescription = purposeDescriptionIn;
    }

    /**
     * @return String
     */
    public final String getDocumentList() {
        return this.documentList;
    }

    /**
     * @param purposeCodeIn String
     */
    public final void setPurposeCode(final String purposeCodeIn) {
        this.purposeCode = purposeCodeIn;
    }

    /**
     * @return String
     */
    public final String getBankComment() {
        return this.bankComment;
    }

    /**
     * @param debtorReferenceIn String
     */
    public final void setDebtorReference(final String debtorReferenceIn) {
        this.debtorReference = debtorReferenceIn;
    }

    /**
     * @return Boolean
     */
    public final Boolean getHasComment() {
        return this.hasComment;
    }

    /**
     * @param creditorReferenceIn String
     */
    public final void setCreditorReference(final String creditorReferenceIn) {
        this.creditorReference = creditorReferenceIn;
    }

    /**
     * @return ArrayList
     */
    public final ArrayList getDocuments() {
        // Because of this lazy creation the getter never returns null, and the new list is kept in
        // the field, so callers can add items to it directly.
        if (this.documents == null) {
            this.documents = new ArrayList();
        }

        return this.documents;
    }

    /**
     * @param statusIn String
     */
    public final void setStatus(final String statusIn) {
        this.status = statusIn;
    }

    /**
     * @param documentListIn String
     */
    public final void setDocumentList(final String documentListIn) {
        this.documentList = documentListIn;
    }

    /**
     * @param bankCommentIn String
     */
    public final void setBankComment(final String bankCommentIn) {
        this.bankComment = bankCommentIn;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        // Builds JSON-like text: non-null strings in quotes, a null field as the bare word null,
        // and nested objects through their own toString.
        final StringBuilder str = new StringBuilder();

        str.append("{");

        str.append("\"income-id\":");
        str.append(this.incomeId != null ? "\"" + this.incomeId + "\"" : null);

        str.append(",\"transaction-identification\":");
        str.append(this.transactionIdentification != null ? "\"" + this.transactionIdentification + "\"" : null);

        str.append(",\"acceptance-date\":");
        if (this.acceptanceDate != null)
        {
            // Day-month-year, 24-hour time with milliseconds and a numeric zone offset, formatted
            // with Locale.US in the date's own zone, not the device default.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(acceptanceDate.getTimeZone());
            str.append("\"").append(sdf.format(acceptanceDate.getTime())).append("\"");
        }
        else
        {
            str.append("null");
        }

        str.append(",\"debtor\":");
        // Appends the nested debtor's toString, or null when there is none.
        str.append(this.debtor);

        str.append(",\"creditor-account-number\":");
        str.append(this.creditorAccountNumber != null ? "\"" + this.creditorAccountNumber + "\"" : null);

        str.append(",\"debtor-account-number\":");
        str.append(this.debtorAccountNumber != null ? "\"" + this.debtorAccountNumber + "\"" : null);

        str.append(",\"debtor-bank\":");
        str.append(this.debtorBank);

        str.append(",\"purpose-description\":");
        str.append(this.purposeDescription != null ? "\"" + this.purposeDescription + "\"" : null);

        str.append(",\"purpose-code\":");
        str.append(this.purposeCode != null ? "\"" + this.purposeCode + "\"" : null);

        str.append(",\"debtor-reference\":");
        str.append(this.debtorReference != null ? "\"" + this.debtorReference + "\"" : null);

        str.append(",\"creditor-reference\":");
        str.append(this.creditorReference != null ? "\"" + this.creditorReference + "\"" : null);

        str.append(",\"instructed-amount\":");
        str.append(this.instructedAmount);

        str.append(",\"amount\":");
        str.append(this.amount);

        str.append(",\"status\":");
        str.append(this.status != null ? "\"" + this.status + "\"" : null);

        str.append(",\"document-list\":");
        str.append(this.documentList != null ? "\"" + this.documentList + "\"" : null);

        str.append(",\"bank-comment\":");
        str.append(this.bankComment != null ? "\"" + this.bankComment + "\"" : null);

        str.append(",\"has-comment\":");
        // Boolean appended as is: true, false or null, unquoted.
        str.append(this.hasComment);

        str.append(",\"documents-list\":");
        // Goes through getDocuments, so printing a record whose list is null also stores an empty
        // list in it; the list prints in square brackets, each item through its toString.
        str.append(this.getDocuments());

        str.append("}");

        return str.toString();
    }

    // ==========
    // Parcelable
    // ==========

    /**
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @param dest  Parcel to write to
     * @param flags Additional flags about how the object should be written
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // This sequence is the parcel layout and must match the Parcel constructor exactly; flags
        // is not consulted.
        ParcelUtil.writeObject(dest, this.incomeId);

        ParcelUtil.writeObject(dest, this.transactionIdentification);

        ParcelUtil.writeObject(dest, this.acceptanceDate);

        ParcelUtil.writeObject(dest, this.debtor);

        ParcelUtil.writeObject(dest, this.creditorAccountNumber);

        ParcelUtil.writeObject(dest, this.debtorAccountNumber);

        ParcelUtil.writeObject(dest, this.debtorBank);

        ParcelUtil.writeObject(dest, this.purposeDescription);

        ParcelUtil.writeObject(dest, this.purposeCode);

        ParcelUtil.writeObject(dest, this.debtorReference);

        ParcelUtil.writeObject(dest, this.creditorReference);

        ParcelUtil.writeObject(dest, this.instructedAmount);

        ParcelUtil.writeObject(dest, this.amount);

        ParcelUtil.writeObject(dest, this.status);

        ParcelUtil.writeObject(dest, this.documentList);

        ParcelUtil.writeObject(dest, this.bankComment);

        ParcelUtil.writeObject(dest, this.hasComment);

        // number of items
        ParcelUtil.writeObject(dest, Integer.valueOf(this.getDocuments().size()));
        // The count is written first so the reader knows how many items follow; getDocuments
        // returns the same list both times, so the count and the items written agree.
        for (Iterator it = this.getDocuments().iterator(); it.hasNext(); ) {
            // Each element is cast to DocumentFCYTN, matching the type the Parcel constructor
            // casts to when reading.
            ParcelUtil.writeObject(dest, (DocumentFCYTN) it.next());
        }
        // Breakdown goes last, after the final document item, where the Parcel constructor reads
        // it.
        ParcelUtil.writeObject(dest, breakdown);
    }

    /**
     * Interface that must be implemented and provided as a public CREATOR field that
     * generates instances of your Parcelable class from a Parcel
     */
    public static final Parcelable.Creator CREATOR = new FCYIncomeTNCreator();

    public final String getBreakdown() {
        return breakdown;
    }
}
