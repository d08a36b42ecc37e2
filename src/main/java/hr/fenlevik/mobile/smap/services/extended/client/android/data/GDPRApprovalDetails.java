/*
 * Holds the data for one product's GDPR consent screen and carries it between Android components
 * as a Parcelable. The data covers product text, in-use and approval flags, two privacy policy
 * items, toggle, textbox and action field lists, and a button. Callers fill it through the
 * setters, and then writeToParcel writes all twelve fields in a fixed sequence. The Parcel
 * constructor reads them back in that same sequence, so the two lists must always be changed
 * together. toString renders the same fields as JSON-like text, and nested objects supply their
 * own text.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.stub.IDataObject;

/**
 * Has no getters, so the fields are read back only by toString and writeToParcel.
 */
public class GDPRApprovalDetails implements IDataObject {

	private java.lang.String productId;

	private java.lang.String productName;

	private java.lang.String productDescription;

	private java.lang.String productImage;

	/**
	 * A Boolean wrapper rather than a primitive, so an unset value stays null and toString prints
	 * it as a bare null.
	 */
	private java.lang.Boolean inUse;

	private java.lang.Boolean gdprApproved;

	private PrivacyPolicyItemTN bankPrivacyPolicy;

	private PrivacyPolicyItemTN partnerPrivacyPolicy;

	private ToggleFieldListTN toggleFieldList;

	private TextboxFieldListTN textboxFieldList;

	private ActionFieldListTN actionFieldList;

	private ButtonTN button;

	/**
	 * Leaves every field null until a setter or the Parcel constructor fills it.
	 */
	public GDPRApprovalDetails() {
	}

	public final void setActionFieldList(ActionFieldListTN actionFieldList) {
		this.actionFieldList = actionFieldList;
	}

	public final void setButton(ButtonTN button) {
		this.button = button;
	}

	public final void setBankPrivacyPolicy(PrivacyPolicyItemTN bankPrivacyPolicy) {
		this.bankPrivacyPolicy = bankPrivacyPolicy;
	}

	public final void setTextboxFieldList(TextboxFieldListTN textboxFieldList) {
		this.textboxFieldList = textboxFieldList;
	}

	public final void setToggleFieldList(ToggleFieldListTN toggleFieldList) {
		this.toggleFieldList = toggleFieldList;
	}

	public final void setInUse(java.lang.Boolean inUse) {
		this.inUse = inUse;
	}

	public final void setGdprApproved(java.lang.Boolean gdprApproved) {
		this.gdprApproved = gdprApproved;
	}

	public final void setPartnerPrivacyPolicy(PrivacyPolicyItemTN partnerPrivacyPolicy) {
		this.partnerPrivacyPolicy = partnerPrivacyPolicy;
	}

	public final void setProductId(java.lang.String productId) {
		this.productId = productId;
	}

	public final void setProductName(java.lang.String productName) {
		this.productName = productName;
	}

	public final void setProductDescription(java.lang.String productDescription) {
		this.productDescription = productDescription;
	}

	public final void setProductImage(java.lang.String productImage) {
		this.productImage = productImage;
	}

	/**
	 * Each String field is wrapped in double quotes when set and appended as a bare null
	 * otherwise; for example, productId "A1" gives "product-id":"A1", and null gives
	 * "product-id":null. Booleans and nested items are appended through their own toString. The
	 * two privacy policy keys use names that differ from the field names.
	 */
	@Override
	public java.lang.String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"product-id\":").append(this.productId != null ? "\"" + this.productId + "\"" : null);
		sb.append(",\"product-name\":").append(this.productName != null ? "\"" + this.productName + "\"" : null);
		sb.append(",\"product-description\":").append(this.productDescription != null ? "\"" + this.productDescription + "\"" : null);
		sb.append(",\"product-image\":").append(this.productImage != null ? "\"" + this.productImage + "\"" : null);
		sb.append(",\"in-use\":").append(this.inUse);
		sb.append(",\"gdpr-approved\":").append(this.gdprApproved);
		sb.append(",\"mobi-bank-privacy-policy\":").append(this.bankPrivacyPolicy);
		sb.append(",\"telenor-privacy-policy\":").append(this.partnerPrivacyPolicy);
		sb.append(",\"toggle-field-list\":").append(this.toggleFieldList);
		sb.append(",\"textbox-field-list\":").append(this.textboxFieldList);
		sb.append(",\"action-field-list\":").append(this.actionFieldList);
		sb.append(",\"button\":").append(this.button);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Reads the twelve values in exactly the order writeToParcel writes them. Each cast assumes
	 * the value at that position has that type, so a reordering on either side throws
	 * ClassCastException or assigns values to the wrong fields.
	 */
	public GDPRApprovalDetails(Parcel in) {
		this.productId = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.productName = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.productDescription = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.productImage = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.inUse = (java.lang.Boolean) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.gdprApproved = (java.lang.Boolean) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.bankPrivacyPolicy = (PrivacyPolicyItemTN) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.partnerPrivacyPolicy = (PrivacyPolicyItemTN) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.toggleFieldList = (ToggleFieldListTN) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.textboxFieldList = (TextboxFieldListTN) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.actionFieldList = (ActionFieldListTN) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.button = (ButtonTN) hr.telleza.android.serial.ParcelUtil.readObject(in);
	}

	/**
	 * Returns 0 because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is ignored. Fields are written in the order the Parcel constructor
	 * expects.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.productId);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.productName);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.productDescription);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.productImage);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.inUse);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.gdprApproved);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.bankPrivacyPolicy);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.partnerPrivacyPolicy);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.toggleFieldList);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.textboxFieldList);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.actionFieldList);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.button);
	}

	/**
	 * Android's Parcelable contract requires this public static CREATOR field, which the platform
	 * reads to rebuild instances.
	 */
	public static final Parcelable.Creator CREATOR = new GDPRApprovalDetailsCreator();

}
