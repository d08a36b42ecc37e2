/*
 * Holds one loan request or proposal as a set of nullable fields and moves it between Android
 * components through the Parcel constructor and writeToParcel. The fields are amounts as
 * CurrencyTN, the term, EirTN rates, Boolean flags and a list of tier rates. Both methods walk the
 * same fixed field order through ParcelUtil, and the tier list goes as an Integer count followed
 * by that many elements, so adding or moving a field means changing both in step. toString renders
 * JSON-like text of the fields up to totalPaymentAmount. toString and writeToParcel both go
 * through the lazy getNksByTiers, so neither ever sees a null list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * This class contains information for loan requests
 * 
 * 
 */
public class LoanRequestsAndProposalsTN implements IDataObject {

	// workitem-number
	private String workitemNumber;

	/**
	 * Workitem number
	 * 
	 * 
	 */
	public final String getWorkitemNumber() {
		return workitemNumber;
	}

	/**
	 * Workitem number
	 * 
	 * 
	 */
	public final void setWorkitemNumber(String workitemNumber) {
		this.workitemNumber = workitemNumber;
	}

	// the name of product
	private String productName;

	/**
	 * The name of product
	 * 
	 * 
	 */
	public final void setProductName(String productName) {
		this.productName = productName;
	}

	// is refinancing
	private Boolean isRefinancing;

	/**
	 * Is refinancing
	 * 
	 * 
	 */
	public final void setIsRefinancing(Boolean isRefinancing) {
		this.isRefinancing = isRefinancing;
	}

	// The amount of requested
	private CurrencyTN requestedAmount;

	/**
	 * The amount of requested
	 * 
	 * 
	 */
	public final void setRequestedAmount(CurrencyTN requestedAmount) {
		this.requestedAmount = requestedAmount;
	}

	// The amount of approved
	private CurrencyTN approvedAmount;

	/**
	 * The amount of approved
	 * 
	 * 
	 */
	public final void setApprovedAmount(CurrencyTN approvedAmount) {
		this.approvedAmount = approvedAmount;
	}

	/**
	 * The amount of approved
	 * 
	 * 
	 */
	public final CurrencyTN getApprovedAmount() {
		return approvedAmount;
	}

	// the repayment period
	private SimpleTimePeriodTN term;

	/**
	 * The repayment period
	 * 
	 * 
	 */
	public final SimpleTimePeriodTN getTerm() {
		return term;
	}

	/**
	 * The repayment period
	 * 
	 * 
	 */
	public final void setTerm(SimpleTimePeriodTN term) {
		this.term = term;
	}

	// nks
	private EirTN nks;

	/**
	 * Nks
	 * 
	 * 
	 */
	public final void setNks(EirTN nks) {
		this.nks = nks;
	}

	/*
	 * The annuity of the loan
	 */
	private CurrencyTN annuityAmount;

	/**
	 * The annuity of the loan
	 * 
	 * 
	 */
	public final void setAnnuityAmount(CurrencyTN annuityAmount) {
		this.annuityAmount = annuityAmount;
	}

	/**
	 * Nks
	 * 
	 * 
	 */
	public final EirTN getNks() {
		return nks;
	}

	/*
	 * The amount of disbursement for the CA.
	 */
	private CurrencyTN disbursementAmountCa;

	/**
	 * The amount of disbursement for the CA.
	 * 
	 * 
	 */
	public final void setDisbursementAmountCa(CurrencyTN disbursementAmountCa) {
		this.disbursementAmountCa = disbursementAmountCa;
	}

	/**
	 * The annuity of the loan
	 * 
	 * 
	 */
	public final CurrencyTN getAnnuityAmount() {
		return annuityAmount;
	}

	/*
	 * The amount of disbursement for the PP.
	 */
	private CurrencyTN disbursementAmountPp;

	/**
	 * The amount of disbursement for the PP.
	 * 
	 * 
	 */
	public final void setDisbursementAmountPp(CurrencyTN disbursementAmountPp) {
		this.disbursementAmountPp = disbursementAmountPp;
	}

	/**
	 * The amount of disbursement for the CA.
	 * 
	 * 
	 */
	public final CurrencyTN getDisbursementAmountCa() {
		return disbursementAmountCa;
	}

	// origination-fee
	private CurrencyTN originationFee;

	/**
	 * Origination fee
	 * 
	 * 
	 */
	public final void setOriginationFee(CurrencyTN originationFee) {
		this.originationFee = originationFee;
	}

	/**
	 * The amount of disbursement for the PP.
	 * 
	 * 
	 */
	public final CurrencyTN getDisbursementAmountPp() {
		return disbursementAmountPp;
	}

	/**
	 * Elements are expected to be InterestRatesByTierTN, because writeToParcel casts each one to
	 * that type; any other element type makes that cast throw ClassCastException. The field stays
	 * null until getNksByTiers or the Parcel constructor fills it.
	 */
	private ArrayList nksByTiers;

	/**
	 * Stores the caller's list reference itself, so later changes to that list show up here and in
	 * the next parcel write; null is accepted and the next getNksByTiers replaces it with an empty
	 * list.
	 */
	public final void setNksByTiers(ArrayList nksByTiers) {
		this.nksByTiers = nksByTiers;
	}

	/**
	 * Origination fee
	 * 
	 * 
	 */
	public final CurrencyTN getOriginationFee() {
		return originationFee;
	}

	// Whether there are interest rates set by tier
	private Boolean hasNksByTiers;

	/**
	 * Whether there are interest rates set by tier
	 * 
	 * 
	 */
	public final void setHasNksByTiers(Boolean hasNksByTiers) {
		this.hasNksByTiers = hasNksByTiers;
	}

	/**
	 * @see InterestRatesByTierTN
	 * 
	 * 
	 */
	public final ArrayList getNksByTiers() {

		// Replaces a null list with a stored empty one, so callers get a mutable list they can add
		// to and the parcel count becomes 0. Calling toString or writeToParcel therefore changes
		// the field from null to an empty list.
		if (nksByTiers == null)
			nksByTiers = new ArrayList();
		return nksByTiers;
	}

	// is-online-signature-valid
	private Boolean isOnlineSignatureValid;

	// is-documentation-valid
	private Boolean isDocumentationValid;

	// has-variable-interest-rate
	private Boolean hasVariableInterestRate;

	public final Boolean getIsOnlineSignatureValid() {
		return isOnlineSignatureValid;
	}

	public final void setIsOnlineSignatureValid(Boolean isOnlineSignatureValid) {
		this.isOnlineSignatureValid = isOnlineSignatureValid;
	}

	public final Boolean getIsDocumentationValid() {
		return isDocumentationValid;
	}

	public final void setIsDocumentationValid(Boolean isDocumentationValid) {
		this.isDocumentationValid = isDocumentationValid;
	}

	/**
	 * Has variable interest rate
	 * 
	 */
	public final Boolean getHasVariableInterestRate() {
		return hasVariableInterestRate;
	}

	/**
	 * Has variable interest rate
	 * 
	 */
	public final void setHasVariableInterestRate(Boolean hasVariableInterestRate) {
		this.hasVariableInterestRate = hasVariableInterestRate;
	}

	// eks
	private EirTN eks;

	/**
	 * Eks
	 * 
	 * 
	 */
	public final void setEks(EirTN eks) {
		this.eks = eks;
	}

	/**
	 * Eks
	 * 
	 * 
	 */
	public final EirTN getEks() {
		return eks;
	}

	// mounthly-fee
	private CurrencyTN monthlyFee;

	/**
	 * mounthly-fee
	 * 
	 * 
	 */
	public final void setMonthlyFee(CurrencyTN monthlyFee) {
		this.monthlyFee = monthlyFee;
	}

	/**
	 * Monthly fee
	 * 
	 * 
	 */
	public final CurrencyTN getMonthlyFee() {
		return monthlyFee;
	}

	// total-paymentAmount
	private CurrencyTN totalPaymentAmount;
	/**
	 * These eight fields have no setters except acceptContractConditions, so in this class only
	 * the Parcel constructor fills the rest. All eight go through the parcel but are left out of
	 * toString.
	 */
	private CurrencyTN annualFee;
	private Boolean editable;
	private CurrencyTN minimumAmount;
	private CurrencyTN maximumAmount;
	private CurrencyTN minimalRepayment;
	private Boolean acceptContractConditions;
	private Boolean otpEnabled;
	private Boolean signEnabled;

	/**
	 * total-paymentAmount
	 * 
	 * 
	 */
	public final void setTotalPaymentAmount(CurrencyTN totalPaymentAmount) {
		this.totalPaymentAmount = totalPaymentAmount;
	}

	/**
	 * Total-paymentAmount
	 * 
	 * 
	 */
	public final CurrencyTN getTotalPaymentAmount() {
		return totalPaymentAmount;
	}

	/**
	 * Leaves every field null; the tier list is created on the first getNksByTiers call.
	 */
	public LoanRequestsAndProposalsTN() {
		super();
	}

	/**
	 * A Parcel is read back sequentially, so each read must match the write at the same position
	 * in writeToParcel; one missing or reordered read shifts every later value into the wrong
	 * field.
	 */
	public LoanRequestsAndProposalsTN(Parcel in) {
		int i;
		workitemNumber = ParcelUtil.<String> readObject(in);
		productName = ParcelUtil.<String> readObject(in);
		isRefinancing = ParcelUtil.<Boolean> readObject(in);
		requestedAmount = ParcelUtil.<CurrencyTN> readObject(in);
		approvedAmount = ParcelUtil.<CurrencyTN> readObject(in);
		term = ParcelUtil.<SimpleTimePeriodTN> readObject(in);
		nks = ParcelUtil.<EirTN> readObject(in);
		annuityAmount = ParcelUtil.<CurrencyTN> readObject(in);
		disbursementAmountCa = ParcelUtil.<CurrencyTN> readObject(in);
		disbursementAmountPp = ParcelUtil.<CurrencyTN> readObject(in);
		originationFee = ParcelUtil.<CurrencyTN> readObject(in);
		// The tier count is unboxed into an int, so the stream must hold a non-null Integer here,
		// which writeToParcel always writes; the list is presized to that count.
		i = ParcelUtil.<Integer> readObject(in);
		nksByTiers = new ArrayList(i);
		// The post-decrement runs the body exactly i times. With a count of 2 the test sees 2,
		// then 1, and stops at 0, while a count of 0 leaves an empty list. Class.cast passes a
		// null element but throws ClassCastException for any other type.
		while (i-- > 0) {
			nksByTiers.add(InterestRatesByTierTN.class.cast(ParcelUtil
					.<InterestRatesByTierTN> readObject(in)));
		}
		hasNksByTiers = ParcelUtil.<Boolean> readObject(in);
		isOnlineSignatureValid = ParcelUtil.<Boolean> readObject(in);
		isDocumentationValid = ParcelUtil.<Boolean> readObject(in);
		hasVariableInterestRate = ParcelUtil.<Boolean> readObject(in);
		eks = ParcelUtil.<EirTN> readObject(in);
		monthlyFee = ParcelUtil.<CurrencyTN> readObject(in);
		totalPaymentAmount = ParcelUtil.<CurrencyTN> readObject(in);
		// These last eight reads match the final eight writes in writeToParcel, in the same order.
		annualFee = (CurrencyTN) ParcelUtil.readObject(in);
		editable = (Boolean) ParcelUtil.readObject(in);
		minimumAmount = (CurrencyTN) ParcelUtil.readObject(in);
		maximumAmount = (CurrencyTN) ParcelUtil.readObject(in);
		minimalRepayment = (CurrencyTN) ParcelUtil.readObject(in);
		acceptContractConditions = (Boolean) ParcelUtil.readObject(in);
		otpEnabled = ParcelUtil.<Boolean> readObject(in);
		signEnabled = ParcelUtil.<Boolean> readObject(in);
	}

	/**
	 * 0 reports no special content flags, such as CONTENTS_FILE_DESCRIPTOR, for this object.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public final Boolean getIsRefinancing() {
		return isRefinancing;
	}

	@Override
	public String toString() {
		// String fields are wrapped in double quotes only when non-null, so null prints bare,
		// while numbers, Booleans and nested objects go through their own toString. For example
		// workitemNumber A1 gives "workitem-number":"A1" and null gives "workitem-number":null.
		StringBuilder string = new StringBuilder();
		string.append("{");

		string.append("\"workitem-number\":").append(
				workitemNumber != null ? "\"" + workitemNumber + "\""
						: workitemNumber);

		string.append(",\"product-name\":").append(
				productName != null ? "\"" + productName + "\"" : productName);

		string.append(",\"is-refinancing\":").append(isRefinancing);

		string.append(",");
		string.append("\"requested-amount\":").append(requestedAmount);

		string.append(",");
		string.append("\"approved-amount\":").append(approvedAmount);

		string.append(",");
		string.append("\"term\":").append(term);

		string.append(",");
		string.append("\"nks\":").append(nks);

		string.append(",");
		string.append("\"annuity-amount\":").append(annuityAmount);

		string.append(",");
		string.append("\"disbursement-amount-ca\":").append(
				disbursementAmountCa);

		string.append(",");
		string.append("\"disbursement-amount-pp\":").append(
				disbursementAmountPp);

		string.append(",");
		string.append("\"origination-fee\":").append(originationFee);

		string.append(",");
		// Goes through the getter, so a null list prints as [] instead of null, and that empty
		// list stays stored.
		string.append("\"nks-by-tiers\":").append(getNksByTiers());

		string.append(",");
		string.append("\"has-nks-by-tiers\":").append(hasNksByTiers);

		// is-online-signature-valid
		string.append(",");
		string.append("\"is-online-signature-valid\":").append(
				isOnlineSignatureValid);

		// is-documentation-valid
		string.append(",");
		string.append("\"is-documentation-valid\":").append(
				isDocumentationValid);

		string.append(",");
		string.append("\"has-variable-interest-rate\":").append(
				hasVariableInterestRate);

		string.append(",");
		string.append("\"eks\":").append(eks);

		string.append(",");
		// The key is spelled mounthly-fee, following the field comment rather than the field name
		// monthlyFee.
		string.append("\"mounthly-fee\":").append(monthlyFee);

		string.append(",");
		string.append("\"total-payment-amount\":").append(totalPaymentAmount);

		string.append("}");
		return string.toString();
	}

	/**
	 * Writes values in the order the Parcel constructor reads them, and flags is not used; a field
	 * added here must be read at the same position there.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int i;
		ParcelUtil.writeObject(dest, workitemNumber);
		ParcelUtil.writeObject(dest, productName);
		ParcelUtil.writeObject(dest, isRefinancing);
		ParcelUtil.writeObject(dest, requestedAmount);
		ParcelUtil.writeObject(dest, approvedAmount);
		ParcelUtil.writeObject(dest, term);
		ParcelUtil.writeObject(dest, nks);
		ParcelUtil.writeObject(dest, annuityAmount);
		ParcelUtil.writeObject(dest, disbursementAmountCa);
		ParcelUtil.writeObject(dest, disbursementAmountPp);
		ParcelUtil.writeObject(dest, originationFee);
		// The count goes first as a boxed Integer so the reader knows how many elements follow;
		// because getNksByTiers never returns null, an unset list writes 0 and no elements.
		ParcelUtil.writeObject(dest, Integer.valueOf(getNksByTiers().size()));
		// Each element is cast to InterestRatesByTierTN before it is written, so a list holding
		// another type throws ClassCastException part-way through the write.
		for (i = 0; i < getNksByTiers().size(); i++)
			ParcelUtil.writeObject(dest, ((InterestRatesByTierTN) getNksByTiers()
					.get(i)));
		ParcelUtil.writeObject(dest, hasNksByTiers);
		ParcelUtil.writeObject(dest, isOnlineSignatureValid);
		ParcelUtil.writeObject(dest, isDocumentationValid);
		ParcelUtil.writeObject(dest, hasVariableInterestRate);
		ParcelUtil.writeObject(dest, eks);
		ParcelUtil.writeObject(dest, monthlyFee);
		ParcelUtil.writeObject(dest, totalPaymentAmount);
		ParcelUtil.writeObject(dest, annualFee);
		ParcelUtil.writeObject(dest, editable);
		ParcelUtil.writeObject(dest, minimumAmount);
		ParcelUtil.writeObject(dest, maximumAmount);
		ParcelUtil.writeObject(dest, minimalRepayment);
		ParcelUtil.writeObject(dest, acceptContractConditions);
		ParcelUtil.writeObject(dest, otpEnabled);
		ParcelUtil.writeObject(dest, signEnabled);
	}

	/**
	 * Android rebuilds parcelled objects through the public static CREATOR field; it is declared
	 * with the raw Parcelable.Creator type, hence the rawtypes suppression.
	 */
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new LoanRequestsAndProposalsTNCreator();

	/**
	 * The getters for annualFee, editable, minimumAmount, maximumAmount, minimalRepayment,
	 * otpEnabled and signEnabled return values that in this class only the Parcel constructor
	 * assigns, so on an object built with the no-argument constructor they return null.
	 */
	public final CurrencyTN getAnnualFee() {
		return annualFee;
	}

	public final Boolean getEditable() {
		return editable;
	}

	public final CurrencyTN getMinimumAmount() {
		return minimumAmount;
	}

	public final CurrencyTN getMaximumAmount() {
		return maximumAmount;
	}

	public final CurrencyTN getMinimalRepayment() {
		return minimalRepayment;
	}

	public final Boolean getAcceptContractConditions() {
		return acceptContractConditions;
	}

	public final void setAcceptContractConditions(Boolean acceptContractConditions) {
		this.acceptContractConditions = acceptContractConditions;
	}

	public final Boolean getOtpEnabled() {
		return otpEnabled;
	}

	public final Boolean getSignEnabled() {
		return signEnabled;
	}
}
