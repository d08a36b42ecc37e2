/*
 * Holds one cross-border payment order and moves it between Android components through a Parcel.
 * writeToParcel and the Parcel constructor handle every field through ParcelUtil in one fixed
 * order, so the two must always change together. The five list fields (cover, orderBookings,
 * orderStatistics, navigations and commands) go into the parcel as an Integer count followed by
 * that many items. Their getters replace a null list with a new empty one, so writing, reading and
 * printing never meet a null list. toString renders the fields as JSON-like text with hyphenated
 * keys, formatting dates in their own time zones and the rate to eight decimals.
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
 * Acts as a parcelable data object through IDataObject, with describeContents and writeToParcel
 * defined here; every field may be null unless a lazy getter has filled it.
 */
public class PaymentOrderCrossborderTransferTN implements IDataObject {
	/**
	 * Android looks up this public static CREATOR field by name when it rebuilds the object from a
	 * Parcel, so the field must stay public, static and named CREATOR.
	 */
	public static final Parcelable.Creator CREATOR = new PaymentOrderCrossborderTransferTNCreator();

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
	 * Raw list whose items must be PaymentOrderPaymentInstructionCoverTN, because both the reading
	 * and the writing code cast each element to that type.
	 */
	private ArrayList cover;
	private Double currencyRate;
	private PaymentAccountTN destinationAccount;
	private Calendar dueDate;
	private String glAccount;
	private CurrencyTN inoCharges;
	private String notes;
	/**
	 * Raw list of ForeignBookingItemTN items; any other element type makes writeToParcel throw
	 * ClassCastException.
	 */
	private ArrayList orderBookings;
	private String orderingCustomerReferenceNumber;
	/**
	 * Raw list of PaymentOrderStatisticsTN items, checked by a cast when parceled.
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
	/**
	 * Raw list of LinkTN items, the same element type as commands, though the two lists are
	 * parceled separately.
	 */
	private ArrayList navigations;
	private ArrayList commands;
	private String uri;
	private Boolean swiftCreated;
	private String instructionIdentification;

	/**
	 * Leaves every field null, including the lists, which their getters create on first use.
	 */
	public PaymentOrderCrossborderTransferTN() {
		super();
	}

	/**
	 * Reads values in exactly the order writeToParcel writes them; if one read is added, removed
	 * or moved, every later field picks up another field's value or fails its cast.
	 */
	public PaymentOrderCrossborderTransferTN(Parcel source) {
		super();

		// list fields are stored as an item count followed by the items
		address = (String) ParcelUtil.readObject(source); 
		debtor = (DebtorTN) ParcelUtil.readObject(source); 
		creditor = (CreditorTN) ParcelUtil.readObject(source); 
		amount = (CurrencyTN) ParcelUtil.readObject(source); 
		amountLocal = (CurrencyTN) ParcelUtil.readObject(source); 
		bankOfficer = (PaymentOrderContactPersonTN) ParcelUtil.readObject(source); 
		beneficiaryReferenceModel = (String) ParcelUtil.readObject(source); 
		beneficiaryReferenceNumber = (String) ParcelUtil.readObject(source); 
		bookingDate = (Calendar) ParcelUtil.readObject(source); 
		bookingPlace = (String) ParcelUtil.readObject(source); 
		charge = (String) ParcelUtil.readObject(source); 
		// The count is read as a boxed Integer, so a parcel that holds null at this position fails
		// here with NullPointerException when it is unboxed.
		int coverCount = ((Integer) ParcelUtil.readObject(source)).intValue();
		cover = new ArrayList(coverCount);
		// The loop counts down only to run coverCount times: i is never used as a position, so
		// items are appended in the order they were written. With coverCount 3, i takes 2, 1 and
		// 0, and three items are added in order.
		for (int i = coverCount - 1; i >= 0; i--)
			cover.add(PaymentOrderPaymentInstructionCoverTN.class.cast(ParcelUtil.readObject(source)));
		// Class.cast lets a null item through, so lists may hold null elements, but an item of
		// another type throws ClassCastException.
		currencyRate = (Double) ParcelUtil.readObject(source); 
		destinationAccount = (PaymentAccountTN) ParcelUtil.readObject(source); 
		dueDate = (Calendar) ParcelUtil.readObject(source); 
		glAccount = (String) ParcelUtil.readObject(source); 
		inoCharges = (CurrencyTN) ParcelUtil.readObject(source); 
		notes = (String) ParcelUtil.readObject(source); 
		// Uses the same count-then-items layout as cover, here checked against
		// ForeignBookingItemTN.
		int orderBookingsCount = ((Integer) ParcelUtil.readObject(source)).intValue();
		orderBookings = new ArrayList(orderBookingsCount);
		for (int i = orderBookingsCount - 1; i >= 0; i--)
			orderBookings.add(ForeignBookingItemTN.class.cast(ParcelUtil.readObject(source)));
		orderingCustomerReferenceNumber = (String) ParcelUtil.readObject(source); 
		int orderStatisticsCount = ((Integer) ParcelUtil.readObject(source)).intValue();
		orderStatistics = new ArrayList(orderStatisticsCount);
		for (int i = orderStatisticsCount - 1; i >= 0; i--)
			orderStatistics.add(PaymentOrderStatisticsTN.class.cast(ParcelUtil.readObject(source)));
		reference = (String) ParcelUtil.readObject(source); 
		representativeFee = (CurrencyTN) ParcelUtil.readObject(source); 
		sourceAccount = (PaymentAccountTN) ParcelUtil.readObject(source); 
		valueDate = (Calendar) ParcelUtil.readObject(source); 
		viaBank = (PaymentOrderBankInfoTN) ParcelUtil.readObject(source); 
		creditorBank = (PaymentOrderBankInfoTN) ParcelUtil.readObject(source); 
		postedDate = (Calendar) ParcelUtil.readObject(source); 
		executedDate = (Calendar) ParcelUtil.readObject(source); 
		debit = (Boolean) ParcelUtil.readObject(source); 
		status = (PaymentOrderTransferStatusTN) ParcelUtil.readObject(source); 
		category = (String) ParcelUtil.readObject(source); 
		picture = (String) ParcelUtil.readObject(source); 
		geolocation = (GeolocationTN) ParcelUtil.readObject(source); 
		residenceCode = (String) ParcelUtil.readObject(source); 
		beneficiaryPicture = (String) ParcelUtil.readObject(source); 
		bankComment = (String) ParcelUtil.readObject(source); 
		// navigations and commands are stored back to back, each with its own count, so the first
		// count must match its items exactly or the second list reads the wrong entries.
		int navigationsCount = ((Integer) ParcelUtil.readObject(source)).intValue();
		navigations = new ArrayList(navigationsCount);
		for (int i = navigationsCount - 1; i >= 0; i--)
			navigations.add(LinkTN.class.cast(ParcelUtil.readObject(source)));
		int commandsCount = ((Integer) ParcelUtil.readObject(source)).intValue();
		commands = new ArrayList(commandsCount);
		for (int i = commandsCount - 1; i >= 0; i--)
			commands.add(LinkTN.class.cast(ParcelUtil.readObject(source)));
		uri = (String) ParcelUtil.readObject(source); 
		swiftCreated = (Boolean) ParcelUtil.readObject(source); 
		// Last value read, matching the last value written in writeToParcel; anything appended
		// there must also be read after this line.
		instructionIdentification = (String) ParcelUtil.readObject(source); 
	}

	/**
	 * Accepts null; getCover then puts a new empty list in its place on the next call.
	 */
	public final void setCover(ArrayList cover) {
		this.cover = cover;
	}
	public final void setSourceAccount(PaymentAccountTN sourceAccount) {
		this.sourceAccount = sourceAccount;
	}
	public final void setCurrencyRate(Double currencyRate) {
		this.currencyRate = currencyRate;
	}
	public final void setViaBank(PaymentOrderBankInfoTN viaBank) {
		this.viaBank = viaBank;
	}
	public final void setGeolocation(GeolocationTN geolocation) {
		this.geolocation = geolocation;
	}
	public final void setOrderBookings(ArrayList orderBookings) {
		this.orderBookings = orderBookings;
	}
	public final void setDebit(Boolean debit) {
		this.debit = debit;
	}
	/**
	 * The non-list getters return the stored field as it is, which may be null.
	 */
	public final DebtorTN getDebtor() {
		return debtor;
	}
	public final CreditorTN getCreditor() {
		return creditor;
	}
	public final CurrencyTN getAmount() {
		return amount;
	}
	public final void setAmount(CurrencyTN amount) {
		this.amount = amount;
	}
	public final void setBookingDate(Calendar bookingDate) {
		this.bookingDate = bookingDate;
	}
	public final void setDebtor(DebtorTN debtor) {
		this.debtor = debtor;
	}
	public final void setNotes(String notes) {
		this.notes = notes;
	}
	/**
	 * Creates the list on first use and keeps it in the field, so a caller can add items to the
	 * returned list and they are then parceled and printed. writeToParcel and toString call this
	 * getter instead of reading the field, which rules out a null list there.
	 */
	public final ArrayList getCover() {
		if(this.cover==null){
			this.cover = new ArrayList();
		}
		return cover;
	}
	public final PaymentAccountTN getDestinationAccount() {
		return destinationAccount;
	}
	public final void setInoCharges(CurrencyTN inoCharges) {
		this.inoCharges = inoCharges;
	}
	public final void setPostedDate(Calendar postedDate) {
		this.postedDate = postedDate;
	}
	public final PaymentAccountTN getSourceAccount() {
		return sourceAccount;
	}
	public final Calendar getValueDate() {
		return valueDate;
	}
	public final PaymentOrderBankInfoTN getCreditorBank() {
		return creditorBank;
	}
	public final void setDueDate(Calendar dueDate) {
		this.dueDate = dueDate;
	}
	public final void setCommands(ArrayList commands) {
		this.commands = commands;
	}
	public final void setDestinationAccount(PaymentAccountTN destinationAccount) {
		this.destinationAccount = destinationAccount;
	}
	public final void setBeneficiaryReferenceNumber(
			String beneficiaryReferenceNumber) {
		this.beneficiaryReferenceNumber = beneficiaryReferenceNumber;
	}
	public final String getResidenceCode() {
		return residenceCode;
	}
	public final String getBeneficiaryPicture() {
		return beneficiaryPicture;
	}
	public final void setCreditor(CreditorTN creditor) {
		this.creditor = creditor;
	}
	public final void setCreditorBank(PaymentOrderBankInfoTN creditorBank) {
		this.creditorBank = creditorBank;
	}
	public final String getCharge() {
		return charge;
	}
	public final String getInstructionIdentification() {
		return instructionIdentification;
	}
	public final void setResidenceCode(String residenceCode) {
		this.residenceCode = residenceCode;
	}
	public final void setPicture(String picture) {
		this.picture = picture;
	}
	public final void setNavigations(ArrayList navigations) {
		this.navigations = navigations;
	}
	public final void setRepresentativeFee(CurrencyTN representativeFee) {
		this.representativeFee = representativeFee;
	}
	public final void setCategory(String category) {
		this.category = category;
	}
	public final void setAmountLocal(CurrencyTN amountLocal) {
		this.amountLocal = amountLocal;
	}
	public final void setUri(String uri) {
		this.uri = uri;
	}
	public final String getReference() {
		return reference;
	}
	public final void setOrderingCustomerReferenceNumber(
			String orderingCustomerReferenceNumber) {
		this.orderingCustomerReferenceNumber = orderingCustomerReferenceNumber;
	}
	public final String getBankComment() {
		return bankComment;
	}
	public final void setBeneficiaryReferenceModel(String beneficiaryReferenceModel) {
		this.beneficiaryReferenceModel = beneficiaryReferenceModel;
	}
	public final void setBankOfficer(PaymentOrderContactPersonTN bankOfficer) {
		this.bankOfficer = bankOfficer;
	}
	public final void setAddress(String address) {
		this.address = address;
	}
	public final void setBookingPlace(String bookingPlace) {
		this.bookingPlace = bookingPlace;
	}
	/**
	 * Same lazy creation as getCover; the list returned is the one stored in the object, not a
	 * copy.
	 */
	public final ArrayList getNavigations() {
		if(this.navigations==null){
			this.navigations = new ArrayList();
		}
		return navigations;
	}
	public final void setGlAccount(String glAccount) {
		this.glAccount = glAccount;
	}
	public final void setOrderStatistics(ArrayList orderStatistics) {
		this.orderStatistics = orderStatistics;
	}
	public final void setBeneficiaryPicture(String beneficiaryPicture) {
		this.beneficiaryPicture = beneficiaryPicture;
	}
	public final void setExecutedDate(Calendar executedDate) {
		this.executedDate = executedDate;
	}
	public final void setReference(String reference) {
		this.reference = reference;
	}
	public final Boolean getSwiftCreated() {
		return swiftCreated;
	}
	public final void setSwiftCreated(Boolean swiftCreated) {
		this.swiftCreated = swiftCreated;
	}
	/**
	 * Replaces a null list with an empty one that is then kept, so the first call changes the
	 * object's state.
	 */
	public final ArrayList getOrderBookings() {
		if(this.orderBookings==null){
			this.orderBookings = new ArrayList();
		}
		return orderBookings;
	}
	/**
	 * Lazily creates the commands list; writeToParcel depends on this to write a count of 0 for an
	 * unset list.
	 */
	public final ArrayList getCommands() {
		if(this.commands==null){
			this.commands = new ArrayList();
		}
		return commands;
	}
	public final void setBankComment(String bankComment) {
		this.bankComment = bankComment;
	}
	public final void setStatus(PaymentOrderTransferStatusTN status) {
		this.status = status;
	}
	public final void setCharge(String charge) {
		this.charge = charge;
	}
	public final void setInstructionIdentification(String instructionIdentification) {
		this.instructionIdentification = instructionIdentification;
	}
	/**
	 * Lazily creates the statistics list, which toString and writeToParcel both read through this
	 * getter.
	 */
	public final ArrayList getOrderStatistics() {
		if(this.orderStatistics==null){
			this.orderStatistics = new ArrayList();
		}
		return orderStatistics;
	}
	public final void setValueDate(Calendar valueDate) {
		this.valueDate = valueDate;
	}

	/**
	 * Returns 0, the Parcelable value for contents that hold no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Builds the text by hand, field by field, in the same order the fields are parceled.
	 */
	public String toString() {
		// One formatter is shared by all five date fields; its time zone is reset from each
		// Calendar before formatting, so every date prints in its own zone, for example
		// "14:05:09.007 +0100" for the time part of a Calendar in a zone one hour ahead of UTC.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// The conditional has type String, so a null field appends the four characters null, which
		// gives a JSON null instead of a quoted "null". A non-null value is placed between double
		// quotes exactly as stored.
		sb.append("\"address\":").append(address != null ? "\"" + address + "\"" : null);
		// Object fields are appended through their own toString, or as null when unset.
		sb.append(",\"debtor\":").append(debtor);
		sb.append(",\"creditor\":").append(creditor);
		sb.append(",\"amount\":").append(amount);
		sb.append(",\"amount-local\":").append(amountLocal);
		sb.append(",\"bank-officer\":").append(bankOfficer);
		sb.append(",\"beneficiary-reference-model\":").append(beneficiaryReferenceModel != null ? "\"" + beneficiaryReferenceModel + "\"" : null);
		sb.append(",\"beneficiary-reference-number\":").append(beneficiaryReferenceNumber != null ? "\"" + beneficiaryReferenceNumber + "\"" : null);
		// Each Calendar prints as quoted day-month-year, time with milliseconds and a numeric zone
		// offset, or as bare null when unset.
		sb.append(",\"booking-date\":");
		if (bookingDate != null) { 
			sdf.setTimeZone(bookingDate.getTimeZone());
			sb.append("\"").append(sdf.format(bookingDate.getTime())).append("\"");
		} else	sb.append("null");
		sb.append(",\"booking-place\":").append(bookingPlace != null ? "\"" + bookingPlace + "\"" : null);
		sb.append(",\"charge\":").append(charge != null ? "\"" + charge + "\"" : null);
		// getCover is used so an unset list prints as [] instead of null; ArrayList prints as
		// brackets with items separated by comma and space.
		sb.append(",\"cover\":").append(getCover());
		sb.append(",\"currency-rate\":");
		// Always prints eight decimals with a dot separator because of the US symbols. For
		// example, 1.5 prints as 1.50000000, and 0.123456789 rounds to 0.12345679.
		if (currencyRate != null) {
			sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(currencyRate));
		} else
			sb.append("null");
		sb.append(",\"destination-account\":").append(destinationAccount);
		sb.append(",\"due-date\":");
		if (dueDate != null) { 
			sdf.setTimeZone(dueDate.getTimeZone());
			sb.append("\"").append(sdf.format(dueDate.getTime())).append("\"");
		} else	sb.append("null");
		sb.append(",\"gl-account\":").append(glAccount != null ? "\"" + glAccount + "\"" : null);
		sb.append(",\"ino-charges\":").append(inoCharges);
		sb.append(",\"notes\":").append(notes != null ? "\"" + notes + "\"" : null);
		sb.append(",\"order-bookings\":").append(getOrderBookings());
		sb.append(",\"ordering-customer-reference-number\":").append(orderingCustomerReferenceNumber != null ? "\"" + orderingCustomerReferenceNumber + "\"" : null);
		sb.append(",\"order-statistics\":").append(getOrderStatistics());
		sb.append(",\"reference\":").append(reference != null ? "\"" + reference + "\"" : null);
		sb.append(",\"representative-fee\":").append(representativeFee);
		sb.append(",\"source-account\":").append(sourceAccount);
		sb.append(",\"value-date\":");
		if (valueDate != null) { 
			sdf.setTimeZone(valueDate.getTimeZone());
			sb.append("\"").append(sdf.format(valueDate.getTime())).append("\"");
		} else	sb.append("null");
		sb.append(",\"via-bank\":").append(viaBank);
		sb.append(",\"creditor-bank\":").append(creditorBank);
		sb.append(",\"posted-date\":");
		if (postedDate != null) { 
			sdf.setTimeZone(postedDate.getTimeZone());
			sb.append("\"").append(sdf.format(postedDate.getTime())).append("\"");
		} else	sb.append("null");
		sb.append(",\"executed-date\":");
		if (executedDate != null) { 
			sdf.setTimeZone(executedDate.getTimeZone());
			sb.append("\"").append(sdf.format(executedDate.getTime())).append("\"");
		} else	sb.append("null");
		// Boolean fields print as true, false or null without quotes.
		sb.append(",\"debit\":").append(debit);
		sb.append(",\"status\":").append(status);
		sb.append(",\"category\":").append(category != null ? "\"" + category + "\"" : null);
		sb.append(",\"picture\":").append(picture != null ? "\"" + picture + "\"" : null);
		sb.append(",\"geolocation\":").append(geolocation);
		sb.append(",\"residence-code\":").append(residenceCode != null ? "\"" + residenceCode + "\"" : null);
		sb.append(",\"beneficiary-picture\":").append(beneficiaryPicture != null ? "\"" + beneficiaryPicture + "\"" : null);
		sb.append(",\"bank-comment\":").append(bankComment != null ? "\"" + bankComment + "\"" : null);
		// navigations and commands both use their lazy getters, so calling toString can replace
		// null lists with empty ones.
		sb.append(",\"navigations\":").append(getNavigations());
		sb.append(",\"commands\":").append(getCommands());
		sb.append(",\"uri\":").append(uri != null ? "\"" + uri + "\"" : null);
		sb.append(",\"swift-created\":").append(swiftCreated);
		sb.append(",\"instruction-identification\":").append(instructionIdentification != null ? "\"" + instructionIdentification + "\"" : null);
		// Closes the object; no trailing comma follows the last field.
		sb.append("}");
		
		return sb.toString();
	}

	/**
	 * Ignores flags and writes fields in the exact order the Parcel constructor reads them.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, address); 
		ParcelUtil.writeObject(dest, debtor); 
		ParcelUtil.writeObject(dest, creditor); 
		ParcelUtil.writeObject(dest, amount); 
		ParcelUtil.writeObject(dest, amountLocal); 
		ParcelUtil.writeObject(dest, bankOfficer); 
		ParcelUtil.writeObject(dest, beneficiaryReferenceModel); 
		ParcelUtil.writeObject(dest, beneficiaryReferenceNumber); 
		ParcelUtil.writeObject(dest, bookingDate); 
		ParcelUtil.writeObject(dest, bookingPlace); 
		ParcelUtil.writeObject(dest, charge); 
		// getCover runs twice here, first for the count and then for the iterator. Both calls
		// return the same list, so the count always matches the number of items written.
		ParcelUtil.writeObject(dest, Integer.valueOf(getCover().size()));
		for (final Iterator iterator = getCover().iterator(); iterator.hasNext();) {
			// The cast throws ClassCastException if the raw list holds an element of any other
			// type, leaving the parcel partly written.
			final PaymentOrderPaymentInstructionCoverTN item = (PaymentOrderPaymentInstructionCoverTN) iterator.next();
			ParcelUtil.writeObject(dest, item);
		}
		// Scalar and object fields are handed to ParcelUtil.writeObject, including nulls, which
		// the constructor reads back into the same positions.
		ParcelUtil.writeObject(dest, currencyRate); 
		ParcelUtil.writeObject(dest, destinationAccount); 
		ParcelUtil.writeObject(dest, dueDate); 
		ParcelUtil.writeObject(dest, glAccount); 
		ParcelUtil.writeObject(dest, inoCharges); 
		ParcelUtil.writeObject(dest, notes); 
		ParcelUtil.writeObject(dest, Integer.valueOf(getOrderBookings().size()));
		for (final Iterator iterator = getOrderBookings().iterator(); iterator.hasNext();) {
			final ForeignBookingItemTN item = (ForeignBookingItemTN) iterator.next();
			ParcelUtil.writeObject(dest, item);
		}
		ParcelUtil.writeObject(dest, orderingCustomerReferenceNumber); 
		ParcelUtil.writeObject(dest, Integer.valueOf(getOrderStatistics().size()));
		for (final Iterator iterator = getOrderStatistics().iterator(); iterator.hasNext();) {
			final PaymentOrderStatisticsTN item = (PaymentOrderStatisticsTN) iterator.next();
			ParcelUtil.writeObject(dest, item);
		}
		ParcelUtil.writeObject(dest, reference); 
		ParcelUtil.writeObject(dest, representativeFee); 
		ParcelUtil.writeObject(dest, sourceAccount); 
		ParcelUtil.writeObject(dest, valueDate); 
		ParcelUtil.writeObject(dest, viaBank); 
		ParcelUtil.writeObject(dest, creditorBank); 
		ParcelUtil.writeObject(dest, postedDate); 
		ParcelUtil.writeObject(dest, executedDate); 
		ParcelUtil.writeObject(dest, debit); 
		ParcelUtil.writeObject(dest, status); 
		ParcelUtil.writeObject(dest, category); 
		ParcelUtil.writeObject(dest, picture); 
		ParcelUtil.writeObject(dest, geolocation); 
		ParcelUtil.writeObject(dest, residenceCode); 
		ParcelUtil.writeObject(dest, beneficiaryPicture); 
		ParcelUtil.writeObject(dest, bankComment); 
		// Writes navigations and then commands, each as its own count and items, the order the
		// constructor expects.
		ParcelUtil.writeObject(dest, Integer.valueOf(getNavigations().size()));
		for (final Iterator iterator = getNavigations().iterator(); iterator.hasNext();) {
			final LinkTN item = (LinkTN) iterator.next();
			ParcelUtil.writeObject(dest, item);
		}
		ParcelUtil.writeObject(dest, Integer.valueOf(getCommands().size()));
		for (final Iterator iterator = getCommands().iterator(); iterator.hasNext();) {
			final LinkTN item = (LinkTN) iterator.next();
			ParcelUtil.writeObject(dest, item);
		}
		ParcelUtil.writeObject(dest, uri); 
		ParcelUtil.writeObject(dest, swiftCreated); 
		// Final value in the parcel; a new field needs a write after this one and a matching read
		// at the end of the constructor.
		ParcelUtil.writeObject(dest, instructionIdentification); 
	}

}
