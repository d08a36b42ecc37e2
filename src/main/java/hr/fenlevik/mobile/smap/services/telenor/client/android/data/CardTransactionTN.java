/*
 * Holds one card transaction record as a flat set of fields, and carries it between Android
 * components by flattening it into a Parcel and rebuilding it from one. Callers fill the object
 * through its setters or the Parcel constructor and read it back through its getters.
 * writeToParcel and the Parcel constructor walk the fields in one fixed sequence, so the two must
 * always change together. The navigations and commands lists are created lazily by their getters
 * and parceled as a count followed by each LinkTN element. toString renders every field as a
 * JSON-like string with hyphenated keys.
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

public class CardTransactionTN implements IDataObject {
    /**
     * Text fields are kept exactly as set, with no parsing or validation. A null value stays null
     * and prints as an unquoted null in toString.
     */
    private String authorizationNumber;
    private String poi;
    private String instructionIdentification;
    private String transactionIdentification;
    private String mandateIdentification;
    /**
     * The Calendar carries its own time zone, and toString formats the date in that zone, not in
     * the device default.
     */
    private Calendar valueDate;
    private Calendar acceptanceDate;
    /**
     * Nested data objects are parceled through ParcelUtil and printed through their own toString,
     * so any change to their format shows up inside this object's output.
     */
    private CustomerAccountCreditorTN creditor;
    private CustomerAccountDebtorTN debtor;
    private String creditorAccountNumber;
    private String debtorAccountNumber;
    private String purposeDescription;
    private String purposeCode;
    private String priority;
    private String transactionCode;
    private String debtorReference;
    private String debtorReferenceModel;
    private String creditorReferenceModel;
    private String creditorReference;
    /**
     * Four separate CurrencyTN amounts are held side by side. No code here relates them to each
     * other or computes one from another.
     */
    private CurrencyTN instructedAmount;
    private CurrencyTN settlementAmount;
    private CurrencyTN amount;
    private CurrencyTN runningTotal;
    private String status;
    private String channel;
    private RelatedCardTN relatedCard;
    private ResultHolderTN entries;
    private String direction;
    private String category;
    private String picture;
    /**
     * This flag is independent of the picture field. Setting a picture does not set it, and
     * clearing the picture does not clear it.
     */
    private Boolean hasPicture;
    private GeolocationTN geolocation;
    private String beneficiaryPicture;
    /**
     * The raw lists hold LinkTN elements, as the casts in writeToParcel require. Each list stays
     * null until its getter or setter runs.
     */
    private ArrayList navigations;
    private ArrayList commands;
    private String uri;
    private String debitTransId;
    private String accountNumber;
    /**
     * Boxed Booleans allow a third, null state besides true and false. toString prints that state
     * as null.
     */
    private Boolean canBeCanceled;
    private String transferId;
    private Boolean billMeLaterEnabled;
    private CurrencyTN domesticCurrencyAmount;
    private Boolean specialPricing;

    public final String getBeneficiaryPicture() {
        return (beneficiaryPicture);
    }

    /**
     * The list is created on first access and then kept, so this method never returns null. The
     * caller gets the live field, and adding to the returned list changes this transaction
     * directly.
     */
    public final ArrayList getNavigations() {
        if (navigations == null) {
            navigations = (new ArrayList());
        }
        return (navigations);
    }

    /**
     * Same lazy creation as getNavigations: the result is never null and is the object's own list,
     * not a copy.
     */
    public final ArrayList getCommands() {
        if (commands == null) {
            commands = (new ArrayList());
        }
        return (commands);
    }

    public final String getDebitTransId() {
        return (debitTransId);
    }

    public final String getAccountNumber() {
        return (accountNumber);
    }

    public final String getTransferId() {
        return (transferId);
    }

    public final Boolean getBillMeLaterEnabled() {
        return (billMeLaterEnabled);
    }

    public final CurrencyTN getDomesticCurrencyAmount() {
        return (domesticCurrencyAmount);
    }

    public final String getInstructionIdentification() {
        return (instructionIdentification);
    }

    public final void setInstructedAmount(CurrencyTN instructedAmount) {
        this.instructedAmount = (instructedAmount);
    }

    public final void setCreditor(CustomerAccountCreditorTN creditor) {
        this.creditor = (creditor);
    }

    public final void setDebtor(CustomerAccountDebtorTN debtor) {
        this.debtor = (debtor);
    }

    public final void setGeolocation(GeolocationTN geolocation) {
        this.geolocation = (geolocation);
    }

    public final void setRelatedCard(RelatedCardTN relatedCard) {
        this.relatedCard = (relatedCard);
    }

    public final void setEntries(ResultHolderTN entries) {
        this.entries = (entries);
    }

    /**
     * Only stores the flag. The picture field is not checked or changed.
     */
    public final void setHasPicture(Boolean hasPicture) {
        this.hasPicture = (hasPicture);
    }

    public final void setAuthorizationNumber(String authorizationNumber) {
        this.authorizationNumber = (authorizationNumber);
    }

    /**
     * Stores the given list reference as it is, without copying it. Passing null is allowed; the
     * next getNavigations call then replaces it with a new empty list.
     */
    public final void setNavigations(ArrayList navigations) {
        this.navigations = (navigations);
    }

    public final String getTransactionIdentification() {
        return (transactionIdentification);
    }

    public final void setValueDate(Calendar valueDate) {
        this.valueDate = (valueDate);
    }

    public final void setSettlementAmount(CurrencyTN settlementAmount) {
        this.settlementAmount = (settlementAmount);
    }

    public final void setCanBeCanceled(Boolean canBeCanceled) {
        this.canBeCanceled = (canBeCanceled);
    }

    public final void setPoi(String poi) {
        this.poi = (poi);
    }

    /**
     * Stores the reference without copying it, so later changes to the caller's list show up here.
     * A null value is replaced lazily by getCommands.
     */
    public final void setCommands(ArrayList commands) {
        this.commands = (commands);
    }

    public final void setAcceptanceDate(Calendar acceptanceDate) {
        this.acceptanceDate = (acceptanceDate);
    }

    public final String getMandateIdentification() {
        return (mandateIdentification);
    }

    public final void setAmount(CurrencyTN amount) {
        this.amount = (amount);
    }

    public final void setBillMeLaterEnabled(Boolean billMeLaterEnabled) {
        this.billMeLaterEnabled = (billMeLaterEnabled);
    }

    public final void setInstructionIdentification(String instructionIdentification) {
        this.instructionIdentification = (instructionIdentification);
    }

    public final void setRunningTotal(CurrencyTN runningTotal) {
        this.runningTotal = (runningTotal);
    }

    public final void setSpecialPricing(Boolean specialPricing) {
        this.specialPricing = (specialPricing);
    }

    public final void setTransactionIdentification(String transactionIdentification) {
        this.transactionIdentification = (transactionIdentification);
    }

    public final void setDomesticCurrencyAmount(CurrencyTN domesticCurrencyAmount) {
        this.domesticCurrencyAmount = (domesticCurrencyAmount);
    }

    public final void setMandateIdentification(String mandateIdentification) {
        this.mandateIdentification = (mandateIdentification);
    }

    public final CustomerAccountCreditorTN getCreditor() {
        return (creditor);
    }

    public final void setCreditorAccountNumber(String creditorAccountNumber) {
        this.creditorAccountNumber = (creditorAccountNumber);
    }

    public final CustomerAccountDebtorTN getDebtor() {
        return (debtor);
    }

    public final void setDebtorAccountNumber(String debtorAccountNumber) {
        this.debtorAccountNumber = (debtorAccountNumber);
    }

    public final String getCreditorAccountNumber() {
        return (creditorAccountNumber);
    }

    public final void setPurposeDescription(String purposeDescription) {
        this.purposeDescription = (purposeDescription);
    }

    public final String getDebtorAccountNumber() {
        return (debtorAccountNumber);
    }

    public final void setPurposeCode(String purposeCode) {
        this.purposeCode = (purposeCode);
    }

    public final String getPurposeDescription() {
        return (purposeDescription);
    }

    public final void setPriority(String priority) {
        this.priority = (priority);
    }

    public final String getPurposeCode() {
        return (purposeCode);
    }

    public final void setTransactionCode(String transactionCode) {
        this.transactionCode = (transactionCode);
    }

    public final String getPriority() {
        return (priority);
    }

    public final void setDebtorReference(String debtorReference) {
        this.debtorReference = (debtorReference);
    }

    public final String getTransactionCode() {
        return (transactionCode);
    }

    public final void setDebtorReferenceModel(String debtorReferenceModel) {
        this.debtorReferenceModel = (debtorReferenceModel);
    }

    public final String getDebtorReference() {
        return (debtorReference);
    }

    public final void setCreditorReferenceModel(String creditorReferenceModel) {
        this.creditorReferenceModel = (creditorReferenceModel);
    }

    public final String getDebtorReferenceModel() {
        return (debtorReferenceModel);
    }

    public final void setCreditorReference(String creditorReference) {
        this.creditorReference = (creditorReference);
    }

    public final String getCreditorReferenceModel() {
        return (creditorReferenceModel);
    }

    public final String getCreditorReference() {
        return (creditorReference);
    }

    public final CurrencyTN getInstructedAmount() {
        return (instructedAmount);
    }

    public final CurrencyTN getAmount() {
        return (amount);
    }

    public final void setStatus(String status) {
        this.status = (status);
    }

    public final String getStatus() {
        return (status);
    }

    public final void setChannel(String channel) {
        this.channel = (channel);
    }

    public final String getChannel() {
        return (channel);
    }

    public final RelatedCardTN getRelatedCard() {
        return (relatedCard);
    }

    public final String getDirection() {
        return (direction);
    }

    public final void setDirection(String direction) {
        this.direction = (direction);
    }

    public final String getCategory() {
        return (category);
    }

    public final void setCategory(String category) {
        this.category = (category);
    }

    /**
     * There is no getter for the picture. It is read back only through toString and the parcel
     * round trip.
     */
    public final void setPicture(String picture) {
        this.picture = (picture);
    }

    public final Boolean getHasPicture() {
        return (hasPicture);
    }

    public final GeolocationTN getGeolocation() {
        return (geolocation);
    }

    public final void setBeneficiaryPicture(String beneficiaryPicture) {
        this.beneficiaryPicture = (beneficiaryPicture);
    }

    public final void setUri(String uri) {
        this.uri = (uri);
    }

    public final void setDebitTransId(String debitTransId) {
        this.debitTransId = (debitTransId);
    }

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = (accountNumber);
    }

    public final void setTransferId(String transferId) {
        this.transferId = (transferId);
    }

    public final Calendar getValueDate() {
        return (valueDate);
    }

    public final Calendar getAcceptanceDate() {
        return (acceptanceDate);
    }

    /**
     * Leaves every field null, including both lists; they become empty lists only when their
     * getters are first called.
     */
    public CardTransactionTN() {
        super();
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened form contains no file descriptors needing special
        // handling.
        return (0);
    }

    @Override
    public String toString() {
        // Builds the text field by field in declaration order. The result looks like a JSON object
        // but is not escaped, so it is meant for reading rather than parsing.
        StringBuilder sb = (new StringBuilder());
        sb.append("{");
        // The ternary has type String. For a null field, StringBuilder.append(null String) writes
        // the four characters null without quotes; otherwise the value is wrapped in double
        // quotes.
        sb.append("\"authorization-number\":").append((authorizationNumber != null) ? ("\"" + authorizationNumber + "\"") : (null));
        sb.append(",\"poi\":").append((poi != null) ? ("\"" + poi + "\"") : (null));
        sb.append(",\"instruction-identification\":").append((instructionIdentification != null) ? ("\"" + instructionIdentification + "\"") : (null));
        sb.append(",\"transaction-identification\":").append((transactionIdentification != null) ? ("\"" + transactionIdentification + "\"") : (null));
        sb.append(",\"mandate-identification\":").append((mandateIdentification != null) ? ("\"" + mandateIdentification + "\"") : (null));
        sb.append(",\"value-date\":");
        if (valueDate != null) {
            // A new formatter is made on each call. The pattern shows day-month-year, time to
            // milliseconds, and a numeric UTC offset such as +0100 for a zone one hour ahead of
            // UTC.
            SimpleDateFormat simpleDateFormat = (new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US));
            // Without this line the formatter would use the device's default zone, and the printed
            // wall-clock time and offset would not match the Calendar's own zone.
            simpleDateFormat.setTimeZone(valueDate.getTimeZone());
            sb.append("\"").append(simpleDateFormat.format(valueDate.getTime())).append("\"");
        } else {
            sb.append("null");
        }
        sb.append(",\"acceptance-date\":");
        if (acceptanceDate != null) {
            SimpleDateFormat simpleDateFormat = (new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US));
            simpleDateFormat.setTimeZone(acceptanceDate.getTimeZone());
            sb.append("\"").append(simpleDateFormat.format(acceptanceDate.getTime())).append("\"");
        } else {
            sb.append("null");
        }
        // Objects are appended through String.valueOf, so a null object prints as null and a
        // non-null one prints whatever its own toString returns.
        sb.append(",\"creditor\":").append(creditor);
        sb.append(",\"debtor\":").append(debtor);
        sb.append(",\"creditor-account-number\":").append((creditorAccountNumber != null) ? ("\"" + creditorAccountNumber + "\"") : (null));
        sb.append(",\"debtor-account-number\":").append((debtorAccountNumber != null) ? ("\"" + debtorAccountNumber + "\"") : (null));
        sb.append(",\"purpose-description\":").append((purposeDescription != null) ? ("\"" + purposeDescription + "\"") : (null));
        sb.append(",\"purpose-code\":").append((purposeCode != null) ? ("\"" + purposeCode + "\"") : (null));
        sb.append(",\"priority\":").append((priority != null) ? ("\"" + priority + "\"") : (null));
        sb.append(",\"transaction-code\":").append((transactionCode != null) ? ("\"" + transactionCode + "\"") : (null));
        sb.append(",\"debtor-reference\":").append((debtorReference != null) ? ("\"" + debtorReference + "\"") : (null));
        sb.append(",\"debtor-reference-model\":").append((debtorReferenceModel != null) ? ("\"" + debtorReferenceModel + "\"") : (null));
        sb.append(",\"creditor-reference-model\":").append((creditorReferenceModel != null) ? ("\"" + creditorReferenceModel + "\"") : (null));
        sb.append(",\"creditor-reference\":").append((creditorReference != null) ? ("\"" + creditorReference + "\"") : (null));
        sb.append(",\"instructed-amount\":").append(instructedAmount);
        sb.append(",\"settlement-amount\":").append(settlementAmount);
        sb.append(",\"amount\":").append(amount);
        sb.append(",\"running-total\":").append(runningTotal);
        sb.append(",\"status\":").append((status != null) ? ("\"" + status + "\"") : (null));
        sb.append(",\"channel\":").append((channel != null) ? ("\"" + channel + "\"") : (null));
        sb.append(",\"related-card\":").append(relatedCard);
        sb.append(",\"entries\":").append(entries);
        sb.append(",\"direction\":").append((direction != null) ? ("\"" + direction + "\"") : (null));
        sb.append(",\"category\":").append((category != null) ? ("\"" + category + "\"") : (null));
        sb.append(",\"picture\":").append((picture != null) ? ("\"" + picture + "\"") : (null));
        // Boolean values are appended unquoted: true, false, or null.
        sb.append(",\"has-picture\":").append(hasPicture);
        sb.append(",\"geolocation\":").append(geolocation);
        sb.append(",\"beneficiary-picture\":").append((beneficiaryPicture != null) ? ("\"" + beneficiaryPicture + "\"") : (null));
        // Calling the getter instead of reading the field means a null list prints as [] and, as a
        // side effect, the empty list is created and stored on this object.
        sb.append(",\"navigations\":").append(getNavigations());
        sb.append(",\"commands\":").append(getCommands());
        sb.append(",\"uri\":").append((uri != null) ? ("\"" + uri + "\"") : (null));
        sb.append(",\"debit-trans-id\":").append((debitTransId != null) ? ("\"" + debitTransId + "\"") : (null));
        sb.append(",\"account-number\":").append((accountNumber != null) ? ("\"" + accountNumber + "\"") : (null));
        sb.append(",\"can-be-canceled\":").append(canBeCanceled);
        sb.append(",\"transfer-id\":").append((transferId != null) ? ("\"" + transferId + "\"") : (null));
        sb.append(",\"bill-me-later-enabled\":").append(billMeLaterEnabled);
        sb.append(",\"domestic-currency-amount\":").append(domesticCurrencyAmount);
        sb.append(",\"special-pricing\":").append(specialPricing);
        sb.append("}");
        return (sb.toString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the wire format. The Parcel constructor must read the same
        // fields in the same order, because a Parcel holds values one after another with no field
        // names.
        ParcelUtil.writeObject(parcel, authorizationNumber);
        ParcelUtil.writeObject(parcel, poi);
        ParcelUtil.writeObject(parcel, instructionIdentification);
        ParcelUtil.writeObject(parcel, transactionIdentification);
        ParcelUtil.writeObject(parcel, mandateIdentification);
        // Calendar objects are handed to ParcelUtil like any other value; how they are encoded
        // depends entirely on that helper.
        ParcelUtil.writeObject(parcel, valueDate);
        ParcelUtil.writeObject(parcel, acceptanceDate);
        ParcelUtil.writeObject(parcel, creditor);
        ParcelUtil.writeObject(parcel, debtor);
        ParcelUtil.writeObject(parcel, creditorAccountNumber);
        ParcelUtil.writeObject(parcel, debtorAccountNumber);
        ParcelUtil.writeObject(parcel, purposeDescription);
        ParcelUtil.writeObject(parcel, purposeCode);
        ParcelUtil.writeObject(parcel, priority);
        ParcelUtil.writeObject(parcel, transactionCode);
        ParcelUtil.writeObject(parcel, debtorReference);
        ParcelUtil.writeObject(parcel, debtorReferenceModel);
        ParcelUtil.writeObject(parcel, creditorReferenceModel);
        ParcelUtil.writeObject(parcel, creditorReference);
        ParcelUtil.writeObject(parcel, instructedAmount);
        ParcelUtil.writeObject(parcel, settlementAmount);
        ParcelUtil.writeObject(parcel, amount);
        ParcelUtil.writeObject(parcel, runningTotal);
        ParcelUtil.writeObject(parcel, status);
        ParcelUtil.writeObject(parcel, channel);
        ParcelUtil.writeObject(parcel, relatedCard);
        ParcelUtil.writeObject(parcel, entries);
        ParcelUtil.writeObject(parcel, direction);
        ParcelUtil.writeObject(parcel, category);
        ParcelUtil.writeObject(parcel, picture);
        ParcelUtil.writeObject(parcel, hasPicture);
        ParcelUtil.writeObject(parcel, geolocation);
        ParcelUtil.writeObject(parcel, beneficiaryPicture);
        // lists are written as their size followed by each element
        ParcelUtil.writeObject(parcel, Integer.valueOf(getNavigations().size()));
        // Each element is cast to LinkTN before writing, so a list holding any other type fails
        // with ClassCastException partway through the write.
        Iterator navigationIterator = (getNavigations().iterator());
        while (navigationIterator.hasNext()) {
            LinkTN navigation = ((LinkTN) (navigationIterator.next()));
            ParcelUtil.writeObject(parcel, navigation);
        }
        // The commands count comes from size(), so it is never negative. A null commands field is
        // written as zero after the getter creates an empty list.
        ParcelUtil.writeObject(parcel, Integer.valueOf(getCommands().size()));
        Iterator commandIterator = (getCommands().iterator());
        while (commandIterator.hasNext()) {
            LinkTN command = ((LinkTN) (commandIterator.next()));
            ParcelUtil.writeObject(parcel, command);
        }
        // These fields follow both lists in the stream, so their reads must also come after the
        // two list loops.
        ParcelUtil.writeObject(parcel, uri);
        ParcelUtil.writeObject(parcel, debitTransId);
        ParcelUtil.writeObject(parcel, accountNumber);
        ParcelUtil.writeObject(parcel, canBeCanceled);
        ParcelUtil.writeObject(parcel, transferId);
        ParcelUtil.writeObject(parcel, billMeLaterEnabled);
        ParcelUtil.writeObject(parcel, domesticCurrencyAmount);
        ParcelUtil.writeObject(parcel, specialPricing);
    }

    /**
     * Rebuilds the object by reading values in exactly the order writeToParcel wrote them. Each
     * read is cast to the expected type, so if the orders drift apart, a later cast fails or a
     * value lands in the wrong field.
     */
    public CardTransactionTN(Parcel parcel) {
        super();
        // Every read returns the next value in the stream. Skipping or reordering one read shifts
        // every read after it.
        authorizationNumber = ((String) ParcelUtil.readObject(parcel));
        poi = ((String) ParcelUtil.readObject(parcel));
        instructionIdentification = ((String) ParcelUtil.readObject(parcel));
        transactionIdentification = ((String) ParcelUtil.readObject(parcel));
        mandateIdentification = ((String) ParcelUtil.readObject(parcel));
        valueDate = ((Calendar) ParcelUtil.readObject(parcel));
        acceptanceDate = ((Calendar) ParcelUtil.readObject(parcel));
        creditor = ((CustomerAccountCreditorTN) ParcelUtil.readObject(parcel));
        debtor = ((CustomerAccountDebtorTN) ParcelUtil.readObject(parcel));
        creditorAccountNumber = ((String) ParcelUtil.readObject(parcel));
        debtorAccountNumber = ((String) ParcelUtil.readObject(parcel));
        purposeDescription = ((String) ParcelUtil.readObject(parcel));
        purposeCode = ((String) ParcelUtil.readObject(parcel));
        priority = ((String) ParcelUtil.readObject(parcel));
        transactionCode = ((String) ParcelUtil.readObject(parcel));
        debtorReference = ((String) ParcelUtil.readObject(parcel));
        debtorReferenceModel = ((String) ParcelUtil.readObject(parcel));
        creditorReferenceModel = ((String) ParcelUtil.readObject(parcel));
        creditorReference = ((String) ParcelUtil.readObject(parcel));
        instructedAmount = ((CurrencyTN) ParcelUtil.readObject(parcel));
        settlementAmount = ((CurrencyTN) ParcelUtil.readObject(parcel));
        amount = ((CurrencyTN) ParcelUtil.readObject(parcel));
        runningTotal = ((CurrencyTN) ParcelUtil.readObject(parcel));
        status = ((String) ParcelUtil.readObject(parcel));
        channel = ((String) ParcelUtil.readObject(parcel));
        relatedCard = ((RelatedCardTN) ParcelUtil.readObject(parcel));
        entries = ((ResultHolderTN) ParcelUtil.readObject(parcel));
        direction = ((String) ParcelUtil.readObject(parcel));
        category = ((String) ParcelUtil.readObject(parcel));
        picture = ((String) ParcelUtil.readObject(parcel));
        hasPicture = ((Boolean) ParcelUtil.readObject(parcel));
        geolocation = ((GeolocationTN) ParcelUtil.readObject(parcel));
        beneficiaryPicture = ((String) ParcelUtil.readObject(parcel));
        // lists are read as their size followed by each element
        int navigationCount = ((Integer) ParcelUtil.readObject(parcel));
        // The list is presized to the count. For example, a count of 3 gives a list with capacity
        // 3, and the loop below then reads exactly 3 further values.
        navigations = (new ArrayList(navigationCount));
        // Counts down from the stored size to zero. A count of zero skips the loop and leaves an
        // empty, non-null list.
        for (int remaining = navigationCount; remaining > 0; --remaining) {
            // Class.cast rejects any value that is not a LinkTN with a ClassCastException, and
            // lets a null pass through into the list.
            navigations.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        int commandCount = ((Integer) ParcelUtil.readObject(parcel));
        // Commands are read right after the navigations elements. Their count is consumed first
        // and then used both as the list's capacity and as the number of elements to read.
        commands = (new ArrayList(commandCount));
        for (int remaining = commandCount; remaining > 0; --remaining) {
            commands.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        // Reading resumes with the scalar fields written after both lists, in the same order as
        // the writer.
        uri = ((String) ParcelUtil.readObject(parcel));
        debitTransId = ((String) ParcelUtil.readObject(parcel));
        accountNumber = ((String) ParcelUtil.readObject(parcel));
        canBeCanceled = ((Boolean) ParcelUtil.readObject(parcel));
        transferId = ((String) ParcelUtil.readObject(parcel));
        billMeLaterEnabled = ((Boolean) ParcelUtil.readObject(parcel));
        domesticCurrencyAmount = ((CurrencyTN) ParcelUtil.readObject(parcel));
        specialPricing = ((Boolean) ParcelUtil.readObject(parcel));
    }

    /**
     * Android finds this public static field by name when it unparcels the class. The Parcel
     * constructor above defines the field order that the creator relies on.
     */
    public static final Parcelable.Creator CREATOR = (new CardTransactionTNCreator());
}
