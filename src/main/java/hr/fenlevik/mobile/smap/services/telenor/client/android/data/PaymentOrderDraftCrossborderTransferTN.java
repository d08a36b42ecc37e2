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
 * Draft of a cross-border transfer order that travels between components as a Parcel. Every field
 * may be null. The four list fields become empty lists on first access through their getters, so
 * they are never null once a getter, toString or writeToParcel has run.
 */
@SuppressWarnings("unused")
public class PaymentOrderDraftCrossborderTransferTN implements IDataObject {

    /**
     * Android looks up a public static field named exactly CREATOR to rebuild instances from a
     * Parcel, so renaming or removing it breaks unmarshalling.
     */
    public static final Parcelable.Creator CREATOR = new PaymentOrderDraftCrossborderTransferTNCreator();

    /**
     * Leaves every field null, including the lists, until they are set or lazily created by their
     * getters.
     */
    public PaymentOrderDraftCrossborderTransferTN() { }
    /**
     * constructor required with customized handling of Parcelable
     * @param inParcel source parcel
     */
    public PaymentOrderDraftCrossborderTransferTN (Parcel inParcel) {
        // Fields are read by position, in exactly the order writeToParcel writes them. Adding,
        // removing or reordering a field on one side only shifts every later value, which either
        // makes a cast fail or silently assigns data to the wrong field.
        address = (String) ParcelUtil.read(inParcel);
        debtor = (DebtorTN) ParcelUtil.read(inParcel);
        creditor = (CreditorTN) ParcelUtil.read(inParcel);
        amount = (CurrencyTN) ParcelUtil.read(inParcel);
        amountLocal = (CurrencyTN) ParcelUtil.read(inParcel);
        bankOfficer = (PaymentOrderContactPersonTN) ParcelUtil.read(inParcel);
        beneficiaryReferenceModel = (String) ParcelUtil.read(inParcel);
        beneficiaryReferenceNumber = (String) ParcelUtil.read(inParcel);
        bookingDate = (Calendar) ParcelUtil.read(inParcel);
        bookingPlace = (String) ParcelUtil.read(inParcel);
        charge = (String) ParcelUtil.read(inParcel);
        // Each list is preceded by its element count as an Integer. A null count throws
        // NullPointerException on unboxing, and a negative count makes the ArrayList constructor
        // throw IllegalArgumentException. A count of zero yields an empty list, not null.
        int coverSize = (Integer) ParcelUtil.read(inParcel);
        this.cover = new ArrayList<>(coverSize);
        // The post-decrement runs the body exactly coverSize times: a count of 3 reads three
        // elements and leaves coverSize at -1.
        while (coverSize-- > 0) {
            // Class.cast lets null through but throws ClassCastException if the value at this
            // position is of another type.
            this.cover.add(PaymentOrderPaymentInstructionCoverTN.class.cast(ParcelUtil.read(inParcel)));
        }
        currencyRate = (Double) ParcelUtil.read(inParcel);
        destinationAccount = (PaymentAccountTN) ParcelUtil.read(inParcel);
        dueDate = (Calendar) ParcelUtil.read(inParcel);
        glAccount = (String) ParcelUtil.read(inParcel);
        inoCharges = (CurrencyTN) ParcelUtil.read(inParcel);
        notes = (String) ParcelUtil.read(inParcel);
        int orderBookingsSize = (Integer) ParcelUtil.read(inParcel);
        this.orderBookings = new ArrayList<>(orderBookingsSize);
        while (orderBookingsSize-- > 0) {
            this.orderBookings.add(ForeignBookingItemTN.class.cast(ParcelUtil.read(inParcel)));
        }
        orderingCustomerReferenceModel = (String) ParcelUtil.read(inParcel);
        orderingCustomerReferenceNumber = (String) ParcelUtil.read(inParcel);
        int orderStatisticsSize = (Integer) ParcelUtil.read(inParcel);
        this.orderStatistics = new ArrayList<>(orderStatisticsSize);
        while (orderStatisticsSize-- > 0) {
            this.orderStatistics.add(PaymentOrderStatisticsTN.class.cast(ParcelUtil.read(inParcel)));
        }
        reference = (String) ParcelUtil.read(inParcel);
        representativeFee = (CurrencyTN) ParcelUtil.read(inParcel);
        sourceAccount = (PaymentAccountTN) ParcelUtil.read(inParcel);
        valueDate = (Calendar) ParcelUtil.read(inParcel);
        viaBank = (PaymentOrderBankInfoTN) ParcelUtil.read(inParcel);
        creditorBank = (PaymentOrderBankInfoTN) ParcelUtil.read(inParcel);
        postedDate = (Calendar) ParcelUtil.read(inParcel);
        executedDate = (Calendar) ParcelUtil.read(inParcel);
        // Boxed Boolean keeps null distinct from false and is never unboxed here.
        debit = (Boolean) ParcelUtil.read(inParcel);
        status = (PaymentOrderTransferStatusTN) ParcelUtil.read(inParcel);
        category = (String) ParcelUtil.read(inParcel);
        picture = (String) ParcelUtil.read(inParcel);
        geolocation = (GeolocationTN) ParcelUtil.read(inParcel);
        residenceCode = (String) ParcelUtil.read(inParcel);
        beneficiaryPicture = (String) ParcelUtil.read(inParcel);
        bankComment = (String) ParcelUtil.read(inParcel);
        swiftCreated = (Boolean) ParcelUtil.read(inParcel);
        // navigations and commands share an element type but are separate count-prefixed blocks.
        // If their order were swapped on one side, the casts would not notice.
        int navigationsSize = (Integer) ParcelUtil.read(inParcel);
        this.navigations = new ArrayList<>(navigationsSize);
        while (navigationsSize-- > 0) {
            this.navigations.add(LinkTN.class.cast(ParcelUtil.read(inParcel)));
        }
        int commandsSize = (Integer) ParcelUtil.read(inParcel);
        this.commands = new ArrayList<>(commandsSize);
        while (commandsSize-- > 0) {
            this.commands.add(LinkTN.class.cast(ParcelUtil.read(inParcel)));
        }
        uri = (String) ParcelUtil.read(inParcel);
        instructionIdentification = (String) ParcelUtil.read(inParcel);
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
     * This is a raw list, so the element type is enforced only by Class.cast when reading from a
     * Parcel.
     */
    private java.util.ArrayList cover;
    private Double currencyRate;
    private PaymentAccountTN destinationAccount;
    private Calendar dueDate;
    private String glAccount;
    private CurrencyTN inoCharges;
    private String notes;
    private java.util.ArrayList orderBookings;
    private String orderingCustomerReferenceModel;
    private String orderingCustomerReferenceNumber;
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
    private java.util.ArrayList navigations;
    private java.util.ArrayList commands;
    private String uri;
    private String instructionIdentification;
    /**
     * Replaces null with a new empty list and returns the live list, so callers may add to it
     * directly. The result is never null.
     */
    public final java.util.ArrayList getCover() {
        if (cover == null) {
            cover = new java.util.ArrayList();
        }
        return cover;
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
     * Stores the given reference as it is. A null passed here is later replaced by an empty list
     * in getCover.
     */
    public final void setCover(java.util.ArrayList cover) {
        this.cover = cover;
    }
    public final void setBookingDate(Calendar bookingDate) {
        this.bookingDate = bookingDate;
    }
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
    public final void setOrderBookings(java.util.ArrayList orderBookings) {
        this.orderBookings = orderBookings;
    }
    public final void setDueDate(Calendar dueDate) {
        this.dueDate = dueDate;
    }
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
        // Returns 0, reporting no special content such as file descriptors.
        return 0;
    }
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
        // Builds a JSON-like string for logging. Non-null strings are wrapped in double quotes as
        // they are, null fields print the bare word null, and nested objects print through their
        // own toString.
        final StringBuilder buffer = new StringBuilder();
        buffer.append("{");
        buffer.append("\"address\":").append(address != null ? "\"" + address + "\"" : null);
        buffer.append(",\"debtor\":").append(debtor);
        buffer.append(",\"creditor\":").append(creditor);
        buffer.append(",\"amount\":").append(amount);
        buffer.append(",\"amount-local\":").append(amountLocal);
        buffer.append(",\"bank-officer\":").append(bankOfficer);
        buffer.append(",\"beneficiary-reference-model\":").append(beneficiaryReferenceModel != null ? "\"" + beneficiaryReferenceModel + "\"" : null);
        buffer.append(",\"beneficiary-reference-number\":").append(beneficiaryReferenceNumber != null ? "\"" + beneficiaryReferenceNumber + "\"" : null);
        buffer.append(",\"boooking-date\":");
        if (bookingDate != null) {
            // Formats in the Calendar's own time zone with Locale.US, so the offset shown (for
            // example +0100) is that zone's and the digits do not depend on the device locale. A
            // new SimpleDateFormat is made each time because instances are not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(bookingDate.getTimeZone());
            buffer.append(sdf.format(bookingDate.getTime())); 
        } else {
            buffer.append("null");
        }
        buffer.append(",\"booking-place\":").append(bookingPlace != null ? "\"" + bookingPlace + "\"" : null);
        buffer.append(",\"charge\":").append(charge != null ? "\"" + charge + "\"" : null);
        // Calls the getter rather than reading the field, so printing also replaces a null list
        // with an empty one and shows [] instead of null.
        buffer.append(",\"cover\":").append(getCover());
        buffer.append(",\"currency-rate\":");
        if (currencyRate != null) {
            // Prints eight fixed decimal places with a '.' separator whatever the device locale.
            // For example, 1.5 prints as 1.50000000, and 0.123456789 rounds half-even to
            // 0.12345679.
            buffer.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(currencyRate));
        } else {
            buffer.append("null");
        }
        buffer.append(",\"destination-account\":").append(destinationAccount);
        buffer.append(",\"due-date\":");
        if (dueDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(dueDate.getTimeZone());
            buffer.append(sdf.format(dueDate.getTime())); 
        } else {
            buffer.append("null");
        }
        buffer.append(",\"gl-account\":").append(glAccount != null ? "\"" + glAccount + "\"" : null);
        buffer.append(",\"ino-charges\":").append(inoCharges);
        buffer.append(",\"notes\":").append(notes != null ? "\"" + notes + "\"" : null);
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
            buffer.append(sdf.format(valueDate.getTime())); 
        } else {
            buffer.append("null");
        }
        buffer.append(",\"via-bank\":").append(viaBank);
        buffer.append(",\"creditor-bank\":").append(creditorBank);
        buffer.append(",\"posted-date\":");
        if (postedDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(postedDate.getTimeZone());
            buffer.append(sdf.format(postedDate.getTime())); 
        } else {
            buffer.append("null");
        }
        buffer.append(",\"executed-date\":");
        if (executedDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(executedDate.getTimeZone());
            buffer.append(sdf.format(executedDate.getTime())); 
        } else {
            buffer.append("null");
        }
        buffer.append(",\"debit\":").append(debit);
        buffer.append(",\"status\":").append(status);
        buffer.append(",\"category\":").append(category != null ? "\"" + category + "\"" : null);
        buffer.append(",\"picture\":").append(picture != null ? "\"" + picture + "\"" : null);
        buffer.append(",\"geolocation\":").append(geolocation);
        buffer.append(",\"residence-code\":").append(residenceCode != null ? "\"" + residenceCode + "\"" : null);
        buffer.append(",\"beneficiary-picture\":").append(beneficiaryPicture != null ? "\"" + beneficiaryPicture + "\"" : null);
        buffer.append(",\"bank-comment\":").append(bankComment != null ? "\"" + bankComment + "\"" : null);
        buffer.append(",\"swift-created\":").append(swiftCreated);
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
    public void writeToParcel(Parcel outParcel, int i) {
        // Write order must match the Parcel constructor field for field, including where each
        // count-prefixed list sits.
        ParcelUtil.write(outParcel, this.address);
        ParcelUtil.write(outParcel, this.debtor);
        ParcelUtil.write(outParcel, this.creditor);
        ParcelUtil.write(outParcel, this.amount);
        ParcelUtil.write(outParcel, this.amountLocal);
        ParcelUtil.write(outParcel, this.bankOfficer);
        ParcelUtil.write(outParcel, this.beneficiaryReferenceModel);
        ParcelUtil.write(outParcel, this.beneficiaryReferenceNumber);
        ParcelUtil.write(outParcel, this.bookingDate);
        ParcelUtil.write(outParcel, this.bookingPlace);
        ParcelUtil.write(outParcel, this.charge);
        // The count goes first so the reader knows how many elements follow. getCover() never
        // returns null, so a count is always written, and it is 0 for an empty or never-set list.
        ParcelUtil.write(outParcel, Integer.valueOf(this.getCover().size()));
        Iterator<PaymentOrderPaymentInstructionCoverTN> coverIterator = this.getCover().iterator();
        while (coverIterator.hasNext()) {
            ParcelUtil.write(outParcel, coverIterator.next());
        }
        ParcelUtil.write(outParcel, this.currencyRate);
        ParcelUtil.write(outParcel, this.destinationAccount);
        ParcelUtil.write(outParcel, this.dueDate);
        ParcelUtil.write(outParcel, this.glAccount);
        ParcelUtil.write(outParcel, this.inoCharges);
        ParcelUtil.write(outParcel, this.notes);
        ParcelUtil.write(outParcel, Integer.valueOf(this.getOrderBookings().size()));
        Iterator<ForeignBookingItemTN> orderBookingsIterator = this.getOrderBookings().iterator();
        while (orderBookingsIterator.hasNext()) {
            ParcelUtil.write(outParcel, orderBookingsIterator.next());
        }
        ParcelUtil.write(outParcel, this.orderingCustomerReferenceModel);
        ParcelUtil.write(outParcel, this.orderingCustomerReferenceNumber);
        ParcelUtil.write(outParcel, Integer.valueOf(this.getOrderStatistics().size()));
        Iterator<PaymentOrderStatisticsTN> orderStatisticsIterator = this.getOrderStatistics().iterator();
        while (orderStatisticsIterator.hasNext()) {
            ParcelUtil.write(outParcel, orderStatisticsIterator.next());
        }
        ParcelUtil.write(outParcel, this.reference);
        ParcelUtil.write(outParcel, this.representativeFee);
        ParcelUtil.write(outParcel, this.sourceAccount);
        ParcelUtil.write(outParcel, this.valueDate);
        ParcelUtil.write(outParcel, this.viaBank);
        ParcelUtil.write(outParcel, this.creditorBank);
        ParcelUtil.write(outParcel, this.postedDate);
        ParcelUtil.write(outParcel, this.executedDate);
        ParcelUtil.write(outParcel, this.debit);
        ParcelUtil.write(outParcel, this.status);
        ParcelUtil.write(outParcel, this.category);
        ParcelUtil.write(outParcel, this.picture);
        ParcelUtil.write(outParcel, this.geolocation);
        ParcelUtil.write(outParcel, this.residenceCode);
        ParcelUtil.write(outParcel, this.beneficiaryPicture);
        ParcelUtil.write(outParcel, this.bankComment);
        ParcelUtil.write(outParcel, this.swiftCreated);
        // Navigations must be written before commands, matching the read order, because both
        // blocks hold the same element type.
        ParcelUtil.write(outParcel, Integer.valueOf(this.getNavigations().size()));
        Iterator<LinkTN> navigationsIterator = this.getNavigations().iterator();
        while (navigationsIterator.hasNext()) {
            ParcelUtil.write(outParcel, navigationsIterator.next());
        }
        ParcelUtil.write(outParcel, Integer.valueOf(this.getCommands().size()));
        Iterator<LinkTN> commandsIterator = this.getCommands().iterator();
        while (commandsIterator.hasNext()) {
            ParcelUtil.write(outParcel, commandsIterator.next());
        }
        ParcelUtil.write(outParcel, this.uri);
        ParcelUtil.write(outParcel, this.instructionIdentification);
    }
}
