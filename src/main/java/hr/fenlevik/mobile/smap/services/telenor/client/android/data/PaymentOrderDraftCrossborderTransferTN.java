/*
 * Holds a cross-border payment order draft as a flat set of nullable fields, and turns it into
 * Android parcel entries and back, or into a JSON-like debug string. The parcel constructor reads
 * values in exactly the order writeToParcel writes them, so the two methods must always change
 * together. Each plain field is one ParcelUtil entry. Each of the five lists (cover,
 * orderBookings, orderStatistics, navigations, commands) is an Integer count followed by that many
 * elements. The list getters create an empty list when the field is null, so writeToParcel and
 * toString never meet a null list, and a list that was null before writing comes back empty after
 * reading.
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

@SuppressWarnings("unused")
public class PaymentOrderDraftCrossborderTransferTN implements IDataObject {

    /**
     * Android's Parcelable mechanism looks up this public static field named CREATOR when it has
     * to rebuild an instance from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new PaymentOrderDraftCrossborderTransferTNCreator();

    /**
     * Leaves every field null, including the five lists; the list getters create those lists on
     * first access.
     */
    public PaymentOrderDraftCrossborderTransferTN() { }
    /**
     * constructor required with customized handling of Parcelable
     * @param inParcel source parcel
     */
    public PaymentOrderDraftCrossborderTransferTN (Parcel inParcel) {
        // Fields are read in the same sequence writeToParcel writes them. Reading one out of order
        // shifts every later value, so a following cast throws ClassCastException, or, where the
        // types happen to match, the value quietly lands in the wrong field.
        address = (String) ParcelUtil.readObject(inParcel);
        debtor = (DebtorTN) ParcelUtil.readObject(inParcel);
        creditor = (CreditorTN) ParcelUtil.readObject(inParcel);
        amount = (CurrencyTN) ParcelUtil.readObject(inParcel);
        amountLocal = (CurrencyTN) ParcelUtil.readObject(inParcel);
        bankOfficer = (PaymentOrderContactPersonTN) ParcelUtil.readObject(inParcel);
        beneficiaryReferenceModel = (String) ParcelUtil.readObject(inParcel);
        beneficiaryReferenceNumber = (String) ParcelUtil.readObject(inParcel);
        bookingDate = (Calendar) ParcelUtil.readObject(inParcel);
        bookingPlace = (String) ParcelUtil.readObject(inParcel);
        charge = (String) ParcelUtil.readObject(inParcel);
        // The count is unboxed from an Integer, and the list is presized to it. For a count of 3
        // the post-decrement test sees 3, 2 and 1, then stops at 0, so exactly three elements are
        // read.
        int coverSize = (Integer) ParcelUtil.readObject(inParcel);
        this.cover = new ArrayList<>(coverSize);
        while (coverSize-- > 0) {
            // Class.cast throws ClassCastException for an element that is not a
            // PaymentOrderPaymentInstructionCoverTN, and passes a null element through unchanged.
            this.cover.add(PaymentOrderPaymentInstructionCoverTN.class.cast(ParcelUtil.readObject(inParcel)));
        }
        currencyRate = (Double) ParcelUtil.readObject(inParcel);
        destinationAccount = (PaymentAccountTN) ParcelUtil.readObject(inParcel);
        dueDate = (Calendar) ParcelUtil.readObject(inParcel);
        glAccount = (String) ParcelUtil.readObject(inParcel);
        inoCharges = (CurrencyTN) ParcelUtil.readObject(inParcel);
        notes = (String) ParcelUtil.readObject(inParcel);
        // Same count-then-elements layout as cover; here each element must be a
        // ForeignBookingItemTN.
        int orderBookingsSize = (Integer) ParcelUtil.readObject(inParcel);
        this.orderBookings = new ArrayList<>(orderBookingsSize);
        while (orderBookingsSize-- > 0) {
            this.orderBookings.add(ForeignBookingItemTN.class.cast(ParcelUtil.readObject(inParcel)));
        }
        orderingCustomerReferenceModel = (String) ParcelUtil.readObject(inParcel);
        orderingCustomerReferenceNumber = (String) ParcelUtil.readObject(inParcel);
        // Same layout again, with PaymentOrderStatisticsTN elements.
        int orderStatisticsSize = (Integer) ParcelUtil.readObject(inParcel);
        this.orderStatistics = new ArrayList<>(orderStatisticsSize);
        while (orderStatisticsSize-- > 0) {
            this.orderStatistics.add(PaymentOrderStatisticsTN.class.cast(ParcelUtil.readObject(inParcel)));
        }
        reference = (String) ParcelUtil.readObject(inParcel);
        representativeFee = (CurrencyTN) ParcelUtil.readObject(inParcel);
        sourceAccount = (PaymentAccountTN) ParcelUtil.readObject(inParcel);
        valueDate = (Calendar) ParcelUtil.readObject(inParcel);
        viaBank = (PaymentOrderBankInfoTN) ParcelUtil.readObject(inParcel);
        creditorBank = (PaymentOrderBankInfoTN) ParcelUtil.readObject(inParcel);
        postedDate = (Calendar) ParcelUtil.readObject(inParcel);
        executedDate = (Calendar) ParcelUtil.readObject(inParcel);
        debit = (Boolean) ParcelUtil.readObject(inParcel);
        status = (PaymentOrderTransferStatusTN) ParcelUtil.readObject(inParcel);
        category = (String) ParcelUtil.readObject(inParcel);
        picture = (String) ParcelUtil.readObject(inParcel);
        geolocation = (GeolocationTN) ParcelUtil.readObject(inParcel);
        residenceCode = (String) ParcelUtil.readObject(inParcel);
        beneficiaryPicture = (String) ParcelUtil.readObject(inParcel);
        bankComment = (String) ParcelUtil.readObject(inParcel);
        swiftCreated = (Boolean) ParcelUtil.readObject(inParcel);
        // navigations and commands both hold LinkTN elements and sit back to back. Swapping their
        // order in only one of the two methods would raise no cast error; it would just exchange
        // the two lists.
        int navigationsSize = (Integer) ParcelUtil.readObject(inParcel);
        this.navigations = new ArrayList<>(navigationsSize);
        while (navigationsSize-- > 0) {
            this.navigations.add(LinkTN.class.cast(ParcelUtil.readObject(inParcel)));
        }
        int commandsSize = (Integer) ParcelUtil.readObject(inParcel);
        this.commands = new ArrayList<>(commandsSize);
        while (commandsSize-- > 0) {
            this.commands.add(LinkTN.class.cast(ParcelUtil.readObject(inParcel)));
        }
        // uri and instructionIdentification are the last two entries. Any field added later has to
        // be read and written at the same position in both methods.
        uri = (String) ParcelUtil.readObject(inParcel);
        instructionIdentification = (String) ParcelUtil.readObject(inParcel);
    }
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
     * Raw list, so the compiler checks no element type. The parcel code expects every item to be a
     * PaymentOrderPaymentInstructionCoverTN.
     */
    private java.util.ArrayList cover;
    private Double currencyRate;
    private PaymentAccountTN destinationAccount;
    private Calendar dueDate;
    private String glAccount;
    private CurrencyTN inoCharges;
    private String notes;
    /**
     * Expected to hold ForeignBookingItemTN items, since the parcel constructor casts each one to
     * that type.
     */
    private java.util.ArrayList orderBookings;
    private String orderingCustomerReferenceModel;
    private String orderingCustomerReferenceNumber;
    /**
     * Expected to hold PaymentOrderStatisticsTN items.
     */
    private java.util.ArrayList orderStatistics;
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
     * navigations and the commands list below are both expected to hold LinkTN items.
     */
    private java.util.ArrayList navigations;
    private java.util.ArrayList commands;
    private String uri;
    private String instructionIdentification;
    /**
     * When the field is null, this stores and returns a new empty list, so it never returns null.
     * The returned list is the stored one itself, so a caller that adds to it changes this object.
     */
    public final java.util.ArrayList getCover() {
        if (cover == null) {
            cover = new java.util.ArrayList();
        }
        return cover;
    }
    /**
     * Like the other setters, this stores the argument as given, null included, with no
     * validation.
     */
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
     * Keeps a reference to the caller's list, so later changes to that list show up here. Passing
     * null is allowed, because getCover replaces null with an empty list on its next call.
     */
    public final void setCover(java.util.ArrayList cover) {
        this.cover = cover;
    }
    public final void setBookingDate(Calendar bookingDate) {
        this.bookingDate = bookingDate;
    }
    /**
     * Same lazy creation as getCover: never null, and the live stored list is returned.
     */
    public final java.util.ArrayList getOrderBookings() {
        if (orderBookings == null) {
            orderBookings = new java.util.ArrayList();
        }
        return orderBookings;
    }
    public final void setAmountLocal(CurrencyTN amountLocal) {
        this.amountLocal = amountLocal;
    }
    public final void setSourceAccount(PaymentAccountTN sourceAccount) {
        this.sourceAccount = sourceAccount;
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
    /**
     * Stores the given list itself; null is replaced later by getOrderBookings.
     */
    public final void setOrderBookings(java.util.ArrayList orderBookings) {
        this.orderBookings = orderBookings;
    }
    public final void setDueDate(Calendar dueDate) {
        this.dueDate = dueDate;
    }
    /**
     * Same lazy creation as getCover.
     */
    public final java.util.ArrayList getOrderStatistics() {
        if (orderStatistics == null) {
            orderStatistics = new java.util.ArrayList();
        }
        return orderStatistics;
    }
    public final void setInoCharges(CurrencyTN inoCharges) {
        this.inoCharges = inoCharges;
    }
    public final void setBeneficiaryReferenceNumber(String beneficiaryReferenceNumber) {
        this.beneficiaryReferenceNumber = beneficiaryReferenceNumber;
    }
    public final void setOrderStatistics(java.util.ArrayList orderStatistics) {
        this.orderStatistics = orderStatistics;
    }
    public final void setValueDate(Calendar valueDate) {
        this.valueDate = valueDate;
    }
    /**
     * Same lazy creation as getCover.
     */
    public final java.util.ArrayList getNavigations() {
        if (navigations == null) {
            navigations = new java.util.ArrayList();
        }
        return navigations;
    }
    public final void setRepresentativeFee(CurrencyTN representativeFee) {
        this.representativeFee = representativeFee;
    }
    public final void setBookingPlace(String bookingPlace) {
        this.bookingPlace = bookingPlace;
    }
    public final void setNavigations(java.util.ArrayList navigations) {
        this.navigations = navigations;
    }
    public final void setPostedDate(Calendar postedDate) {
        this.postedDate = postedDate;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents ( ) {
        // Returns 0 because the flattened form carries no file descriptors.
        return 0;
    }
    /**
     * Same lazy creation as getCover.
     */
    public final java.util.ArrayList getCommands() {
        if (commands == null) {
            commands = new java.util.ArrayList();
        }
        return commands;
    }
    public final void setCharge(String charge) {
        this.charge = charge;
    }
    public final void setCommands(java.util.ArrayList commands) {
        this.commands = commands;
    }
    public final void setExecutedDate(Calendar executedDate) {
        this.executedDate = executedDate;
    }
    public final void setGlAccount(String glAccount) {
        this.glAccount = glAccount;
    }
    public final void setNotes(String notes) {
        this.notes = notes;
    }
    public final void setOrderingCustomerReferenceModel(String orderingCustomerReferenceModel) {
        this.orderingCustomerReferenceModel = orderingCustomerReferenceModel;
    }
    public final void setOrderingCustomerReferenceNumber(String orderingCustomerReferenceNumber) {
        this.orderingCustomerReferenceNumber = orderingCustomerReferenceNumber;
    }
    public final void setReference(String reference) {
        this.reference = reference;
    }
    public final void setCategory(String category) {
        this.category = category;
    }
    public final void setPicture(String picture) {
        this.picture = picture;
    }
    public final void setResidenceCode(String residenceCode) {
        this.residenceCode = residenceCode;
    }
    public final void setBeneficiaryPicture(String beneficiaryPicture) {
        this.beneficiaryPicture = beneficiaryPicture;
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
    @Override
    public String toString() {
        // Builds a JSON-like string with hyphenated keys, in field order. Strings are wrapped in
        // double quotes with no escaping, null values print as the bare word null, and nested
        // objects print through their own toString.
        final StringBuilder buffer = new StringBuilder();
        buffer.append("{");
        // When address is null, the conditional yields a null String, and StringBuilder.append
        // writes that as the four characters null, giving "address":null.
        buffer.append("\"address\":").append(address != null ? "\"" + address + "\"" : null);
        buffer.append(",\"debtor\":").append(debtor);
        buffer.append(",\"creditor\":").append(creditor);
        buffer.append(",\"amount\":").append(amount);
        buffer.append(",\"amount-local\":").append(amountLocal);
        buffer.append(",\"bank-officer\":").append(bankOfficer);
        buffer.append(",\"beneficiary-reference-model\":").append(beneficiaryReferenceModel != null ? "\"" + beneficiaryReferenceModel + "\"" : null);
        buffer.append(",\"beneficiary-reference-number\":").append(beneficiaryReferenceNumber != null ? "\"" + beneficiaryReferenceNumber + "\"" : null);
        buffer.append(",\"booking-date\":");
        if (bookingDate != null) {
            // The pattern's Z prints the zone offset, such as +0100. The formatter uses the
            // calendar's own time zone, so the printed wall time and offset match what the
            // calendar holds, not the device's default zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(bookingDate.getTimeZone());
            buffer.append("\"").append(sdf.format(bookingDate.getTime())).append("\""); 
        } else {
            buffer.append("null");
        }
        buffer.append(",\"booking-place\":").append(bookingPlace != null ? "\"" + bookingPlace + "\"" : null);
        buffer.append(",\"charge\":").append(charge != null ? "\"" + charge + "\"" : null);
        // Goes through getCover rather than the field, so a null list prints as [], and an empty
        // list stays stored in the field afterwards. Elements print as ArrayList does,
        // comma-separated inside brackets, each through its own toString.
        buffer.append(",\"cover\":").append(getCover());
        buffer.append(",\"currency-rate\":");
        if (currencyRate != null) {
            // Prints exactly eight decimals using US symbols, so 7.5345 becomes 7.53450000 with a
            // dot in any device locale. DecimalFormat rounds half-even by default.
            buffer.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(currencyRate));
        } else {
            buffer.append("null");
        }
        buffer.append(",\"destination-account\":").append(destinationAccount);
        buffer.append(",\"due-date\":");
        if (dueDate != null) {
            // Same pattern and zone handling as booking-date.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(dueDate.getTimeZone());
            buffer.append("\"").append(sdf.format(dueDate.getTime())).append("\""); 
        } else {
            buffer.append("null");
        }
        buffer.append(",\"gl-account\":").append(glAccount != null ? "\"" + glAccount + "\"" : null);
        buffer.append(",\"ino-charges\":").append(inoCharges);
        buffer.append(",\"notes\":").append(notes != null ? "\"" + notes + "\"" : null);
        // Again uses the getter, so a null list prints as [] and is replaced by an empty list.
        buffer.append(",\"order-bookings\":").append(getOrderBookings());
        buffer.append(",\"ordering-customer-reference-model\":").append(orderingCustomerReferenceModel != null ? "\"" + orderingCustomerReferenceModel + "\"" : null);
        buffer.append(",\"ordering-customer-reference-number\":").append(orderingCustomerReferenceNumber != null ? "\"" + orderingCustomerReferenceNumber + "\"" : null);
        buffer.append(",\"order-statistics\":").append(getOrderStatistics());
        buffer.append(",\"reference\":").append(reference != null ? "\"" + reference + "\"" : null);
        buffer.append(",\"representative-fee\":").append(representativeFee);
        buffer.append(",\"source-account\":").append(sourceAccount);
        buffer.append(",\"value-date\":");
        if (valueDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(valueDate.getTimeZone());
            buffer.append("\"").append(sdf.format(valueDate.getTime())).append("\""); 
        } else {
            buffer.append("null");
        }
        buffer.append(",\"via-bank\":").append(viaBank);
        buffer.append(",\"creditor-bank\":").append(creditorBank);
        buffer.append(",\"posted-date\":");
        if (postedDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(postedDate.getTimeZone());
            buffer.append("\"").append(sdf.format(postedDate.getTime())).append("\""); 
        } else {
            buffer.append("null");
        }
        buffer.append(",\"executed-date\":");
        if (executedDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(executedDate.getTimeZone());
            buffer.append("\"").append(sdf.format(executedDate.getTime())).append("\""); 
        } else {
            buffer.append("null");
        }
        // Boolean values go in unquoted, as true, false or null.
        buffer.append(",\"debit\":").append(debit);
        buffer.append(",\"status\":").append(status);
        buffer.append(",\"category\":").append(category != null ? "\"" + category + "\"" : null);
        buffer.append(",\"picture\":").append(picture != null ? "\"" + picture + "\"" : null);
        buffer.append(",\"geolocation\":").append(geolocation);
        buffer.append(",\"residence-code\":").append(residenceCode != null ? "\"" + residenceCode + "\"" : null);
        buffer.append(",\"beneficiary-picture\":").append(beneficiaryPicture != null ? "\"" + beneficiaryPicture + "\"" : null);
        buffer.append(",\"bank-comment\":").append(bankComment != null ? "\"" + bankComment + "\"" : null);
        buffer.append(",\"swift-created\":").append(swiftCreated);
        // navigations and commands also print through their getters, with the same side effect on
        // null lists.
        buffer.append(",\"navigations\":").append(getNavigations());
        buffer.append(",\"commands\":").append(getCommands());
        buffer.append(",\"uri\":").append(uri != null ? "\"" + uri + "\"" : null);
        buffer.append(",\"instruction-identification\":").append(instructionIdentification != null ? "\"" + instructionIdentification + "\"" : null);
        buffer.append("}");
        return buffer.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        // Writes fields in the exact order the parcel constructor reads them. Any change here
        // needs the matching change there.
        ParcelUtil.writeObject(outParcel, this.address);
        ParcelUtil.writeObject(outParcel, this.debtor);
        ParcelUtil.writeObject(outParcel, this.creditor);
        ParcelUtil.writeObject(outParcel, this.amount);
        ParcelUtil.writeObject(outParcel, this.amountLocal);
        ParcelUtil.writeObject(outParcel, this.bankOfficer);
        ParcelUtil.writeObject(outParcel, this.beneficiaryReferenceModel);
        ParcelUtil.writeObject(outParcel, this.beneficiaryReferenceNumber);
        ParcelUtil.writeObject(outParcel, this.bookingDate);
        ParcelUtil.writeObject(outParcel, this.bookingPlace);
        ParcelUtil.writeObject(outParcel, this.charge);
        // The count comes from getCover, so a null list is written as count 0 with no elements,
        // and the field is left holding an empty list. The count is written before the elements
        // because the reader needs it to know how many to read.
        ParcelUtil.writeObject(outParcel, Integer.valueOf(this.getCover().size()));
        Iterator<PaymentOrderPaymentInstructionCoverTN> coverIterator = this.getCover().iterator();
        while (coverIterator.hasNext()) {
            ParcelUtil.writeObject(outParcel, coverIterator.next());
        }
        ParcelUtil.writeObject(outParcel, this.currencyRate);
        ParcelUtil.writeObject(outParcel, this.destinationAccount);
        ParcelUtil.writeObject(outParcel, this.dueDate);
        ParcelUtil.writeObject(outParcel, this.glAccount);
        ParcelUtil.writeObject(outParcel, this.inoCharges);
        ParcelUtil.writeObject(outParcel, this.notes);
        // orderBookings follows the same count-then-elements pattern.
        ParcelUtil.writeObject(outParcel, Integer.valueOf(this.getOrderBookings().size()));
        Iterator<ForeignBookingItemTN> orderBookingsIterator = this.getOrderBookings().iterator();
        while (orderBookingsIterator.hasNext()) {
            ParcelUtil.writeObject(outParcel, orderBookingsIterator.next());
        }
        ParcelUtil.writeObject(outParcel, this.orderingCustomerReferenceModel);
        ParcelUtil.writeObject(outParcel, this.orderingCustomerReferenceNumber);
        // orderStatistics follows the same pattern.
        ParcelUtil.writeObject(outParcel, Integer.valueOf(this.getOrderStatistics().size()));
        Iterator<PaymentOrderStatisticsTN> orderStatisticsIterator = this.getOrderStatistics().iterator();
        while (orderStatisticsIterator.hasNext()) {
            ParcelUtil.writeObject(outParcel, orderStatisticsIterator.next());
        }
        ParcelUtil.writeObject(outParcel, this.reference);
        ParcelUtil.writeObject(outParcel, this.representativeFee);
        ParcelUtil.writeObject(outParcel, this.sourceAccount);
        ParcelUtil.writeObject(outParcel, this.valueDate);
        ParcelUtil.writeObject(outParcel, this.viaBank);
        ParcelUtil.writeObject(outParcel, this.creditorBank);
        ParcelUtil.writeObject(outParcel, this.postedDate);
        ParcelUtil.writeObject(outParcel, this.executedDate);
        ParcelUtil.writeObject(outParcel, this.debit);
        ParcelUtil.writeObject(outParcel, this.status);
        ParcelUtil.writeObject(outParcel, this.category);
        ParcelUtil.writeObject(outParcel, this.picture);
        ParcelUtil.writeObject(outParcel, this.geolocation);
        ParcelUtil.writeObject(outParcel, this.residenceCode);
        ParcelUtil.writeObject(outParcel, this.beneficiaryPicture);
        ParcelUtil.writeObject(outParcel, this.bankComment);
        ParcelUtil.writeObject(outParcel, this.swiftCreated);
        // navigations and then commands, matching the read order; both contain LinkTN items.
        ParcelUtil.writeObject(outParcel, Integer.valueOf(this.getNavigations().size()));
        Iterator<LinkTN> navigationsIterator = this.getNavigations().iterator();
        while (navigationsIterator.hasNext()) {
            ParcelUtil.writeObject(outParcel, navigationsIterator.next());
        }
        ParcelUtil.writeObject(outParcel, Integer.valueOf(this.getCommands().size()));
        Iterator<LinkTN> commandsIterator = this.getCommands().iterator();
        while (commandsIterator.hasNext()) {
            ParcelUtil.writeObject(outParcel, commandsIterator.next());
        }
        ParcelUtil.writeObject(outParcel, this.uri);
        ParcelUtil.writeObject(outParcel, this.instructionIdentification);
    }
}
