/*
 * Holds the fields of a draft cross-border payment order, copies them to and from an Android
 * Parcel, and renders them as JSON-like text. The Parcel constructor and writeToParcel read and
 * write the same fields in the same order, and each list goes in as an Integer count followed by
 * that many elements. The list getters create an empty list when the field is null. Both
 * writeToParcel and toString read lists only through those getters, so after either runs every
 * list field is non-null. Setters store what they are given without checking or copying it.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

/**
 * Mutable holder with final accessors. Many fields, such as address, notes and reference, have a
 * setter but no getter, so they can be read back only through toString or a parcel round trip.
 */
public class PaymentOrderDraftCrossborderTransferNewTN
    implements IDataObject
{
    private String address;
    private DebtorTN debtor;
    private CreditorTN creditor;
    private CurrencyTN amount;
    private CurrencyTN amountLocal;
    private PaymentOrderContactPersonTN bankOfficer;
    private String beneficiaryReferenceModel;
    private String beneficiaryReferenceNumber;
    private Calendar bookingDate;
    private String bookingPlace;
    private String charge;
    /**
     * Raw list. writeToParcel casts each element to PaymentOrderPaymentInstructionCoverTN and the
     * Parcel constructor reads elements back as that type, so any other element type fails with
     * ClassCastException when the object is parceled.
     */
    private ArrayList cover;
    /**
     * Boxed, so null is a valid state. null is written to the parcel like any other value and
     * prints as null in toString, while a set value prints with eight decimals.
     */
    private Double currencyRate;
    private PaymentAccountTN destinationAccount;
    private Calendar dueDate;
    private String glAccount;
    private CurrencyTN inoCharges;
    private String notes;
    /**
     * Elements must be ForeignBookingItemTN. The parcel code casts to that type in both
     * directions.
     */
    private ArrayList orderBookings;
    private String orderingCustomerReferenceModel;
    private String orderingCustomerReferenceNumber;
    /**
     * Elements must be PaymentOrderStatisticsTN. The parcel code casts to that type in both
     * directions.
     */
    private ArrayList orderStatistics;
    private String reference;
    private CurrencyTN representativeFee;
    private PaymentAccountTN sourceAccount;
    private Calendar valueDate;
    private PaymentOrderBankInfoTN viaBank;
    private PaymentOrderBankInfoTN creditorBank;
    private Calendar postedDate;
    private Calendar executedDate;
    private Boolean debit;
    private PaymentOrderTransferStatusTN status;
    private String category;
    private String picture;
    private GeolocationTN geolocation;
    private String residenceCode;
    private String beneficiaryPicture;
    private String bankComment;
    private Boolean swiftCreated;
    /**
     * Both navigations and commands hold LinkTN elements but are framed separately in the parcel:
     * navigations first, then commands, each with its own count.
     */
    private ArrayList navigations;
    private ArrayList commands;
    private String uri;
    private String instructionIdentification;
    /**
     * Elements must be PaymentOrderAttachmentNewTN. This list is the last item in the parcel
     * layout.
     */
    private ArrayList attachments;
    /**
     * Static Creator that Android's Parcelable mechanism looks up by the name CREATOR when it
     * rebuilds this type from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new PaymentOrderDraftCrossborderTransferNewTNCreator();

    /**
     * Leaves every field null. The list getters then supply empty lists on first use.
     */
    public PaymentOrderDraftCrossborderTransferNewTN() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added, removed or moved
     * in one method must change the same way in the other. Otherwise every later read picks up a
     * neighbour's value, and the casts throw ClassCastException or assign the wrong data.
     */
    public PaymentOrderDraftCrossborderTransferNewTN(Parcel parcel) {
        // Lists are stored as their size followed by the elements.
        int listSize;

        address = ((String) (ParcelUtil.readObject(parcel)));
        debtor = ((DebtorTN) (ParcelUtil.readObject(parcel)));
        creditor = ((CreditorTN) (ParcelUtil.readObject(parcel)));
        amount = ((CurrencyTN) (ParcelUtil.readObject(parcel)));
        amountLocal = ((CurrencyTN) (ParcelUtil.readObject(parcel)));
        bankOfficer = ((PaymentOrderContactPersonTN) (ParcelUtil.readObject(parcel)));
        beneficiaryReferenceModel = ((String) (ParcelUtil.readObject(parcel)));
        beneficiaryReferenceNumber = ((String) (ParcelUtil.readObject(parcel)));
        bookingDate = (Calendar) ParcelUtil.readObject(parcel);
        bookingPlace = ((String) (ParcelUtil.readObject(parcel)));
        charge = ((String) (ParcelUtil.readObject(parcel)));
        // The count is unboxed from an Integer. writeToParcel always writes a non-null Integer
        // here, taken from getCover().size(). For a count of 2 the list gets capacity 2, and the
        // loop runs with i = 2 and then i = 1, reading two elements.
        listSize = ((Integer) ParcelUtil.readObject(parcel)).intValue();
        // The list is created even when the count is 0, so a field that was null before parceling
        // comes back as an empty list.
        cover = new ArrayList(listSize);
        for (int i = listSize; i > 0; i--) {
            // Class.cast lets null through unchanged and throws ClassCastException for any object
            // of another type, so a stream out of step with writeToParcel fails here.
            cover.add(PaymentOrderPaymentInstructionCoverTN.class.cast(ParcelUtil.readObject(parcel)));
        }

        currencyRate = ((Double) (ParcelUtil.readObject(parcel)));
        destinationAccount = ((PaymentAccountTN) (ParcelUtil.readObject(parcel)));
        dueDate = (Calendar) ParcelUtil.readObject(parcel);
        glAccount = ((String) (ParcelUtil.readObject(parcel)));
        inoCharges = ((CurrencyTN) (ParcelUtil.readObject(parcel)));
        notes = ((String) (ParcelUtil.readObject(parcel)));
        // Same count-then-elements framing as cover, reusing listSize. The count is read only
        // after notes, because that is where writeToParcel puts it.
        listSize = ((Integer) ParcelUtil.readObject(parcel)).intValue();
        orderBookings = new ArrayList(listSize);
        for (int j = listSize; j > 0; j--) {
            orderBookings.add(ForeignBookingItemTN.class.cast(ParcelUtil.readObject(parcel)));
        }

        orderingCustomerReferenceModel = ((String) (ParcelUtil.readObject(parcel)));
        orderingCustomerReferenceNumber = ((String) (ParcelUtil.readObject(parcel)));
        // Third reuse of listSize. Each list's count is read immediately before its elements, so
        // one variable is enough.
        listSize = ((Integer) ParcelUtil.readObject(parcel)).intValue();
        orderStatistics = new ArrayList(listSize);
        for (int k = listSize; k > 0; k--) {
            orderStatistics.add(PaymentOrderStatisticsTN.class.cast(ParcelUtil.readObject(parcel)));
        }

        reference = ((String) (ParcelUtil.readObject(parcel)));
        representativeFee = ((CurrencyTN) (ParcelUtil.readObject(parcel)));
        sourceAccount = ((PaymentAccountTN) (ParcelUtil.readObject(parcel)));
        valueDate = (Calendar) ParcelUtil.readObject(parcel);
        viaBank = ((PaymentOrderBankInfoTN) (ParcelUtil.readObject(parcel)));
        creditorBank = ((PaymentOrderBankInfoTN) (ParcelUtil.readObject(parcel)));
        postedDate = (Calendar) ParcelUtil.readObject(parcel);
        executedDate = (Calendar) ParcelUtil.readObject(parcel);
        debit = ((Boolean) (ParcelUtil.readObject(parcel)));
        status = ((PaymentOrderTransferStatusTN) (ParcelUtil.readObject(parcel)));
        category = ((String) (ParcelUtil.readObject(parcel)));
        picture = ((String) (ParcelUtil.readObject(parcel)));
        geolocation = ((GeolocationTN) (ParcelUtil.readObject(parcel)));
        residenceCode = ((String) (ParcelUtil.readObject(parcel)));
        beneficiaryPicture = ((String) (ParcelUtil.readObject(parcel)));
        bankComment = ((String) (ParcelUtil.readObject(parcel)));
        swiftCreated = ((Boolean) (ParcelUtil.readObject(parcel)));
        // The count itself is the loop counter and drops to 0. A count of 0 reads nothing and
        // leaves an empty list.
        int navigationCount = ((Integer) ParcelUtil.readObject(parcel)).intValue();
        navigations = new ArrayList(navigationCount);
        for (; navigationCount > 0; navigationCount--) {
            navigations.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }

        // commands gets its own count even though it has the same element type as navigations.
        // Merging the two would break the stream layout.
        int commandCount = ((Integer) ParcelUtil.readObject(parcel)).intValue();
        commands = new ArrayList(commandCount);
        for (; commandCount > 0; commandCount--) {
            commands.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }

        uri = ((String) (ParcelUtil.readObject(parcel)));
        instructionIdentification = ((String) (ParcelUtil.readObject(parcel)));
        // Last value in the stream. Anything appended in writeToParcel must be read after this
        // loop.
        int attachmentCount = ((Integer) ParcelUtil.readObject(parcel)).intValue();
        attachments = new ArrayList(attachmentCount);
        for (; attachmentCount > 0; attachmentCount--) {
            attachments.add(PaymentOrderAttachmentNewTN.class.cast(ParcelUtil.readObject(parcel)));
        }

    }

    /**
     * Returns the stored reference, so changes made to the returned object are seen by this draft.
     */
    public final DebtorTN getDebtor() {
        return debtor;
    }

    public final void setCreditor(CreditorTN creditor) {
        this.creditor = creditor;
    }

    public final void setAmount(CurrencyTN amount) {
        this.amount = amount;
    }

    public final void setDebtor(DebtorTN debtor) {
        this.debtor = debtor;
    }

    public final void setGeolocation(GeolocationTN geolocation) {
        this.geolocation = geolocation;
    }

    public final void setDestinationAccount(PaymentAccountTN destinationAccount) {
        this.destinationAccount = destinationAccount;
    }

    public final void setViaBank(PaymentOrderBankInfoTN viaBank) {
        this.viaBank = viaBank;
    }

    public final void setBankOfficer(PaymentOrderContactPersonTN bankOfficer) {
        this.bankOfficer = bankOfficer;
    }

    public final void setStatus(PaymentOrderTransferStatusTN status) {
        this.status = status;
    }

    /**
     * Three states: true, false and null. All three survive the parcel round trip and print
     * unquoted in toString.
     */
    public final void setDebit(Boolean debit) {
        this.debit = debit;
    }

    public final void setCurrencyRate(Double currencyRate) {
        this.currencyRate = currencyRate;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the caller's list as is, so later changes to that list show up here. Passing null is
     * allowed, and getCover then replaces it with a new empty list.
     */
    public final void setCover(ArrayList cover) {
        this.cover = cover;
    }

    public final void setBookingDate(Calendar bookingDate) {
        this.bookingDate = bookingDate;
    }

    public final CreditorTN getCreditor() {
        return creditor;
    }

    public final void setAmountLocal(CurrencyTN amountLocal) {
        this.amountLocal = amountLocal;
    }

    public final void setSourceAccount(PaymentAccountTN sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public final PaymentAccountTN getSourceAccount() {
        return sourceAccount;
    }

    public final void setCreditorBank(PaymentOrderBankInfoTN creditorBank) {
        this.creditorBank = creditorBank;
    }

    public final void setSwiftCreated(Boolean swiftCreated) {
        this.swiftCreated = swiftCreated;
    }

    public final void setBeneficiaryReferenceModel(String beneficiaryReferenceModel) {
        this.beneficiaryReferenceModel = beneficiaryReferenceModel;
    }

    public final void setOrderBookings(ArrayList orderBookings) {
        this.orderBookings = orderBookings;
    }

    public final void setDueDate(Calendar dueDate) {
        this.dueDate = dueDate;
    }

    public final CurrencyTN getAmount() {
        return amount;
    }

    public final void setInoCharges(CurrencyTN inoCharges) {
        this.inoCharges = inoCharges;
    }

    public final void setBeneficiaryReferenceNumber(String beneficiaryReferenceNumber) {
        this.beneficiaryReferenceNumber = beneficiaryReferenceNumber;
    }

    public final void setOrderStatistics(ArrayList orderStatistics) {
        this.orderStatistics = orderStatistics;
    }

    public final void setValueDate(Calendar valueDate) {
        this.valueDate = valueDate;
    }

    public final String getCharge() {
        return charge;
    }

    public final void setBookingPlace(String bookingPlace) {
        this.bookingPlace = bookingPlace;
    }

    public final void setNavigations(ArrayList navigations) {
        this.navigations = navigations;
    }

    public final void setPostedDate(Calendar postedDate) {
        this.postedDate = postedDate;
    }

    public final void setRepresentativeFee(CurrencyTN representativeFee) {
        this.representativeFee = representativeFee;
    }

    /**
     * 0 means no special contents, such as file descriptors, are flagged for this Parcelable.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Lazily creates and stores the list, so callers never get null and can add to the result
     * directly. Later calls return the same instance.
     */
    public final ArrayList getCover() {
        if (cover == null)
            cover = new ArrayList();
        return cover;
    }

    public final void setCharge(String charge) {
        this.charge = charge;
    }

    public final void setCommands(ArrayList commands) {
        this.commands = commands;
    }

    public final void setExecutedDate(Calendar executedDate) {
        this.executedDate = executedDate;
    }

    public final PaymentAccountTN getDestinationAccount() {
        return destinationAccount;
    }

    public final void setGlAccount(String glAccount) {
        this.glAccount = glAccount;
    }

    public final void setAttachments(ArrayList attachments) {
        this.attachments = attachments;
    }

    /**
     * Same lazy pattern. writeToParcel calls this twice, once for the size and once to iterate,
     * and both calls return the same list.
     */
    public final ArrayList getOrderBookings() {
        if (orderBookings == null)
            orderBookings = new ArrayList();
        return orderBookings;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Same lazy pattern. toString also goes through this getter, so printing a fresh object sets
     * the field to an empty list.
     */
    public final ArrayList getOrderStatistics() {
        if (orderStatistics == null)
            orderStatistics = new ArrayList();
        return orderStatistics;
    }

    public final void setOrderingCustomerReferenceModel(String orderingCustomerReferenceModel) {
        this.orderingCustomerReferenceModel = orderingCustomerReferenceModel;
    }

    public final PaymentOrderBankInfoTN getViaBank() {
        return viaBank;
    }

    public final void setOrderingCustomerReferenceNumber(String orderingCustomerReferenceNumber) {
        this.orderingCustomerReferenceNumber = orderingCustomerReferenceNumber;
    }

    public final PaymentOrderBankInfoTN getCreditorBank() {
        return creditorBank;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final String getResidenceCode() {
        return residenceCode;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final Boolean getSwiftCreated() {
        return swiftCreated;
    }

    public final void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Same lazy pattern as the other list getters. It is used by toString and by writeToParcel.
     */
    public final ArrayList getNavigations() {
        if (navigations == null)
            navigations = new ArrayList();
        return navigations;
    }

    public final void setResidenceCode(String residenceCode) {
        this.residenceCode = residenceCode;
    }

    /**
     * Same lazy pattern. commands and navigations are independent lists even though both hold
     * LinkTN.
     */
    public final ArrayList getCommands() {
        if (commands == null)
            commands = new ArrayList();
        return commands;
    }

    public final void setBeneficiaryPicture(String beneficiaryPicture) {
        this.beneficiaryPicture = beneficiaryPicture;
    }

    /**
     * Same lazy pattern. writeToParcel reads this list last.
     */
    public final ArrayList getAttachments() {
        if (attachments == null)
            attachments = new ArrayList();
        return attachments;
    }

    public final void setBankComment(String bankComment) {
        this.bankComment = bankComment;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public final void setInstructionIdentification(String instructionIdentification) {
        this.instructionIdentification = instructionIdentification;
    }

    /**
     * Builds one object literal with hyphenated keys in a fixed field order. A fresh object starts
     * as {"address":null,"debtor":null,... and ends with ,"attachments":[]}. The six list getters
     * it calls store empty lists in any null list fields, so calling toString can change the
     * object's state.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("\"address\":");
        String quotedAddress;
        // String fields are wrapped in double quotes. A null value stays null, and
        // StringBuilder.append of a null String writes the four letters null, giving an unquoted
        // JSON-style null.
        if (address != null)
            quotedAddress = (new StringBuilder("\"")).append(address).append("\"").toString();
        else
            quotedAddress = null;
        stringBuilder.append(quotedAddress);
        stringBuilder.append(",\"debtor\":");
        // Nested objects go through StringBuilder.append(Object), which uses their own toString or
        // writes null.
        stringBuilder.append(debtor);
        stringBuilder.append(",\"creditor\":");
        stringBuilder.append(creditor);
        stringBuilder.append(",\"amount\":");
        stringBuilder.append(amount);
        stringBuilder.append(",\"amount-local\":");
        stringBuilder.append(amountLocal);
        stringBuilder.append(",\"bank-officer\":");
        stringBuilder.append(bankOfficer);
        stringBuilder.append(",\"beneficiary-reference-model\":");
        String quotedBeneficiaryReferenceModel;
        if (beneficiaryReferenceModel != null)
            quotedBeneficiaryReferenceModel = (new StringBuilder("\"")).append(beneficiaryReferenceModel).append("\"").toString();
        else
            quotedBeneficiaryReferenceModel = null;
        stringBuilder.append(quotedBeneficiaryReferenceModel);
        stringBuilder.append(",\"beneficiary-reference-number\":");
        String quotedBeneficiaryReferenceNumber;
        if (beneficiaryReferenceNumber != null)
            quotedBeneficiaryReferenceNumber = (new StringBuilder("\"")).append(beneficiaryReferenceNumber).append("\"").toString();
        else
            quotedBeneficiaryReferenceNumber = null;
        stringBuilder.append(quotedBeneficiaryReferenceNumber);
        stringBuilder.append(",\"booking-date\":");
        // Each Calendar field is formatted in the Calendar's own time zone rather than the device
        // default, so the offset printed matches the stored one.
        if (bookingDate != null) {
            // A new formatter is created locally for each date, so no formatter state is shared
            // between calls. With Locale.US, a time of 09:05:07.042 in a +01:00 zone prints its
            // time part as 09:05:07.042 +0100.
            SimpleDateFormat bookingDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            bookingDateFormat.setTimeZone(bookingDate.getTimeZone());
            stringBuilder.append("\"").append(bookingDateFormat.format(bookingDate.getTime())).append("\"");
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append(",\"booking-place\":");
        String quotedBookingPlace;
        if (bookingPlace != null)
            quotedBookingPlace = (new StringBuilder("\"")).append(bookingPlace).append("\"").toString();
        else
            quotedBookingPlace = null;
        stringBuilder.append(quotedBookingPlace);
        stringBuilder.append(",\"charge\":");
        String quotedCharge;
        if (charge != null)
            quotedCharge = (new StringBuilder("\"")).append(charge).append("\"").toString();
        else
            quotedCharge = null;
        stringBuilder.append(quotedCharge);
        stringBuilder.append(",\"cover\":");
        // Lists print through ArrayList.toString: [] when empty, or elements in brackets separated
        // by a comma and a space.
        stringBuilder.append(getCover());
        stringBuilder.append(",\"currency-rate\":");
        // Fixed eight decimals with US symbols, so the separator is always a dot regardless of
        // device locale. For example, 1.5 gives 1.50000000 and 0.123456789 gives 0.12345679.
        if (currencyRate != null)
            stringBuilder.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(currencyRate));
        else
            stringBuilder.append("null");
        stringBuilder.append(",\"destination-account\":");
        stringBuilder.append(destinationAccount);
        stringBuilder.append(",\"due-date\":");
        // Same per-field formatter and time-zone handling as booking-date.
        if (dueDate != null) {
            SimpleDateFormat dueDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            dueDateFormat.setTimeZone(dueDate.getTimeZone());
            stringBuilder.append("\"").append(dueDateFormat.format(dueDate.getTime())).append("\"");
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append(",\"gl-account\":");
        String quotedGlAccount;
        if (glAccount != null)
            quotedGlAccount = (new StringBuilder("\"")).append(glAccount).append("\"").toString();
        else
            quotedGlAccount = null;
        stringBuilder.append(quotedGlAccount);
        stringBuilder.append(",\"ino-charges\":");
        stringBuilder.append(inoCharges);
        stringBuilder.append(",\"notes\":");
        String quotedNotes;
        if (notes != null)
            quotedNotes = (new StringBuilder("\"")).append(notes).append("\"").toString();
        else
            quotedNotes = null;
        stringBuilder.append(quotedNotes);
        stringBuilder.append(",\"order-bookings\":");
        stringBuilder.append(getOrderBookings());
        stringBuilder.append(",\"ordering-customer-reference-model\":");
        String quotedOrderingCustomerReferenceModel;
        if (orderingCustomerReferenceModel != null)
            quotedOrderingCustomerReferenceModel = (new StringBuilder("\"")).append(orderingCustomerReferenceModel).append("\"").toString();
        else
            quotedOrderingCustomerReferenceModel = null;
        stringBuilder.append(quotedOrderingCustomerReferenceModel);
        stringBuilder.append(",\"ordering-customer-reference-number\":");
        String quotedOrderingCustomerReferenceNumber;
        if (orderingCustomerReferenceNumber != null)
            quotedOrderingCustomerReferenceNumber = (new StringBuilder("\"")).append(orderingCustomerReferenceNumber).append("\"").toString();
        else
            quotedOrderingCustomerReferenceNumber = null;
        stringBuilder.append(quotedOrderingCustomerReferenceNumber);
        stringBuilder.append(",\"order-statistics\":");
        stringBuilder.append(getOrderStatistics());
        stringBuilder.append(",\"reference\":");
        String quotedReference;
        if (reference != null)
            quotedReference = (new StringBuilder("\"")).append(reference).append("\"").toString();
        else
            quotedReference = null;
        stringBuilder.append(quotedReference);
        stringBuilder.append(",\"representative-fee\":");
        stringBuilder.append(representativeFee);
        stringBuilder.append(",\"source-account\":");
        stringBuilder.append(sourceAccount);
        stringBuilder.append(",\"value-date\":");
        // Same date handling. The five date fields (booking, due, value, posted, executed) all use
        // this pattern.
        if (valueDate != null) {
            SimpleDateFormat valueDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            valueDateFormat.setTimeZone(valueDate.getTimeZone());
            stringBuilder.append("\"").append(valueDateFormat.format(valueDate.getTime())).append("\"");
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append(",\"via-bank\":");
        stringBuilder.append(viaBank);
        stringBuilder.append(",\"creditor-bank\":");
        stringBuilder.append(creditorBank);
        stringBuilder.append(",\"posted-date\":");
        if (postedDate != null) {
            SimpleDateFormat postedDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            postedDateFormat.setTimeZone(postedDate.getTimeZone());
            stringBuilder.append("\"").append(postedDateFormat.format(postedDate.getTime())).append("\"");
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append(",\"executed-date\":");
        if (executedDate != null) {
            SimpleDateFormat executedDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            executedDateFormat.setTimeZone(executedDate.getTimeZone());
            stringBuilder.append("\"").append(executedDateFormat.format(executedDate.getTime())).append("\"");
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append(",\"debit\":");
        // Boolean values print unquoted as true, false or null.
        stringBuilder.append(debit);
        stringBuilder.append(",\"status\":");
        stringBuilder.append(status);
        stringBuilder.append(",\"category\":");
        String quotedCategory;
        if (category != null)
            quotedCategory = (new StringBuilder("\"")).append(category).append("\"").toString();
        else
            quotedCategory = null;
        stringBuilder.append(quotedCategory);
        stringBuilder.append(",\"picture\":");
        String quotedPicture;
        if (picture != null)
            quotedPicture = (new StringBuilder("\"")).append(picture).append("\"").toString();
        else
            quotedPicture = null;
        stringBuilder.append(quotedPicture);
        stringBuilder.append(",\"geolocation\":");
        stringBuilder.append(geolocation);
        stringBuilder.append(",\"residence-code\":");
        String quotedResidenceCode;
        if (residenceCode != null)
            quotedResidenceCode = (new StringBuilder("\"")).append(residenceCode).append("\"").toString();
        else
            quotedResidenceCode = null;
        stringBuilder.append(quotedResidenceCode);
        stringBuilder.append(",\"beneficiary-picture\":");
        String quotedBeneficiaryPicture;
        if (beneficiaryPicture != null)
            quotedBeneficiaryPicture = (new StringBuilder("\"")).append(beneficiaryPicture).append("\"").toString();
        else
            quotedBeneficiaryPicture = null;
        stringBuilder.append(quotedBeneficiaryPicture);
        stringBuilder.append(",\"bank-comment\":");
        String quotedBankComment;
        if (bankComment != null)
            quotedBankComment = (new StringBuilder("\"")).append(bankComment).append("\"").toString();
        else
            quotedBankComment = null;
        stringBuilder.append(quotedBankComment);
        stringBuilder.append(",\"swift-created\":");
        stringBuilder.append(swiftCreated);
        stringBuilder.append(",\"navigations\":");
        // navigations and commands print as separate arrays in that order, matching their parcel
        // order.
        stringBuilder.append(getNavigations());
        stringBuilder.append(",\"commands\":");
        stringBuilder.append(getCommands());
        stringBuilder.append(",\"uri\":");
        String quotedUri;
        if (uri != null)
            quotedUri = (new StringBuilder("\"")).append(uri).append("\"").toString();
        else
            quotedUri = null;
        stringBuilder.append(quotedUri);
        stringBuilder.append(",\"instruction-identification\":");
        String quotedInstructionIdentification;
        if (instructionIdentification != null)
            quotedInstructionIdentification = (new StringBuilder("\"")).append(instructionIdentification).append("\"").toString();
        else
            quotedInstructionIdentification = null;
        stringBuilder.append(quotedInstructionIdentification);
        stringBuilder.append(",\"attachments\":");
        stringBuilder.append(getAttachments());
        // Closes the object. attachments is the last key, just as it is the last value in the
        // parcel.
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * flags is not consulted. Fields go out in the order the Parcel constructor reads them, and
     * each list goes out as an Integer count followed by its elements.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, address);
        ParcelUtil.writeObject(parcel, debtor);
        ParcelUtil.writeObject(parcel, creditor);
        ParcelUtil.writeObject(parcel, amount);
        ParcelUtil.writeObject(parcel, amountLocal);
        ParcelUtil.writeObject(parcel, bankOfficer);
        ParcelUtil.writeObject(parcel, beneficiaryReferenceModel);
        ParcelUtil.writeObject(parcel, beneficiaryReferenceNumber);
        ParcelUtil.writeObject(parcel, bookingDate);
        ParcelUtil.writeObject(parcel, bookingPlace);
        ParcelUtil.writeObject(parcel, charge);
        // Going through getCover means a null field is written as count 0 and not as null, which
        // keeps the constructor's unboxing of the count from failing. The second getCover call on
        // the next line returns the same list, so the count matches the number of elements
        // written.
        ParcelUtil.writeObject(parcel, Integer.valueOf(getCover().size()));

        for (Iterator coverIterator = getCover().iterator(); coverIterator.hasNext();) {
            // Each element is cast to the type the constructor reads back. An element of any other
            // type in the raw list throws ClassCastException partway through writing.
            PaymentOrderPaymentInstructionCoverTN coverItem = (PaymentOrderPaymentInstructionCoverTN) coverIterator.next();
            ParcelUtil.writeObject(parcel, coverItem);
        }

        ParcelUtil.writeObject(parcel, currencyRate);
        ParcelUtil.writeObject(parcel, destinationAccount);
        ParcelUtil.writeObject(parcel, dueDate);
        ParcelUtil.writeObject(parcel, glAccount);
        ParcelUtil.writeObject(parcel, inoCharges);
        ParcelUtil.writeObject(parcel, notes);
        // Count is written after notes, which is where the constructor reads it.
        ParcelUtil.writeObject(parcel, Integer.valueOf(getOrderBookings().size()));

        for (Iterator bookingIterator = getOrderBookings().iterator(); bookingIterator.hasNext();) {
            ForeignBookingItemTN bookingItem = (ForeignBookingItemTN) bookingIterator.next();
            ParcelUtil.writeObject(parcel, bookingItem);
        }

        ParcelUtil.writeObject(parcel, orderingCustomerReferenceModel);
        ParcelUtil.writeObject(parcel, orderingCustomerReferenceNumber);
        // Count is written after the two ordering-customer reference fields, matching the read
        // order.
        ParcelUtil.writeObject(parcel, Integer.valueOf(getOrderStatistics().size()));

        for (Iterator statisticsIterator = getOrderStatistics().iterator(); statisticsIterator.hasNext();) {
            PaymentOrderStatisticsTN statisticsItem = (PaymentOrderStatisticsTN) statisticsIterator.next();
            ParcelUtil.writeObject(parcel, statisticsItem);
        }

        ParcelUtil.writeObject(parcel, reference);
        ParcelUtil.writeObject(parcel, representativeFee);
        ParcelUtil.writeObject(parcel, sourceAccount);
        ParcelUtil.writeObject(parcel, valueDate);
        ParcelUtil.writeObject(parcel, viaBank);
        ParcelUtil.writeObject(parcel, creditorBank);
        ParcelUtil.writeObject(parcel, postedDate);
        ParcelUtil.writeObject(parcel, executedDate);
        ParcelUtil.writeObject(parcel, debit);
        ParcelUtil.writeObject(parcel, status);
        ParcelUtil.writeObject(parcel, category);
        ParcelUtil.writeObject(parcel, picture);
        ParcelUtil.writeObject(parcel, geolocation);
        ParcelUtil.writeObject(parcel, residenceCode);
        ParcelUtil.writeObject(parcel, beneficiaryPicture);
        ParcelUtil.writeObject(parcel, bankComment);
        ParcelUtil.writeObject(parcel, swiftCreated);
        // navigations goes out before commands. The constructor reads the two LinkTN lists in that
        // same order.
        ParcelUtil.writeObject(parcel, Integer.valueOf(getNavigations().size()));

        for (Iterator navigationIterator = getNavigations().iterator(); navigationIterator.hasNext();) {
            LinkTN navigation = (LinkTN) navigationIterator.next();
            ParcelUtil.writeObject(parcel, navigation);
        }

        ParcelUtil.writeObject(parcel, Integer.valueOf(getCommands().size()));

        for (Iterator commandIterator = getCommands().iterator(); commandIterator.hasNext();) {
            LinkTN command = (LinkTN) commandIterator.next();
            ParcelUtil.writeObject(parcel, command);
        }

        ParcelUtil.writeObject(parcel, uri);
        ParcelUtil.writeObject(parcel, instructionIdentification);
        // attachments is written last. The constructor ends by reading this count and its
        // elements.
        ParcelUtil.writeObject(parcel, Integer.valueOf(getAttachments().size()));

        for (Iterator attachmentIterator = getAttachments().iterator(); attachmentIterator.hasNext();) {
            PaymentOrderAttachmentNewTN attachment = (PaymentOrderAttachmentNewTN) attachmentIterator.next();
            ParcelUtil.writeObject(parcel, attachment);
        }

    }
}
