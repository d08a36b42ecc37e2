package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Parcelable data object.
 */
public class BenefitsDictionaryTN implements IDataObject {

	/**
	 * benefitValue is a String here, unlike the Double value in BenefitTN. toString therefore
	 * quotes it and applies no number format.
	 */
	private java.lang.String benefitKey;

	private java.lang.String benefitValue;

	private java.lang.String benefitType;

	private java.lang.String campaignCode;

	private java.lang.String customerCode;

	private java.lang.Boolean conditionModification;

	private java.lang.Boolean relativeModification;

	/**
	 * Public constructor without parameters initializing all props to default values (if needed).
	 */
	public BenefitsDictionaryTN() { }

	/**
	 * Public constructor with parameter used for Parcel serialization.
	 * @param in read-only parcel of data.
	 */
	public BenefitsDictionaryTN(Parcel in) {
		// The five String reads come first, then the two Booleans, in the same order as
		// writeToParcel. Because the Strings share a type, swapping two of them on one side fails
		// no cast and silently exchanges the values.
		benefitKey = (java.lang.String) ParcelUtil.readObject(in);
		benefitValue = (java.lang.String) ParcelUtil.readObject(in);
		benefitType = (java.lang.String) ParcelUtil.readObject(in);
		campaignCode = (java.lang.String) ParcelUtil.readObject(in);
		customerCode = (java.lang.String) ParcelUtil.readObject(in);
		// Both flags are nullable Booleans, and a null written out is read back as null.
		conditionModification = (java.lang.Boolean) ParcelUtil.readObject(in);
		relativeModification = (java.lang.Boolean) ParcelUtil.readObject(in);
	}

	/**
	 * Sets {@link #conditionModification} prop value to argument value.
	 * @param conditionModification object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setConditionModification(java.lang.Boolean conditionModification) {
		this.conditionModification = conditionModification;
	}

	/**
	 * Sets {@link #benefitKey} prop value to argument value.
	 * @param benefitKey object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setBenefitKey(java.lang.String benefitKey) {
		this.benefitKey = benefitKey;
	}

	/**
	 * Sets {@link #relativeModification} prop value to argument value.
	 * @param relativeModification object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setRelativeModification(java.lang.Boolean relativeModification) {
		this.relativeModification = relativeModification;
	}

	/**
	 * Sets {@link #benefitValue} prop value to argument value.
	 * @param benefitValue object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setBenefitValue(java.lang.String benefitValue) {
		this.benefitValue = benefitValue;
	}

	/**
	 * Sets {@link #benefitType} prop value to argument value.
	 * @param benefitType object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setBenefitType(java.lang.String benefitType) {
		this.benefitType = benefitType;
	}

	/**
	 * Sets {@link #campaignCode} prop value to argument value.
	 * @param campaignCode object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setCampaignCode(java.lang.String campaignCode) {
		this.campaignCode = campaignCode;
	}

	@Override
	public int describeContents() {
		// 0 declares that no file descriptors or other special objects are written into the
		// Parcel.
		return 0;
	}

	/**
	 * Sets {@link #customerCode} prop value to argument value.
	 * @param customerCode object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setCustomerCode(java.lang.String customerCode) {
		this.customerCode = customerCode;
	}

	@Override
	public String toString() {
		StringBuilder strb = new StringBuilder();
		strb.append("{");
		strb.append("\"benefit-key\":");
		// A null String appends the bare text null, while a set value is wrapped in double quotes
		// as it is.
		strb.append(benefitKey == null ? null : "\"" + benefitKey + "\"");
		strb.append(",\"benefit-value\":");
		strb.append(benefitValue == null ? null : "\"" + benefitValue + "\"");
		strb.append(",\"benefit-type\":");
		strb.append(benefitType == null ? null : "\"" + benefitType + "\"");
		strb.append(",\"campaign-code\":");
		strb.append(campaignCode == null ? null : "\"" + campaignCode + "\"");
		strb.append(",\"customer-code\":");
		strb.append(customerCode == null ? null : "\"" + customerCode + "\"");
		strb.append(",\"is-condition-modification\":");
		// The flags print unquoted as true, false or null.
		strb.append(conditionModification);
		strb.append(",\"is-relative-modification\":");
		strb.append(relativeModification);
		strb.append("}");
		return strb.toString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This write order defines the Parcel layout and must match the Parcel constructor field
		// for field.
		ParcelUtil.writeObject(out, benefitKey);
		ParcelUtil.writeObject(out, benefitValue);
		ParcelUtil.writeObject(out, benefitType);
		ParcelUtil.writeObject(out, campaignCode);
		ParcelUtil.writeObject(out, customerCode);
		ParcelUtil.writeObject(out, conditionModification);
		ParcelUtil.writeObject(out, relativeModification);
	}

	/**
	 * Creator constant used by system Classloader for Parcel Serialization.
	 */
	public static final Parcelable.Creator CREATOR = new BenefitsDictionaryCreator();
}
