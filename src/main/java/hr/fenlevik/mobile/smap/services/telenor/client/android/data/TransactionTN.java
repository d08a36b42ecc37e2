/*
 * Holds one transaction's fields, carries them between Android components as a Parcelable, and
 * prints them as a JSON-like string. An object is filled through its setters or rebuilt from a
 * Parcel by the Parcel constructor. writeToParcel and that constructor must handle the fields in
 * the same order with the same encoding, because a Parcel holds values by position only and has no
 * names. The three list fields are created empty on first access through their getters, and
 * toString and writeToParcel both use those getters, so neither works with a null list.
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
 * The Boolean fields are boxed, so each can be null as well as true or false; toString prints a
 * null one as the bare word null, and a caller that unboxes one of their getter results while it
 * is null gets a NullPointerException.
 */
public class TransactionTN implements IDataObject {
	/**
	 * Every field starts as null; the class sets no defaults, and only the three list getters
	 * replace a null with a value.
	 */
	private String instructionIdentification;
	private String transactionIdentification;
	private String mandateIdentification;
	/**
	 * The Calendar keeps its own time zone, and toString prints the date in that zone rather than
	 * in the device's zone.
	 */
	private Calendar valueDate;
	private Calendar acceptanceDate;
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
	private CurrencyTN instructedAmount;
	private CurrencyTN amount;
	private CurrencyTN runningTotal;
	private String status;
	private String channel;
	private String direction;
	private Boolean hasPicture;
	private GeolocationTN geolocation;
	private String beneficiaryPicture;
	private Boolean canBeCanceled;
	private CurrencyTN settlementAmount;
	private RelatedCardTN relatedCard;
	private EntriesTN entries;
	private String category;
	/**
	 * The element type is not declared; the list goes into the Parcel through Parcel.writeList, so
	 * every element must be a type that Parcel.writeValue can write, or writing throws a
	 * RuntimeException.
	 */
	private ArrayList picture;
	private String transferId;
	/**
	 * Elements must be LinkTN objects, because writeToParcel casts each one to LinkTN while
	 * iterating.
	 */
	private ArrayList navigations;
	private ArrayList commands;
	private String uri;
	private Boolean billMeLaterEnabled;
	private CurrencyTN domesticCurrencyAmount;
	private Boolean specialPricing;
	private String merchantName;
	
	
	/**
	 * Android finds this public static field by the name CREATOR when it rebuilds a TransactionTN
	 * from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new TransactionTNCreator();
	
	@Override
	public int describeContents() {
		// Returning 0 tells Android that the parcelled form contains no file descriptors.
		return 0;
	}

	/**
	 * GETTERS
	 */

	/**
	 * The identification on instruction level associated with the transaction.
	 */
	public final String getInstructionIdentification() {
		return instructionIdentification;
	}
	
	/**
	 * Transfer identification.
	 */
	public final String getTransactionIdentification() {
		return transactionIdentification;
	}
	
	public final String getMandateIdentification() {
		return mandateIdentification;
	}
	
	/**
	 * Date on which the transaction is executed on a customer's account
	 */
	public final Calendar getValueDate() {
		return valueDate;
	}
	
	public final Calendar getAcceptanceDate() {
		return acceptanceDate;
	}
	
	public final CustomerAccountCreditorTN getCreditor() {
		return creditor;
	}
	
	public final CustomerAccountDebtorTN getDebtor() {
		return debtor;
	}
	
	public final String getCreditorAccountNumber() {
		return creditorAccountNumber;
	}
	
	public final String getDebtorAccountNumber() {
		return debtorAccountNumber;
	}
	
	public final String getPurposeDescription() {
		return purposeDescription;
	}
	
	public final String getPurposeCode() {
		return purposeCode;
	}
	
	public final String getPriority() {
		return priority;
	}
	
	/**
	 * Transaction code
	 */
	public final String getTransactionCode() {
		return transactionCode;
	}
	
	public final String getDebtorReference() {
		return debtorReference;
	}
	
	public final String getDebtorReferenceModel() {
		return debtorReferenceModel;
	}
	
	public final String getCreditorReferenceModel() {
		return creditorReferenceModel;
	}
	
	public final String getCreditorReference() {
		return creditorReference;
	}
	
	public final CurrencyTN getInstructedAmount() {
		return instructedAmount;
	}
	
	/**
	 * Transaction amount
	 */
	public final CurrencyTN getAmount() {
		return amount;
	}
	
	/**
	 * Transaction status
	 */
	public final String getStatus() {
		return status;
	}
	
	public final String getChannel() {
		return channel;
	}
	
	public final String getDirection() {
		return direction;
	}
	
	public final Boolean getHasPicture() {
		return hasPicture;
	}
	
	public final GeolocationTN getGeolocation() {
		return geolocation;
	}
	
	/**
	 * Path to the beneficiary's picture
	 */
	public final String getBeneficiaryPicture() {
		return beneficiaryPicture;
	}
	
	/**
	 * Take a value true if a transaction could be canceled, otherwise false
	 */
	public final Boolean getCanBeCanceled() {
		return canBeCanceled;
	}
	
	public final RelatedCardTN getRelatedCard() {
		return relatedCard;
	}
	
	public final String getCategory() {
		return category;
	}
	
	/**
	 * Never returns null: if the field is null, a new empty list is stored and returned. The
	 * caller gets the stored list, so items it adds stay on this object. toString and
	 * writeToParcel call this getter, so they can create the list as a side effect.
	 */
	public final ArrayList getPicture() {
		if (picture == null)
			picture = new ArrayList();
		
		return picture;
	}
	
	public final String getTransferId() {
		return transferId;
	}
	
	/**
	 * Same lazy creation as getPicture: a null field becomes a stored empty list, so the result is
	 * never null and changes to it stay on this object.
	 */
	public final ArrayList getNavigations() {
		if (navigations == null)
			navigations = new ArrayList();
		
		return navigations;
	}
	
	/**
	 * Same lazy creation as getPicture: a null field becomes a stored empty list, so the result is
	 * never null.
	 */
	public final ArrayList getCommands() {
		if (commands == null)
			commands = new ArrayList();
		
		return commands;
	}
	
	/**
	 * Enables or disables the Bill me Later option
	 * If true, the Bill me Later option is enabled
	 * If false, the Bill me Later option is disabled
	 */
	public final Boolean getBillMeLaterEnabled() {
		return billMeLaterEnabled;
	}
	
	/**
	 * Represents the amount value in the national currency
	 */
	public final CurrencyTN getDomesticCurrencyAmount() {
		return domesticCurrencyAmount;
		
	}
	
	/*
	 * SETTERS
	 */
	
	/**
	 * The identification on instruction level associated with the transaction.
	 */
	public final void setInstructionIdentification(String instructionIdentification) {
		this.instructionIdentification = instructionIdentification;
	}
	
	/**
	 * Transfer identification.
	 */
	public final void setTransactionIdentification(String transactionIdentification) {
		this.transactionIdentification = transactionIdentification;
	}
	
	public final void setMandateIdentification(String mandateIdentification) {
		this.mandateIdentification = mandateIdentification;
	}
	
	/**
	 * Date on which the transaction is executed on a customer's account
	 */
	public final void setValueDate(Calendar valueDate) {
		this.valueDate = valueDate;
	}
	
	public final void setAcceptanceDate(Calendar acceptanceDate) {
		this.acceptanceDate = acceptanceDate;
	}
	
	public final void setCreditor(CustomerAccountCreditorTN creditor) {
		this.creditor = creditor;
	}
	
	public final void setDebtor(CustomerAccountDebtorTN debtor) {
		this.debtor = debtor;
	}
	
	public final void setCreditorAccountNumber(String creditorAccountNumber) {
		this.creditorAccountNumber = creditorAccountNumber;
	}
	
	public final void setDebtorAccountNumber(String debtorAccountNumber) {
		this.debtorAccountNumber = debtorAccountNumber;
	}
	
	public final void setPurposeDescription(String purposeDescription) {
		this.purposeDescription = purposeDescription;
	}
	
	public final void setPurposeCode(String purposeCode) {
		this.purposeCode = purposeCode;
	}
	
	public final void setPriority(String priority) {
		this.priority = priority;
	}
	
	/**
	 * Transaction code
	 */
	public final void setTransactionCode(String transactionCode) {
		this.transactionCode = transactionCode;
	}
	
	public final void setDebtorReference(String debtorReference) {
		this.debtorReference = debtorReference;
	}
	
	public final void setDebtorReferenceModel(String debtorReferenceModel) {
		this.debtorReferenceModel = debtorReferenceModel;
	}
	
	public final void setCreditorReferenceModel(String creditorReferenceModel) {
		this.creditorReferenceModel = creditorReferenceModel;
	}
	
	public final void setCreditorReference(String creditorReference) {
		this.creditorReference = creditorReference;
	}
	
	public final void setInstructedAmount(CurrencyTN instructedAmount) {
		this.instructedAmount = instructedAmount;
	}
	
	/**
	 * Transaction amount
	 */
	public final void setAmount(CurrencyTN amount) {
		this.amount = amount;
	}
	
	public final void setRunningTotal(CurrencyTN runningTotal) {
		this.runningTotal = runningTotal;
	}
	
	/**
	 * Transaction status
	 */
	public final void setStatus(String status) {
		this.status = status;
	}
	
	public final void setChannel(String channel) {
		this.channel = channel;
	}
	
	public final void setDirection(String direction) {
		this.direction = direction;
	}
	
	public final void setHasPicture(Boolean hasPicture) {
		this.hasPicture = hasPicture;
	}
	
	public final void setGeolocation(GeolocationTN geolocation) {
		this.geolocation = geolocation;
	}
	
	/**
	 * Path to the beneficiary's picture
	 */
	public final void setBeneficiaryPicture(String beneficiaryPicture) {
		this.beneficiaryPicture = beneficiaryPicture;
	}
	
	/**
	 * Take a value true if a transaction could be canceled, otherwise false
	 */
	public final void setCanBeCanceled(Boolean canBeCanceled) {
		this.canBeCanceled = canBeCanceled;
	}
	
	public final void setSettlementAmount(CurrencyTN settlementAmount) {
		this.settlementAmount = settlementAmount;
	}
	
	public final void setRelatedCard(RelatedCardTN relatedCard) {
		this.relatedCard = relatedCard;
	}
	
	public final void setEntries(EntriesTN entries) {
		this.entries = entries;
	}
	
	public final void setCategory(String category) {
		this.category = category;
	}
	
	public final void setTransferId(String transferId) {
		this.transferId = transferId;
	}
	
	/**
	 * Null is accepted here; the next call to getNavigations replaces it with a new empty list.
	 */
	public final void setNavigations(ArrayList navigations) {
		this.navigations = navigations;
	}
	
	/**
	 * Null is accepted here; the next call to getCommands replaces it with a new empty list.
	 */
	public final void setCommands(ArrayList commands) {
		this.commands = commands;
	}
	
	public final void setUri(String uri) {
		this.uri = uri;
	}
	
	/**
	 * Enables or disables the Bill me Later option
	 * If true, the Bill me Later option is enabled
	 * If false, the Bill me Later option is disabled
	 */
	public final void setBillMeLaterEnabled(Boolean billMeLaterEnabled) {
		this.billMeLaterEnabled = billMeLaterEnabled;
		
	}
	
	/**
	 * Represents the amount value in the national currency
	 */
	public final void setDomesticCurrencyAmount(CurrencyTN domesticCurrencyAmount) {
		this.domesticCurrencyAmount = domesticCurrencyAmount;
		
	}
	
	@Override
	public String toString() {
		// The JSON-like text is built by hand: string fields go between plain quotes with their
		// content left as it is, and nested objects and lists print through their own toString.
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		
		// Each ternary gives either a quoted String or a null String, and StringBuilder.append
		// prints a null String as the word null. For example, status "X" prints as "status":"X",
		// while a null status prints as "status":null.
		sb.append("\"instruction-identification\":").append(instructionIdentification != null ? "\"" + instructionIdentification + "\"" : null)
		.append(",\"transaction-identification\":").append(transactionIdentification != null ? "\"" + transactionIdentification + "\"" : null)
		.append(",\"mandate-identification\":").append(mandateIdentification != null ? "\"" + mandateIdentification + "\"" : null)
		.append(",\"value-date\":");
		// Dates print in quotes in the pattern dd-MM-yyyy HH:mm:ss.SSS Z. The Calendar's own time
		// zone is used, so the offset, for example +0100, matches the stored value. Locale.US
		// keeps the output the same whatever the device locale is. A new formatter is made on each
		// call because SimpleDateFormat is not thread-safe.
		if (valueDate != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			sdf.setTimeZone(valueDate.getTimeZone());
			sb.append("\"").append(sdf.format(valueDate.getTime())).append("\"");
		} else
			sb.append("null");
		sb.append(",\"acceptance-date\":");
		if (acceptanceDate != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			sdf.setTimeZone(acceptanceDate.getTimeZone());
			sb.append("\"").append(sdf.format(acceptanceDate.getTime())).append("\"");
		} else
			sb.append("null");
		// Nested objects pass through append(Object), which prints their toString result, or null
		// when the field is null. The three lists are read through their getters, so an unset list
		// prints as [] rather than null, and a filled one prints in ArrayList form, with the
		// elements separated by commas.
		sb.append(",\"creditor\":").append(creditor)
		.append(",\"debtor\":").append(debtor)
		.append(",\"creditor-account-number\":").append(creditorAccountNumber != null ? "\"" + creditorAccountNumber + "\"" : null)
		.append(",\"debtor-account-number\":").append(debtorAccountNumber != null ? "\"" + debtorAccountNumber + "\"" : null)
		.append(",\"purpose-description\":").append(purposeDescription != null ? "\"" + purposeDescription + "\"" : null)
		.append(",\"purpose-code\":").append(purposeCode != null ? "\"" + purposeCode + "\"" : null)
		.append(",\"priority\":").append(priority != null ? "\"" + priority + "\"" : null)
		.append(",\"transaction-code\":").append(transactionCode != null ? "\"" + transactionCode + "\"" : null)
		.append(",\"debtor-reference\":").append(debtorReference != null ? "\"" + debtorReference + "\"" : null)
		.append(",\"debtor-reference-model\":").append(debtorReferenceModel != null ? "\"" + debtorReferenceModel + "\"" : null)
		.append(",\"creditor-reference-model\":").append(creditorReferenceModel != null ? "\"" + creditorReferenceModel + "\"" : null)
		.append(",\"creditor-reference\":").append(creditorReference != null ? "\"" + creditorReference + "\"" : null)
		.append(",\"instructed-amount\":").append(instructedAmount)
		.append(",\"amount\":").append(amount)
		.append(",\"running-total\":").append(runningTotal)
		.append(",\"status\":").append(status != null ? "\"" + status + "\"" : null)
		.append(",\"channel\":").append(channel != null ? "\"" + channel + "\"" : null)
		.append(",\"direction\":").append(direction != null ? "\"" + direction + "\"" : null)
		.append(",\"has-picture\":").append(hasPicture)
		.append(",\"geolocation\":").append(geolocation)
		.append(",\"beneficiary-picture\":").append(beneficiaryPicture != null ? "\"" + beneficiaryPicture + "\"" : null)
		.append(",\"can-be-canceled\":").append(canBeCanceled)
		.append(",\"settlement-amount\":").append(settlementAmount)
		.append(",\"related-card\":").append(relatedCard)
		.append(",\"entries\":").append(entries)
		.append(",\"category\":").append(category != null ? "\"" + category + "\"" : null)
		.append(",\"picture\":").append(getPicture())
		.append(",\"transfer-id\":").append(transferId != null ? "\"" + transferId + "\"" : null)
		.append(",\"navigations\":").append(getNavigations())
		.append(",\"commands\":").append(getCommands())
		.append(",\"uri\":").append(uri != null ? "\"" + uri + "\"" : null)
		.append(",\"bill-me-later-enabled\":").append(billMeLaterEnabled)
		.append(",\"domestic-currency-amount\":").append(domesticCurrencyAmount)
		.append(",\"special-pricing\":").append(specialPricing)
		.append(",\"merchant-name\":").append(merchantName != null ? "\"" + merchantName + "\"" : null);
		
		sb.append("}");
		
		return sb.toString();
	}

	/**
	 * Writes the fields one by one through ParcelUtil.writeObject. The Parcel constructor reads
	 * them back in exactly this order, so adding, removing or moving a field here needs the same
	 * change there, or every later field is read into the wrong slot.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		ParcelUtil.writeObject(dest, instructionIdentification);
		ParcelUtil.writeObject(dest, transactionIdentification);
		ParcelUtil.writeObject(dest, mandateIdentification);
		ParcelUtil.writeObject(dest, valueDate);
		ParcelUtil.writeObject(dest, acceptanceDate);
		ParcelUtil.writeObject(dest, creditor);		
		ParcelUtil.writeObject(dest, debtor);
		ParcelUtil.writeObject(dest, creditorAccountNumber);
		ParcelUtil.writeObject(dest, debtorAccountNumber);
		ParcelUtil.writeObject(dest, purposeDescription);
		ParcelUtil.writeObject(dest, purposeCode);
		ParcelUtil.writeObject(dest, priority);
		ParcelUtil.writeObject(dest, transactionCode);
		ParcelUtil.writeObject(dest, debtorReference);
		ParcelUtil.writeObject(dest, debtorReferenceModel);
		ParcelUtil.writeObject(dest, creditorReferenceModel);
		ParcelUtil.writeObject(dest, creditorReference);
		ParcelUtil.writeObject(dest, instructedAmount);
		ParcelUtil.writeObject(dest, amount);
		ParcelUtil.writeObject(dest, runningTotal);
		ParcelUtil.writeObject(dest, status);
		ParcelUtil.writeObject(dest, channel);
		ParcelUtil.writeObject(dest, direction);
		ParcelUtil.writeObject(dest, hasPicture);
		ParcelUtil.writeObject(dest, geolocation);
		ParcelUtil.writeObject(dest, beneficiaryPicture);
		ParcelUtil.writeObject(dest, canBeCanceled);
		ParcelUtil.writeObject(dest, settlementAmount);
		ParcelUtil.writeObject(dest, relatedCard);
		ParcelUtil.writeObject(dest, entries);
		ParcelUtil.writeObject(dest, category);
		// Each list is written as its size followed by its elements. For the picture list,
		// Parcel.writeList also stores a length of its own, so the size written first is read back
		// only to set the initial capacity of the new ArrayList.
		ParcelUtil.writeObject(dest, Integer.valueOf(getPicture().size()));
		// Parcel.writeList writes each element with writeValue, which records the element's type
		// so that readList can rebuild it.
		dest.writeList(getPicture());
		ParcelUtil.writeObject(dest, transferId);
		// Each element is cast to LinkTN inside the loop, so a list holding another type throws
		// ClassCastException partway through, after the earlier fields have already been written
		// to the Parcel.
		ParcelUtil.writeObject(dest, Integer.valueOf(getNavigations().size()));
		for (LinkTN tmpNavigations : (ArrayList<LinkTN>) getNavigations())
			ParcelUtil.writeObject(dest, tmpNavigations);
		// The commands list uses the same encoding as navigations: an Integer count, then one
		// LinkTN per element.
		ParcelUtil.writeObject(dest, Integer.valueOf(getCommands().size()));
		for (LinkTN tmpCommands : (ArrayList<LinkTN>) getCommands())
			ParcelUtil.writeObject(dest, tmpCommands);
		ParcelUtil.writeObject(dest, uri);
		ParcelUtil.writeObject(dest, billMeLaterEnabled);
		ParcelUtil.writeObject(dest, domesticCurrencyAmount);
		ParcelUtil.writeObject(dest, specialPricing);
		ParcelUtil.writeObject(dest, merchantName);
		
	}
	
	/**
	 * Leaves every field null; the lists appear only when their getters are first called.
	 */
	public TransactionTN() {}
	
	/**
	 * Reads the fields in the order writeToParcel wrote them. Each cast assumes the value at that
	 * position has the type that was written there, so a change in order shows up as a
	 * ClassCastException or as wrong values in later fields.
	 */
	public TransactionTN(Parcel in) {
		
		instructionIdentification = (String) ParcelUtil.readObject(in);
		transactionIdentification = (String) ParcelUtil.readObject(in);
		mandateIdentification = (String) ParcelUtil.readObject(in);
		valueDate = (Calendar) ParcelUtil.readObject(in);
		acceptanceDate = (Calendar) ParcelUtil.readObject(in);
		creditor = (CustomerAccountCreditorTN) ParcelUtil.readObject(in);
		debtor = (CustomerAccountDebtorTN) ParcelUtil.readObject(in);
		creditorAccountNumber = (String) ParcelUtil.readObject(in);
		debtorAccountNumber = (String) ParcelUtil.readObject(in);
		purposeDescription = (String) ParcelUtil.readObject(in);
		purposeCode = (String) ParcelUtil.readObject(in);
		priority = (String) ParcelUtil.readObject(in);
		transactionCode = (String) ParcelUtil.readObject(in);
		debtorReference = (String) ParcelUtil.readObject(in);
		debtorReferenceModel = (String) ParcelUtil.readObject(in);
		creditorReferenceModel = (String) ParcelUtil.readObject(in);
		creditorReference = (String) ParcelUtil.readObject(in);
		instructedAmount = (CurrencyTN) ParcelUtil.readObject(in);
		amount = (CurrencyTN) ParcelUtil.readObject(in);
		runningTotal = (CurrencyTN) ParcelUtil.readObject(in);
		status = (String) ParcelUtil.readObject(in);
		channel = (String) ParcelUtil.readObject(in);
		direction = (String) ParcelUtil.readObject(in);
		hasPicture = (Boolean) ParcelUtil.readObject(in);
		geolocation = (GeolocationTN) ParcelUtil.readObject(in);
		beneficiaryPicture = (String) ParcelUtil.readObject(in);
		canBeCanceled = (Boolean) ParcelUtil.readObject(in);
		settlementAmount = (CurrencyTN) ParcelUtil.readObject(in);
		relatedCard = (RelatedCardTN) ParcelUtil.readObject(in);
		entries = (EntriesTN) ParcelUtil.readObject(in);
		category = (String) ParcelUtil.readObject(in);
		// Unboxing assumes an Integer was written at this position; writeToParcel always writes
		// one. The count only presizes the list here, because readList below reads its own stored
		// length.
		int pictureLength = ((Integer) ParcelUtil.readObject(in)).intValue();
		picture = new ArrayList(pictureLength);
		// Parcel.readList appends the stored elements to picture and uses this class's class
		// loader to resolve any Parcelable element types.
		in.readList(picture, getClass().getClassLoader());
		transferId = (String) ParcelUtil.readObject(in);
		int navigationsLength = ((Integer) ParcelUtil.readObject(in)).intValue();
		navigations = new ArrayList(navigationsLength);
		// The post-decrement loop runs once for each element. For a count of 2 it tests 2 > 0 and
		// then 1 > 0, reads two links, and stops at 0; a count of 0 leaves an empty list.
		// Class.cast lets a null through as a null element and throws ClassCastException for any
		// other type.
		while (navigationsLength-- > 0)
			navigations.add(LinkTN.class.cast(ParcelUtil.readObject(in)));
		int commandsLength = ((Integer) ParcelUtil.readObject(in)).intValue();
		commands = new ArrayList(commandsLength);
		// Same counted loop as navigations. The commands must be read after the navigations
		// because they were written after them.
		while (commandsLength-- > 0)
			commands.add(LinkTN.class.cast(ParcelUtil.readObject(in)));
		// These last five fields come after the lists and are read in the same order as
		// writeToParcel wrote them.
		uri = (String) ParcelUtil.readObject(in);
		billMeLaterEnabled = (Boolean) ParcelUtil.readObject(in);
		domesticCurrencyAmount = (CurrencyTN) ParcelUtil.readObject(in);
		specialPricing = (Boolean) ParcelUtil.readObject(in);
		merchantName = (String) ParcelUtil.readObject(in);
	}

}
