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
 * Parcelable payment order whose fields travel as one ordered sequence of ParcelUtil objects.
 * Every field except the two link lists may be null, and nothing is checked on set or on read.
 */
public class PaymentOrderCreditTransferTN implements IDataObject {

	private String id;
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
	private CurrencyTN currency;
	private Calendar valueDate;
	private String creditorReferenceModel;
	private String debtorReferenceModel;
	private Calendar postedDate;
	private Calendar executedDate;
	private Boolean debit;
	private PaymentOrderTransferStatusTN status;
	private String category;
	private String picture;
	private GeolocationTN geolocation;
	private String beneficiaryPicture;
	private ArrayList<LinkTN> navigations;
	private ArrayList<LinkTN> commands;
	private String uri;

	/**
	 * Default constructor.
	 */
	public PaymentOrderCreditTransferTN() {

		
	}

	/**
	 * Create object from memento.
	 * 
	 * @param in
	 *            Memento provider
	 */
	public PaymentOrderCreditTransferTN(Parcel in) {

		// Fields are read in exactly the order writeToParcel writes them. Adding, removing or
		// reordering a field on one side only shifts every later read and usually fails with a
		// ClassCastException.
		this.id = (String) ParcelUtil.readObject(in);
		this.creditor = (CreditorTN) ParcelUtil.readObject(in);
		this.debtor = (DebtorTN) ParcelUtil.readObject(in);
		this.creditorAccountNumber = (String) ParcelUtil.readObject(in);
		this.debtorAccountNumber = (String) ParcelUtil.readObject(in);
		this.paymentDescription = (String) ParcelUtil.readObject(in);
		this.purposeCode = (String) ParcelUtil.readObject(in);
		this.instrumentPriority = (String) ParcelUtil.readObject(in);
		this.instrumentType = (String) ParcelUtil.readObject(in);
		this.debtorReference = (String) ParcelUtil.readObject(in);
		this.creditorReference = (String) ParcelUtil.readObject(in);
		this.currency = (CurrencyTN) ParcelUtil.readObject(in);
		this.valueDate = (Calendar) ParcelUtil.readObject(in);
		this.creditorReferenceModel = (String) ParcelUtil.readObject(in);
		this.debtorReferenceModel = (String) ParcelUtil.readObject(in);
		this.postedDate = (Calendar) ParcelUtil.readObject(in);
		this.executedDate = (Calendar) ParcelUtil.readObject(in);
		this.debit = (Boolean) ParcelUtil.readObject(in);
		this.status = (PaymentOrderTransferStatusTN) ParcelUtil.readObject(in);
		this.category = (String) ParcelUtil.readObject(in);
		this.picture = (String) ParcelUtil.readObject(in);
		this.geolocation = (GeolocationTN) ParcelUtil.readObject(in);
		this.beneficiaryPicture = (String) ParcelUtil.readObject(in);

		// The link count comes before its items. Unboxing throws a NullPointerException if a null
		// sits in this slot, and a negative count makes the ArrayList constructor throw.
		int navigationsSize = (Integer) ParcelUtil.readObject(in);
		this.navigations = new ArrayList<LinkTN>(navigationsSize);
		while (navigationsSize-- > 0) {

			// Exactly navigationsSize items are read, so the commands count that follows lines up
			// only if the writer wrote the same number of links.
			this.navigations.add(LinkTN.class.cast(ParcelUtil.readObject(in)));
		}

		// Same count-then-items layout as navigations. After a round trip both lists are non-null,
		// even when they were null before writing.
		int commandsSize = (Integer) ParcelUtil.readObject(in);
		this.commands = new ArrayList<LinkTN>(commandsSize);
		while (commandsSize-- > 0) {

			this.commands.add(LinkTN.class.cast(ParcelUtil.readObject(in)));
		}
		
		// uri is the last value in the parcel and must stay after the command links to match
		// writeToParcel.
		this.uri = (String) ParcelUtil.readObject(in);
	}

	/**
	 * Gets creditor information.
	 * 
	 * @return Creditor object.
	 */
	public final CreditorTN getCreditor() {

		return this.creditor;
	}

	/**
	 * Sets creditor information.
	 * 
	 * @param creditor
	 *            Creditor object.
	 */
	public final void setCreditor(CreditorTN creditor) {

		this.creditor = creditor;
	}

	/**
	 * Sets currency to be settled.
	 * 
	 * @param currency
	 *            Currency.
	 */
	public final void setCurrency(CurrencyTN currency) {

		this.currency = currency;
	}

	/**
	 * Sets debtor information.
	 * 
	 * @param debtor
	 *            Debtor object.
	 */
	public final void setDebtor(DebtorTN debtor) {

		this.debtor = debtor;
	}

	/**
	 * Sets geolocation information.
	 * 
	 * @param geolocation
	 *            geolocation information.
	 */
	public final void setGeolocation(GeolocationTN geolocation) {

		this.geolocation = geolocation;
	}

	/**
	 * Sets payment status.
	 * 
	 * @param status
	 *            Payment status.
	 */
	public final void setStatus(PaymentOrderTransferStatusTN status) {

		this.status = status;
	}

	/**
	 * Sets whether the payment is a debit.
	 * 
	 * @param debit
	 *            Debit flag.
	 */
	public final void setDebit(Boolean debit) {

		this.debit = debit;
	}

	/**
	 * Sets unique identifier.
	 * 
	 * @param uuid
	 *            Unique identifier.
	 */
	public final void setId(String uuid) {

		this.id = uuid;
	}

	/**
	 * Sets navigation links.
	 * 
	 * @param navigations
	 *            Collection of navigation links.
	 */
	public final void setNavigations(ArrayList<LinkTN> navigations) {

		// The given list is stored as is, not copied, so later changes by the caller show up here.
		// Passing null is allowed, and the getter then replaces it with an empty list.
		this.navigations = navigations;
	}

	/**
	 * Sets value date of the payment.
	 * 
	 * @param date
	 *            Date.
	 */
	public final void setValueDate(Calendar date) {

		this.valueDate = date;
	}

	/**
	 * Gets debtor information.
	 * 
	 * @return Debtor object.
	 */
	public final DebtorTN getDebtor() {

		return this.debtor;
	}

	/**
	 * Sets account number of creditor.
	 * 
	 * @param creditorAccountNumber
	 *            creditor account number.
	 */
	public final void setCreditorAccountNumber(String creditorAccountNumber) {

		this.creditorAccountNumber = creditorAccountNumber;
	}

	/**
	 * Sets available commands.
	 * 
	 * @param commands
	 *            Command collection.
	 */
	public final void setCommands(ArrayList<LinkTN> commands) {

		// Stored by reference like navigations, so the same null handling applies.
		this.commands = commands;
	}

	/**
	 * Sets date when payment is posted.
	 * 
	 * @param date
	 *            Posted date.
	 */
	public final void setPostedDate(Calendar date) {

		this.postedDate = date;
	}

	/**
	 * Gets account number of creditor.
	 * 
	 * @return Creditor account number.
	 */
	public final String getCreditorAccountNumber() {

		return this.creditorAccountNumber;
	}

	/**
	 * Sets account number of debtor.
	 * 
	 * @param debtorAccountNumber
	 *            Debtor account number.
	 */
	public final void setDebtorAccountNumber(String debtorAccountNumber) {

		this.debtorAccountNumber = debtorAccountNumber;
	}

	/**
	 * Sets date when payment is executed.
	 * 
	 * @param date
	 *            Execution date.
	 */
	public final void setExecutedDate(Calendar date) {

		this.executedDate = date;
	}

	/**
	 * Gets account number of debtor.
	 * 
	 * @return Debtor account number.
	 */
	public final String getDebtorAccountNumber() {

		return this.debtorAccountNumber;
	}

	/**
	 * Sets payment description.
	 * 
	 * @param description
	 *            Payment description.
	 */
	public final void setPaymentDescription(String description) {

		this.paymentDescription = description;
	}

	/**
	 * Gets payment description.
	 * 
	 * @return Payment description.
	 */
	public final String getPaymentDescription() {

		return this.paymentDescription;
	}

	/**
	 * Sets purpose code of the transaction.
	 * 
	 * @param purposeCode
	 *            Purpose code.
	 */
	public final void setPurposeCode(String purposeCode) {

		this.purposeCode = purposeCode;
	}

	/**
	 * Gets purpose code of the transaction.
	 * 
	 * @return Purpose code.
	 */
	public final String getPurposeCode() {

		return this.purposeCode;
	}

	/**
	 * Sets instrument priority of the transaction.
	 * 
	 * @param instrumentPriority
	 *            Instrument priority.
	 */
	public final void setInstrumentPriority(String instrumentPriority) {

		this.instrumentPriority = instrumentPriority;
	}

	/**
	 * Gets instrument priority of the transaction.
	 * 
	 * @return Instrument priority.
	 */
	public final String getInstrumentPriority() {

		return this.instrumentPriority;
	}

	/**
	 * Sets instrument type.
	 * 
	 * @param instrumentType
	 *            Instrument type.
	 */
	public final void setInstrumentType(String instrumentType) {

		this.instrumentType = instrumentType;
	}

	/**
	 * Gets debtor reference.
	 * 
	 * @return Debtor reference.
	 */
	public final String getDebtorReference() {

		return this.debtorReference;
	}

	/**
	 * Sets debtor reference.
	 * 
	 * @param debtorReference
	 *            Debtor reference.
	 */
	public final void setDebtorReference(String debtorReference) {

		this.debtorReference = debtorReference;
	}

	/**
	 * Gets creditor reference.
	 * 
	 * @return Creditor reference.
	 */
	public final String getCreditorReference() {

		return this.creditorReference;
	}

	/**
	 * Sets creditor reference.
	 * 
	 * @param creditorReference
	 *            Creditor reference.
	 */
	public final void setCreditorReference(String creditorReference) {

		this.creditorReference = creditorReference;
	}

	/**
	 * Gets currency to be settled.
	 * 
	 * @return currency
	 */
	public final CurrencyTN getCurrency() {

		return this.currency;
	}

	/**
	 * Sets creditor reference model.
	 * 
	 * @param creditorReferenceModel
	 *            Creditor reference model.
	 */
	public final void setCreditorReferenceModel(String creditorReferenceModel) {

		this.creditorReferenceModel = creditorReferenceModel;
	}

	/**
	 * Gets creditor reference model.
	 * 
	 * @return Creditor reference model.
	 */
	public final String getCreditorReferenceModel() {

		return this.creditorReferenceModel;
	}

	/**
	 * Sets debtor reference model.
	 * 
	 * @param debtorReferenceModel
	 *            Debtor reference model.
	 */
	public final void setDebtorReferenceModel(String debtorReferenceModel) {

		this.debtorReferenceModel = debtorReferenceModel;
	}

	/**
	 * Gets debtor reference model.
	 * 
	 * @return Debtor reference model.
	 */
	public final String getDebtorReferenceModel() {

		return this.debtorReferenceModel;
	}

	/**
	 * Sets category.
	 * 
	 * @param category
	 *            Category.
	 */
	public final void setCategory(String category) {

		this.category = category;
	}

	/**
	 * Gets navigation links, creating an empty collection if none is set.
	 * 
	 * @return Collection of navigation links.
	 */
	public final ArrayList<LinkTN> getNavigations() {

		// This lazy creation is what lets toString and writeToParcel treat the list as non-null.
		// Calling the getter therefore changes the object when the field is null.
		if (navigations == null) {

			navigations = new ArrayList<LinkTN>();
		}

		return this.navigations;
	}

	/**
	 * Sets category picture.
	 * 
	 * @param picture
	 *            Category picture.
	 */
	public final void setPicture(String picture) {

		this.picture = picture;
	}

	/**
	 * Gets available commands, creating an empty collection if none is set.
	 * 
	 * @return Command collection.
	 */
	public final ArrayList<LinkTN> getCommands() {

		// Same lazy creation as getNavigations. The returned list is the live field, so adding to
		// it changes this order.
		if (commands == null) {

			commands = new ArrayList<LinkTN>();
		}

		return this.commands;
	}

	/**
	 * Sets beneficiary picture.
	 * 
	 * @param picture
	 *            Beneficiary picture.
	 */
	public final void setBeneficiaryPicture(String picture) {

		this.beneficiaryPicture = picture;
	}

	/**
	 * Sets payment uri.
	 * 
	 * @param uri
	 *            The payment uri.
	 * 
	 */
	public final void setUri(String uri) {

		this.uri = uri;
	}

	/**
	 * 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public String toString() {

		// Builds a JSON-like text. String fields are quoted, nested objects use their own
		// toString, and any null field prints as the bare word null.
		StringBuilder builder = new StringBuilder();
		builder.append("{")
		.append("\"id\":").append(this.id != null ? "\"" + this.id + "\"" : null).append(",\"creditor\":")
				.append(this.creditor).append(",\"debtor\":").append(this.debtor)
				.append(",\"creditor-account-number\":").append(this.creditorAccountNumber != null ? "\"" + this.creditorAccountNumber + "\"" : null)
				.append(",\"debtor-account-number\":").append(this.debtorAccountNumber != null ? "\"" + this.debtorAccountNumber + "\"" : null)
				.append(",\"payment-description\":").append(this.paymentDescription != null ? "\"" + this.paymentDescription + "\"" : null)
				.append(",\"purpose-code\":").append(this.purposeCode != null ? "\"" + this.purposeCode + "\"" : null)
				.append(",\"instrument-priority\":").append(this.instrumentPriority != null ? "\"" + this.instrumentPriority + "\"" : null)
				.append(",\"instrument-type\":").append(this.instrumentType != null ? "\"" + this.instrumentType + "\"" : null)
				.append(",\"debtor-reference\":").append(this.debtorReference != null ? "\"" + this.debtorReference + "\"" : null)
				.append(",\"creditor-reference\":").append(this.creditorReference != null ? "\"" + this.creditorReference + "\"" : null) 
				.append(",\"currency\":").append(this.currency)
				.append(",\"value-date\":");
		// Dates are formatted per call with a fixed pattern and Locale.US, so digits and the
		// offset do not depend on the device locale.
		if(this.valueDate != null) {

			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			// Formatting in the calendar's own time zone keeps its wall-clock time and offset,
			// rather than converting to the device default zone.
			dateFormat.setTimeZone(this.valueDate.getTimeZone());
			builder.append("\"").append(dateFormat.format(this.valueDate.getTime())).append("\"");
		}
		else {
			builder.append("null");
		}
		builder.append(",\"creditor-reference-model\":").append(this.creditorReferenceModel != null ? "\"" + this.creditorReferenceModel + "\"" : null)
				.append(",\"debtor-reference-model\":").append(this.debtorReferenceModel != null ? "\"" + this.debtorReferenceModel + "\"" : null)
				.append(",\"posted-date\":");
		if(this.postedDate != null) {

			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			dateFormat.setTimeZone(this.postedDate.getTimeZone());
			builder.append("\"").append(dateFormat.format(this.postedDate.getTime())).append("\"");
		}
		else {
			builder.append("null");
		}
		// Same formatting rule as value-date, applied to executedDate.
		builder.append(",\"executed-date\":");
				if(this.executedDate != null) {

					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
					dateFormat.setTimeZone(this.executedDate.getTimeZone());
					builder.append("\"").append(dateFormat.format(this.executedDate.getTime())).append("\"");
				}
				else {
					builder.append("null");
				}
		// getNavigations and getCommands are called further down this chain. They turn null lists
		// into empty ones, so toString can change the object.
		builder.append(",\"debit\":").append(this.debit) 
				.append(",\"status\":").append(this.status)
				.append(",\"category\":").append(this.category != null ? "\"" + this.category + "\"" : null) 
				.append(",\"picture\":").append(this.picture != null ? "\"" + this.picture + "\"" : null) 
				.append(",\"geolocation\":").append(this.geolocation)
				.append(",\"beneficiary-picture\":").append(this.beneficiaryPicture != null ? "\"" + this.beneficiaryPicture + "\"" : null)
				.append(",\"navigations\":").append(getNavigations())
				.append(",\"commands\":").append(getCommands())
				.append(",\"uri\":").append(this.uri != null ? "\"" + this.uri + "\"" : null)
				.append("}");

		return builder.toString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// This write order is the wire format. It must match the reads in the Parcel constructor
		// field for field.
		ParcelUtil.writeObject(dest, this.id);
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
		ParcelUtil.writeObject(dest, this.currency);
		ParcelUtil.writeObject(dest, this.valueDate);
		ParcelUtil.writeObject(dest, this.creditorReferenceModel);
		ParcelUtil.writeObject(dest, this.debtorReferenceModel);
		ParcelUtil.writeObject(dest, this.postedDate);
		ParcelUtil.writeObject(dest, this.executedDate);
		ParcelUtil.writeObject(dest, this.debit);
		ParcelUtil.writeObject(dest, this.status);
		ParcelUtil.writeObject(dest, this.category);
		ParcelUtil.writeObject(dest, this.picture);
		ParcelUtil.writeObject(dest, this.geolocation);
		ParcelUtil.writeObject(dest, this.beneficiaryPicture);

		// Going through the getter writes a null list as size 0 with no items, so the reader
		// always gets a count.
		ParcelUtil.writeObject(dest, Integer.valueOf(getNavigations().size()));
		for (LinkTN link : getNavigations()) {

			ParcelUtil.writeObject(dest, link);
		}

		// Commands use the same count-then-items layout, written after all navigation links.
		ParcelUtil.writeObject(dest, Integer.valueOf(getCommands().size()));
		for (LinkTN link : getCommands()) {

			ParcelUtil.writeObject(dest, link);
		}

		// Must remain the last write so the constructor's final read picks it up.
		ParcelUtil.writeObject(dest, this.uri);
	}

	/**
	 * Android looks up this static CREATOR field to rebuild the object. Its type is
	 * Creator<Object>, so callers must cast the result.
	 */
	public static final Parcelable.Creator<Object> CREATOR = new Parcelable.Creator<Object>() {

		@Override
		public Object createFromParcel(Parcel in) {

			return new PaymentOrderCreditTransferTN(in);
		}

		@Override
		public Object[] newArray(int size) {

			// Returns a typed array so elements can be stored without an ArrayStoreException.
			return new PaymentOrderCreditTransferTN[size];
		}
	};
}
