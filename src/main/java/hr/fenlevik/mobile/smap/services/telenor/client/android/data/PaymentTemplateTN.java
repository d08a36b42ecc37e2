/*
 * Holds one payment template (parties, accounts, references, bank, currency, timestamps, two link
 * lists and a document list) as a mutable bean that can move between Android components as a
 * Parcel. Setters and getters fill the fields. writeToParcel and the Parcel constructor mirror
 * each other: both must handle the same fields in the same order, and each list travels as a count
 * followed by its items. The list getters create empty lists on demand, so the parcel code and
 * toString can iterate without null checks. toString renders the whole state as JSON-style text
 * with hyphenated keys.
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

public class PaymentTemplateTN implements IDataObject {

	/**
	 * Setters store values as given, without checks, so any field may be null, and toString prints
	 * a null one as a bare null.
	 */
	private String id;
	private String name;
	private CreditorTN creditor;
	private DebtorTN debtor;
	private String creditorAccountNumber;
	private String debtorAccountNumber;
	private String paymentDescription;
	private String purposeCode;
	private String instrumentPriority;
	private String instrumentType;
	private String debtorReference;
	private String creditorReference;
	private CreditorBankTN creditorBank;
	private CurrencyTN currency;
	private String creditorReferenceModel;
	private String debtorReferenceModel;
	/**
	 * The Calendar fields hold the caller's object by reference, so a later change to that
	 * Calendar also changes this template.
	 */
	private Calendar dateCreated;
	private Calendar dateUpdated;
	private String category;
	private String picture;
	private String confirmationEmail;
	private String chargesOption;
	private GeolocationTN geolocation;
	private String urgency;
	/**
	 * Raw lists whose elements writeToParcel casts to LinkTN; putting any other type in
	 * navigations or commands makes parceling throw ClassCastException.
	 */
	private ArrayList navigations;
	private ArrayList commands;
	private String uri;
	/**
	 * Boxed Boolean, so it has three states, and toString prints true, false or null without
	 * quotes.
	 */
	private Boolean sendConfirmationEmail;
	/**
	 * Elements are cast to TemplateDocumentTN when parceled, with the same failure for any other
	 * type.
	 */
	private ArrayList documents;

	public final String getId() {
		return id;
	}

	public final void setId(String val) {
		id = val;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String val) {
		name = val;
	}

	public final CreditorTN getCreditor() {
		return creditor;
	}

	public final void setCreditor(CreditorTN val) {
		creditor = val;
	}

	public final DebtorTN getDebtor() {
		return debtor;
	}

	public final void setDebtor(DebtorTN val) {
		debtor = val;
	}

	public final String getCreditorAccountNumber() {
		return creditorAccountNumber;
	}

	public final void setCreditorAccountNumber(String val) {
		creditorAccountNumber = val;
	}

	public final String getDebtorAccountNumber() {
		return debtorAccountNumber;
	}

	public final void setDebtorAccountNumber(String val) {
		debtorAccountNumber = val;
	}

	public final String getPaymentDescription() {
		return paymentDescription;
	}

	public final void setPaymentDescription(String val) {
		paymentDescription = val;
	}

	public final String getPurposeCode() {
		return purposeCode;
	}

	public final void setPurposeCode(String val) {
		purposeCode = val;
	}

	/**
	 * Like several fields here, this one has a setter but no getter, so its value leaves the
	 * object only through toString and the parcel.
	 */
	public final void setInstrumentPriority(String val) {
		instrumentPriority = val;
	}

	public final void setInstrumentType(String val) {
		instrumentType = val;
	}

	public final String getDebtorReference() {
		return debtorReference;
	}

	public final void setDebtorReference(String val) {
		debtorReference = val;
	}

	public final String getCreditorReference() {
		return creditorReference;
	}

	public final void setCreditorReference(String val) {
		creditorReference = val;
	}

	public final CreditorBankTN getCreditorBank() {
		return creditorBank;
	}

	public final void setCreditorBank(CreditorBankTN val) {
		creditorBank = val;
	}

	public final CurrencyTN getCurrency() {
		return currency;
	}

	public final void setCurrency(CurrencyTN val) {
		currency = val;
	}

	public final String getCreditorReferenceModel() {
		return creditorReferenceModel;
	}

	public final void setCreditorReferenceModel(String val) {
		creditorReferenceModel = val;
	}

	public final String getDebtorReferenceModel() {
		return debtorReferenceModel;
	}

	public final void setDebtorReferenceModel(String val) {
		debtorReferenceModel = val;
	}

	public final Calendar getDateCreated() {
		return dateCreated;
	}

	public final void setDateCreated(Calendar val) {
		dateCreated = val;
	}

	public final void setDateUpdated(Calendar val) {
		dateUpdated = val;
	}

	public final String getCategory() {
		return category;
	}

	public final void setCategory(String val) {
		category = val;
	}

	public final String getPicture() {
		return picture;
	}

	public final void setPicture(String val) {
		picture = val;
	}

	public final String getConfirmationEmail() {
		return confirmationEmail;
	}

	public final void setConfirmationEmail(String val) {
		confirmationEmail = val;
	}

	public final String getChargesOption() {
		return chargesOption;
	}

	public final void setChargesOption(String val) {
		chargesOption = val;
	}

	public final void setGeolocation(GeolocationTN val) {
		geolocation = val;
	}

	public final void setUrgency(String val) {
		urgency = val;
	}

	/**
	 * Replaces a null list with an empty one and returns the field itself, not a copy, so items
	 * the caller adds land in the template; after setNavigations(null) the next call creates a
	 * fresh empty list.
	 */
	public final ArrayList getNavigations() {
		if (navigations == null) {
			navigations = new ArrayList();
		}
		return navigations;
	}

	/**
	 * Keeps the caller's list directly, so later changes the caller makes to it show up here and
	 * in the parcel.
	 */
	public final void setNavigations(ArrayList val) {
		navigations = val;
	}

	public final ArrayList getCommands() {
		if (commands == null) {
			commands = new ArrayList();
		}
		return commands;
	}

	public final void setCommands(ArrayList val) {
		commands = val;
	}

	public final void setUri(String val) {
		uri = val;
	}

	public final void setSendConfirmationEmail(Boolean val) {
		sendConfirmationEmail = val;
	}

	public final ArrayList getDocuments() {
		if (documents == null) {
			documents = new ArrayList();
		}
		return documents;
	}

	public final void setDocuments(ArrayList val) {
		documents = val;
	}

	/**
	 * Builds JSON-like text field by field. Strings are wrapped in double quotes unchanged, nested
	 * objects and lists are appended through their own toString, and nulls of either kind print as
	 * null. Through the list getters, calling this also turns any null list field into an empty
	 * list.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// The ternary has type String, so a null id reaches append(String) and is written as the
		// four letters null, unquoted.
		sb.append("\"id\":").append(this.id != null ? "\"" + this.id + "\"" : null);
		sb.append(",\"name\":").append(this.name != null ? "\"" + this.name + "\"" : null);
		sb.append(",\"creditor\":").append(this.creditor);
		sb.append(",\"debtor\":").append(this.debtor);
		sb.append(",\"creditor-account-number\":").append(this.creditorAccountNumber != null ? "\"" + this.creditorAccountNumber + "\"" : null);
		sb.append(",\"debtor-account-number\":").append(this.debtorAccountNumber != null ? "\"" + this.debtorAccountNumber + "\"" : null);
		sb.append(",\"payment-description\":").append(this.paymentDescription != null ? "\"" + this.paymentDescription + "\"" : null);
		sb.append(",\"purpose-code\":").append(this.purposeCode != null ? "\"" + this.purposeCode + "\"" : null);
		sb.append(",\"instrument-priority\":").append(this.instrumentPriority != null ? "\"" + this.instrumentPriority + "\"" : null);
		sb.append(",\"instrument-type\":").append(this.instrumentType != null ? "\"" + this.instrumentType + "\"" : null);
		sb.append(",\"debtor-reference\":").append(this.debtorReference != null ? "\"" + this.debtorReference + "\"" : null);
		sb.append(",\"creditor-reference\":").append(this.creditorReference != null ? "\"" + this.creditorReference + "\"" : null);
		sb.append(",\"creditor-bank\":").append(this.creditorBank);
		sb.append(",\"currency\":").append(this.currency);
		sb.append(",\"creditor-reference-model\":").append(this.creditorReferenceModel != null ? "\"" + this.creditorReferenceModel + "\"" : null);
		sb.append(",\"debtor-reference-model\":").append(this.debtorReferenceModel != null ? "\"" + this.debtorReferenceModel + "\"" : null);
		sb.append(",\"date-created\":");
		if (this.dateCreated != null) {
			// The formatter takes the Calendar's own time zone, so the text shows the wall time in
			// that zone and Z appends its offset. For example, a Calendar in a zone one hour ahead
			// of UTC ends with +0100. Locale.US keeps month and digit output independent of the
			// device locale.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(this.dateCreated.getTimeZone());
            // The date is appended in quotes, like the string fields.
            sb.append("\"").append(sdf.format(this.dateCreated.getTime())).append("\"");
		} else {
			sb.append("null");
		}
		// Uses the same pattern and time-zone handling as date-created, applied to dateUpdated.
		sb.append(",\"date-updated\":");
		if (this.dateUpdated != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(this.dateUpdated.getTimeZone());
            sb.append("\"").append(sdf.format(this.dateUpdated.getTime())).append("\"");
		} else {
			sb.append("null");
		}
		sb.append(",\"category\":").append(this.category != null ? "\"" + this.category + "\"" : null);
		sb.append(",\"picture\":").append(this.picture != null ? "\"" + this.picture + "\"" : null);
		sb.append(",\"confirmation-email\":").append(this.confirmationEmail != null ? "\"" + this.confirmationEmail + "\"" : null);
		sb.append(",\"charges-option\":").append(this.chargesOption != null ? "\"" + this.chargesOption + "\"" : null);
		sb.append(",\"geolocation\":").append(this.geolocation);
		sb.append(",\"urgency\":").append(this.urgency != null ? "\"" + this.urgency + "\"" : null);
		// Goes through the getter, so an unset list prints as [] rather than null, unlike the
		// other object fields.
		sb.append(",\"navigations\":").append(this.getNavigations());
		sb.append(",\"commands\":").append(this.getCommands());
		sb.append(",\"uri\":").append(this.uri != null ? "\"" +  this.uri + "\"" : null);
		// Appended as an object, so it appears bare as true, false or null.
		sb.append(",\"send-confirmation-email\":").append(this.sendConfirmationEmail);
		sb.append(",\"documents\":").append(this.getDocuments());
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Returning 0 reports that the parcel carries no special objects such as file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the scalar fields in declaration order, then each list as its size followed by its
	 * items. The Parcel constructor reads exactly this sequence, so adding, removing or moving a
	 * field here needs the same change there, or every later field lands in the wrong slot. For
	 * example, 2 navigations and no commands write 2, two LinkTN items, 0, then uri.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, this.id);
		ParcelUtil.writeObject(dest, this.name);
		ParcelUtil.writeObject(dest, this.creditor);
		ParcelUtil.writeObject(dest, this.debtor);
		ParcelUtil.writeObject(dest, this.creditorAccountNumber);
		ParcelUtil.writeObject(dest, this.debtorAccountNumber);
		ParcelUtil.writeObject(dest, this.paymentDescription);
		ParcelUtil.writeObject(dest, this.purposeCode);
		ParcelUtil.writeObject(dest, this.instrumentPriority);
		ParcelUtil.writeObject(dest, this.instrumentType);
		ParcelUtil.writeObject(dest, this.debtorReference);
		ParcelUtil.writeObject(dest, this.creditorReference);
		ParcelUtil.writeObject(dest, this.creditorBank);
		ParcelUtil.writeObject(dest, this.currency);
		ParcelUtil.writeObject(dest, this.creditorReferenceModel);
		ParcelUtil.writeObject(dest, this.debtorReferenceModel);
		ParcelUtil.writeObject(dest, this.dateCreated);
		ParcelUtil.writeObject(dest, this.dateUpdated);
		ParcelUtil.writeObject(dest, this.category);
		ParcelUtil.writeObject(dest, this.picture);
		ParcelUtil.writeObject(dest, this.confirmationEmail);
		ParcelUtil.writeObject(dest, this.chargesOption);
		ParcelUtil.writeObject(dest, this.geolocation);
		ParcelUtil.writeObject(dest, this.urgency);
		// The getter guarantees a non-null list, so an unset field writes a count of 0 and no
		// items.
		ParcelUtil.writeObject(dest, getNavigations().size());
		// The generic cast is unchecked, and each element is checked only when the loop assigns
		// it. A foreign element therefore throws partway through, after earlier fields are already
		// in the Parcel.
		for (LinkTN item: (ArrayList<LinkTN>) getNavigations()) {
			ParcelUtil.writeObject(dest, item);
		}
		ParcelUtil.writeObject(dest, getCommands().size());
		for (LinkTN item: (ArrayList<LinkTN>) getCommands()) {
			ParcelUtil.writeObject(dest, item);
		}
        // uri and sendConfirmationEmail sit between commands and documents, and the reader expects
        // them at exactly this point.
        ParcelUtil.writeObject(dest, this.uri);
		ParcelUtil.writeObject(dest, this.sendConfirmationEmail);
        ParcelUtil.writeObject(dest, getDocuments().size());
		for (TemplateDocumentTN item: (ArrayList<TemplateDocumentTN>) getDocuments()) {
			ParcelUtil.writeObject(dest, item);
		}
	}

	/**
	 * Android finds this public static field by name when rebuilding a PaymentTemplateTN from a
	 * Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new PaymentTemplateTNCreator();

	/**
	 * Leaves every field null; the lists appear once their getters are called.
	 */
	public PaymentTemplateTN() {
		super();
	}

	/**
	 * Reads fields in the order writeToParcel wrote them, and each cast must match the type
	 * written at that position or a ClassCastException follows. All three list fields end up
	 * non-null, even when their count is 0.
	 */
	public PaymentTemplateTN(Parcel src) {
		this.id = (String) ParcelUtil.readObject(src);
		this.name = (String) ParcelUtil.readObject(src);
		this.creditor = (CreditorTN) ParcelUtil.readObject(src);
		this.debtor = (DebtorTN) ParcelUtil.readObject(src);
		this.creditorAccountNumber = (String) ParcelUtil.readObject(src);
		this.debtorAccountNumber = (String) ParcelUtil.readObject(src);
		this.paymentDescription = (String) ParcelUtil.readObject(src);
		this.purposeCode = (String) ParcelUtil.readObject(src);
		this.instrumentPriority = (String) ParcelUtil.readObject(src);
		this.instrumentType = (String) ParcelUtil.readObject(src);
		this.debtorReference = (String) ParcelUtil.readObject(src);
		this.creditorReference = (String) ParcelUtil.readObject(src);
		this.creditorBank = (CreditorBankTN) ParcelUtil.readObject(src);
		this.currency = (CurrencyTN) ParcelUtil.readObject(src);
		this.creditorReferenceModel = (String) ParcelUtil.readObject(src);
		this.debtorReferenceModel = (String) ParcelUtil.readObject(src);
		this.dateCreated = (Calendar) ParcelUtil.readObject(src);
		this.dateUpdated = (Calendar) ParcelUtil.readObject(src);
		this.category = (String) ParcelUtil.readObject(src);
		this.picture = (String) ParcelUtil.readObject(src);
		this.confirmationEmail = (String) ParcelUtil.readObject(src);
		this.chargesOption = (String) ParcelUtil.readObject(src);
		this.geolocation = (GeolocationTN) ParcelUtil.readObject(src);
		this.urgency = (String) ParcelUtil.readObject(src);
		// The count is unboxed from Integer and also sets the initial capacity. The loop reads
		// exactly that many items, so a wrong count shifts every later read.
		int size_navigations = (Integer) ParcelUtil.readObject(src);
		this.navigations = new ArrayList(size_navigations);
		for (int i = 0; i < size_navigations; i++) {
			// Class.cast lets a null item through but throws ClassCastException for any object
			// that is not a LinkTN.
			this.navigations.add(LinkTN.class.cast(ParcelUtil.readObject(src)));
		}
		int size_commands = (Integer) ParcelUtil.readObject(src);
		this.commands = new ArrayList(size_commands);
		for (int i = 0; i < size_commands; i++) {
			this.commands.add(LinkTN.class.cast(ParcelUtil.readObject(src)));
		}
		this.uri = (String) ParcelUtil.readObject(src);
		this.sendConfirmationEmail = (Boolean) ParcelUtil.readObject(src);
		int size_documents = (Integer) ParcelUtil.readObject(src);
		this.documents = new ArrayList(size_documents);
		for (int i = 0; i < size_documents; i++) {
			this.documents.add(TemplateDocumentTN.class.cast(ParcelUtil.readObject(src)));
		}
	}

}
