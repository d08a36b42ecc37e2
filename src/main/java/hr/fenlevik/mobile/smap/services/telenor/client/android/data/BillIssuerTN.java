package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * Parcelable data object.
 */
public class BillIssuerTN implements IDataObject {

	/**
	 * invoicingDate, dueDate and issuingPeriod are plain Strings, so they are stored, parcelled
	 * and printed without any parsing or date formatting.
	 */
	private java.lang.String billIssuerId;

	private java.lang.String groupId;

	/**
	 * issuer is a single nested object that is read back with a direct cast. It may be null and
	 * then prints as null in toString.
	 */
	private BillPresentmentIssuerTN issuer;

	private java.lang.String paymentDescription;

	private java.lang.String accountNumber;

	private java.lang.String issuingPeriod;

	private java.lang.String invoicingDate;

	private java.lang.String dueDate;

	/**
	 * Going by the Parcel casts, fees holds BillPresentmentFeeTN elements only.
	 */
	private java.util.ArrayList fees;

	/**
	 * referenceModel, referenceModelMaxLen and minLength are nullable Integers, so unset is
	 * different from 0.
	 */
	private java.lang.Integer referenceModel;

	private java.lang.Integer referenceModelMaxLen;

	private java.lang.String paymentSlipImage;

	private java.lang.Integer minLength;

	private java.lang.String validationExpression;

	private java.lang.String uri;

	private java.lang.Boolean dueDateDeliveredInFile;
	private java.lang.String agreedAllowance;
	private java.lang.String contractualAllowance;
	private java.lang.String frequency;
	private java.lang.String referenceMnemonic;
	private java.lang.String representative;

	/**
	 * Public constructor without parameters initializing all props to default values (if needed).
	 */
	public BillIssuerTN() { }

	/**
	 * Public constructor with parameter used for Parcel serialization.
	 * @param in read-only parcel of data.
	 */
	@SuppressWarnings("unchecked")
	public BillIssuerTN(Parcel in) {
		// Parcel order is eight scalar fields, then fees as count-plus-entries, then seven more
		// scalars ending with dueDateDeliveredInFile. Any new field must be added at the same
		// position in writeToParcel.
		billIssuerId = (java.lang.String) ParcelUtil.readObject(in);
		groupId = (java.lang.String) ParcelUtil.readObject(in);
		issuer = (BillPresentmentIssuerTN) ParcelUtil.readObject(in);
		paymentDescription = (java.lang.String) ParcelUtil.readObject(in);
		accountNumber = (java.lang.String) ParcelUtil.readObject(in);
		issuingPeriod = (java.lang.String) ParcelUtil.readObject(in);
		invoicingDate = (java.lang.String) ParcelUtil.readObject(in);
		dueDate = (java.lang.String) ParcelUtil.readObject(in);
		// The fees count sits between dueDate and referenceModel. A count of 0 gives an empty
		// list, and a negative count makes the ArrayList constructor throw.
		int nlength = ((Integer) ParcelUtil.readObject(in)).intValue();
		fees  = new java.util.ArrayList(nlength);

		while (nlength-- > 0) {
			fees.add(BillPresentmentFeeTN.class.cast(ParcelUtil.readObject(in)));
		}
		// The three Integer reads are consecutive. Exchanging any two on one side passes the casts
		// and silently swaps the values.
		referenceModel = (java.lang.Integer) ParcelUtil.readObject(in);
		referenceModelMaxLen = (java.lang.Integer) ParcelUtil.readObject(in);
		// paymentSlipImage and validationExpression are both Strings, placed around minLength.
		// Their positions must match writeToParcel exactly.
		paymentSlipImage = (java.lang.String) ParcelUtil.readObject(in);
		minLength = (java.lang.Integer) ParcelUtil.readObject(in);
		validationExpression = (java.lang.String) ParcelUtil.readObject(in);
		uri = (java.lang.String) ParcelUtil.readObject(in);
		// dueDateDeliveredInFile is read last and may be null.
		dueDateDeliveredInFile = (Boolean) ParcelUtil.readObject(in);
		agreedAllowance = (java.lang.String) ParcelUtil.readObject(in);
		contractualAllowance = (java.lang.String) ParcelUtil.readObject(in);
		frequency = (java.lang.String) ParcelUtil.readObject(in);
		referenceMnemonic = (java.lang.String) ParcelUtil.readObject(in);
		representative = (java.lang.String) ParcelUtil.readObject(in);
	}

	/**
	 * Returns {@link #billIssuerId} prop.
	 * @return object instance.
	 */
	public final java.lang.String getBillIssuerId() {
		return billIssuerId;
	}

	/**
	 * Sets {@link #issuer} prop value to argument value.
	 * @param issuer object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setIssuer(BillPresentmentIssuerTN issuer) {
		this.issuer = issuer;
	}

	/**
	 * Sets {@link #dueDateDeliveredInFile} prop value to argument value.
	 * @param dueDateDeliveredInFile object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setDueDateDeliveredInFile(java.lang.Boolean dueDateDeliveredInFile) {
		this.dueDateDeliveredInFile = dueDateDeliveredInFile;
	}

	/**
	 * Sets {@link #referenceModel} prop value to argument value.
	 * @param referenceModel object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setReferenceModel(java.lang.Integer referenceModel) {
		this.referenceModel = referenceModel;
	}

	/**
	 * Sets {@link #billIssuerId} prop value to argument value.
	 * @param billIssuerId object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setBillIssuerId(java.lang.String billIssuerId) {
		this.billIssuerId = billIssuerId;
	}

	/**
	 * Sets {@link #fees} prop value to argument value.
	 * @param fees object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setFees(java.util.ArrayList fees) {
		// The list is stored by reference, so the caller's later changes to it are parcelled and
		// printed.
		this.fees = fees;
	}

	/**
	 * Returns {@link #issuer} prop.
	 * @return object instance.
	 */
	public final BillPresentmentIssuerTN getIssuer() {
		return issuer;
	}

	/**
	 * Sets {@link #referenceModelMaxLen} prop value to argument value.
	 * @param referenceModelMaxLen object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setReferenceModelMaxLen(java.lang.Integer referenceModelMaxLen) {
		this.referenceModelMaxLen = referenceModelMaxLen;
	}

	/**
	 * Sets {@link #groupId} prop value to argument value.
	 * @param groupId object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setGroupId(java.lang.String groupId) {
		this.groupId = groupId;
	}

	/**
	 * Returns {@link #paymentDescription} prop.
	 * @return object instance.
	 */
	public final java.lang.String getPaymentDescription() {
		return paymentDescription;
	}

	/**
	 * Sets {@link #minLength} prop value to argument value.
	 * @param minLength object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setMinLength(java.lang.Integer minLength) {
		this.minLength = minLength;
	}

	/**
	 * Sets {@link #paymentDescription} prop value to argument value.
	 * @param paymentDescription object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setPaymentDescription(java.lang.String paymentDescription) {
		this.paymentDescription = paymentDescription;
	}

	/**
	 * Returns {@link #accountNumber} prop.
	 * @return object instance.
	 */
	public final java.lang.String getAccountNumber() {
		return accountNumber;
	}

	/**
	 * Sets {@link #accountNumber} prop value to argument value.
	 * @param accountNumber object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setAccountNumber(java.lang.String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * Returns {@link #issuingPeriod} prop.
	 * @return object instance.
	 */
	public final java.lang.String getIssuingPeriod() {
		return issuingPeriod;
	}

	/**
	 * Sets {@link #issuingPeriod} prop value to argument value.
	 * @param issuingPeriod object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setIssuingPeriod(java.lang.String issuingPeriod) {
		this.issuingPeriod = issuingPeriod;
	}

	/**
	 * Returns {@link #invoicingDate} prop.
	 * @return object instance.
	 */
	public final java.lang.String getInvoicingDate() {
		return invoicingDate;
	}

	/**
	 * Sets {@link #invoicingDate} prop value to argument value.
	 * @param invoicingDate object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setInvoicingDate(java.lang.String invoicingDate) {
		this.invoicingDate = invoicingDate;
	}

	/**
	 * Returns {@link #dueDate} prop.
	 * @return object instance.
	 */
	public final java.lang.String getDueDate() {
		return dueDate;
	}

	/**
	 * Sets {@link #dueDate} prop value to argument value.
	 * @param dueDate object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setDueDate(java.lang.String dueDate) {
		this.dueDate = dueDate;
	}

	/**
	 * Returns {@link #fees} prop.
	 * If prop is null then it is set to a new empty list and then returned.
	 * @return object instance.
	 */
	public final java.util.ArrayList getFees() {
		// This never returns null, and it returns the live field, so fees the caller adds are
		// written by writeToParcel.
		if (fees == null) {
			fees  = new java.util.ArrayList();
		}
		return fees;
	}

	/**
	 * Sets {@link #paymentSlipImage} prop value to argument value.
	 * @param paymentSlipImage object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setPaymentSlipImage(java.lang.String paymentSlipImage) {
		this.paymentSlipImage = paymentSlipImage;
	}

	/**
	 * Returns {@link #referenceModel} prop.
	 * @return object instance.
	 */
	public final java.lang.Integer getReferenceModel() {
		return referenceModel;
	}

	/**
	 * Sets {@link #validationExpression} prop value to argument value.
	 * @param validationExpression object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setValidationExpression(java.lang.String validationExpression) {
		this.validationExpression = validationExpression;
	}

	/**
	 * Returns {@link #referenceModelMaxLen} prop.
	 * @return object instance.
	 */
	public final java.lang.Integer getReferenceModelMaxLen() {
		return referenceModelMaxLen;
	}

	/**
	 * Sets {@link #uri} prop value to argument value.
	 * @param uri object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setUri(java.lang.String uri) {
		this.uri = uri;
	}

	/**
	 * Returns {@link #paymentSlipImage} prop.
	 * @return object instance.
	 */
	public final java.lang.String getPaymentSlipImage() {
		return paymentSlipImage;
	}

	/**
	 * Returns {@link #validationExpression} prop.
	 * @return object instance.
	 */
	public final java.lang.String getValidationExpression() {
		return validationExpression;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder strb = new StringBuilder();
		strb.append("{");
		strb.append("\"bill-issuer-id\":");
		strb.append(billIssuerId == null ? null : "\"" + billIssuerId + "\"");
		strb.append(",\"group-id\":");
		strb.append(groupId == null ? null : "\"" + groupId + "\"");
		strb.append(",\"issuer\":");
		// issuer is appended through its own toString, and a null issuer prints as null.
		strb.append(issuer);
		strb.append(",\"payment-description\":");
		strb.append(paymentDescription == null ? null : "\"" + paymentDescription + "\"");
		strb.append(",\"account-number\":");
		strb.append(accountNumber == null ? null : "\"" + accountNumber + "\"");
		strb.append(",\"issuing-period\":");
		strb.append(issuingPeriod == null ? null : "\"" + issuingPeriod + "\"");
		strb.append(",\"invoicing-date\":");
		strb.append(invoicingDate == null ? null : "\"" + invoicingDate + "\"");
		strb.append(",\"due-date\":");
		strb.append(dueDate == null ? null : "\"" + dueDate + "\"");
		strb.append(",\"fees\":");
		// getFees prints [] for unset fees but also stores that empty list in the field.
		strb.append(getFees());
		strb.append(",\"reference-model\":");
		// The Integer fields print unquoted, and an unset one prints as null rather than 0.
		strb.append(referenceModel);
		strb.append(",\"reference-model-max-len\":");
		strb.append(referenceModelMaxLen);
		strb.append(",\"payment-slip-image\":");
		strb.append(paymentSlipImage == null ? null : "\"" + paymentSlipImage + "\"");
		strb.append(",\"min-length\":");
		strb.append(minLength);
		strb.append(",\"validation-expression\":");
		strb.append(validationExpression == null ? null : "\"" + validationExpression + "\"");
		strb.append(",\"uri\":");
		strb.append(uri == null ? null : "\"" + uri + "\"");
		strb.append(",\"due-date-delivered-in-file\":");
		// The flag prints unquoted as true, false or null.
		strb.append(dueDateDeliveredInFile);
		strb.append("}");
		return strb.toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, billIssuerId);
		ParcelUtil.writeObject(out, groupId);
		ParcelUtil.writeObject(out, issuer);
		ParcelUtil.writeObject(out, paymentDescription);
		ParcelUtil.writeObject(out, accountNumber);
		ParcelUtil.writeObject(out, issuingPeriod);
		ParcelUtil.writeObject(out, invoicingDate);
		ParcelUtil.writeObject(out, dueDate);
		// The count goes through getFees, so unset fees are written as 0 and read back as an empty
		// list.
		ParcelUtil.writeObject(out, Integer.valueOf(getFees().size()));

		// The unchecked cast holds only if every element is a BillPresentmentFeeTN. Any other
		// element throws ClassCastException inside the loop, after the first eight fields have
		// been written.
		for (BillPresentmentFeeTN el: (ArrayList<BillPresentmentFeeTN>) getFees()) {
			ParcelUtil.writeObject(out, el);
		}
		ParcelUtil.writeObject(out, referenceModel);
		ParcelUtil.writeObject(out, referenceModelMaxLen);
		ParcelUtil.writeObject(out, paymentSlipImage);
		ParcelUtil.writeObject(out, minLength);
		ParcelUtil.writeObject(out, validationExpression);
		ParcelUtil.writeObject(out, uri);
		// This is the last write, and it must stay the last read in the Parcel constructor.
		ParcelUtil.writeObject(out, dueDateDeliveredInFile);
		ParcelUtil.writeObject(out, agreedAllowance);
		ParcelUtil.writeObject(out, contractualAllowance);
		ParcelUtil.writeObject(out, frequency);
		ParcelUtil.writeObject(out, referenceMnemonic);
		ParcelUtil.writeObject(out, representative);
	}

	/**
	 * Creator constant used by system Classloader for Parcel Serialization.
	 */
	public static final Parcelable.Creator CREATOR = new BillIssuerCreator();

	public final java.lang.String getAgreedAllowance() {
		return agreedAllowance;
	}

	public final java.lang.String getContractualAllowance() {
		return contractualAllowance;
	}

	public final java.lang.String getFrequency() {
		return frequency;
	}

	public final java.lang.String getReferenceMnemonic() {
		return referenceMnemonic;
	}

	public final java.lang.String getRepresentative() {
		return representative;
	}
}
