/*
 * Carries the same GDPR consent screen data as the single-image variant, but stores product images
 * as a list and offers getters for most fields. The image list is created lazily by
 * getProductImages, so toString and writeToParcel never meet a null list. In the parcel, the image
 * count and then the list itself sit between the description and the in-use flag. The Parcel
 * constructor reads everything back in the same order writeToParcel writes it, so both must change
 * together.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class GDPRApprovalDetailsTN implements IDataObject {

	private java.lang.String productId;

	private java.lang.String productName;

	private java.lang.String productDescription;

	/**
	 * A raw list of image strings. It stays null until getProductImages or the Parcel constructor
	 * creates it.
	 */
	private ArrayList productImages;

	private java.lang.Boolean inUse;

	private java.lang.Boolean gdprApproved;

	private PrivacyPolicyItemTN bankPrivacyPolicy;

	private PrivacyPolicyItemTN partnerPrivacyPolicy;

	private ToggleFieldListTN toggleFieldList;

	private TextboxFieldListTN textboxFieldList;

	private ActionFieldListTN actionFieldList;

	private ButtonTN button;

	public GDPRApprovalDetailsTN() {
	}

    /**
     * Among the fields, only productId, gdprApproved and the two privacy policies lack getters.
     */
    public final ButtonTN getButton() {
        return this.button;
    }

    public final void setButton(ButtonTN button) {
        this.button = button;
    }

    public final ActionFieldListTN getActionFieldList() {
        return this.actionFieldList;
    }

    public final void setActionFieldList(ActionFieldListTN actionFieldList) {
        this.actionFieldList = actionFieldList;
    }

    public final TextboxFieldListTN getTextboxFieldList() {
        return this.textboxFieldList;
    }

    public final void setTextboxFieldList(TextboxFieldListTN textboxFieldList) {
        this.textboxFieldList = textboxFieldList;
    }

    public final ToggleFieldListTN getToggleFieldList() {
        return this.toggleFieldList;
    }

    public final void setToggleFieldList(ToggleFieldListTN toggleFieldList) {
        this.toggleFieldList = toggleFieldList;
    }

    public final Boolean getInUse() {
        return this.inUse;
    }

    public final void setInUse(java.lang.Boolean inUse) {
        this.inUse = inUse;
    }

    public final void setPartnerPrivacyPolicy(PrivacyPolicyItemTN partnerPrivacyPolicy) {
        this.partnerPrivacyPolicy = partnerPrivacyPolicy;
    }

    public final void setBankPrivacyPolicy(PrivacyPolicyItemTN bankPrivacyPolicy) {
        this.bankPrivacyPolicy = bankPrivacyPolicy;
    }

    public final void setGdprApproved(Boolean gdprApproved) {
        this.gdprApproved = gdprApproved;
    }

    public final String getProductDescription() {
        return this.productDescription;
    }

    public final void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Creates an empty list on first use and returns the live list itself. Callers add images by
     * mutating the result, because no setter exists for this field.
     */
    public final ArrayList getProductImages() {
        if (this.productImages == null)
            this.productImages = new ArrayList<java.lang.String>();
        return this.productImages;
    }

	@Override
	public java.lang.String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"product-id\":").append(this.productId != null ? "\"" + this.productId + "\"" : null);
		sb.append(",\"product-name\":").append(this.productName != null ? "\"" + this.productName + "\"" : null);
		sb.append(",\"product-description\":").append(this.productDescription != null ? "\"" + this.productDescription + "\"" : null);
		// Goes through the getter, so calling toString creates the empty list as a side effect.
		// The list prints in ArrayList form, such as [a.png, b.png], without quoting its elements.
		sb.append(",\"product-image\":").append(getProductImages());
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
	 * Reads in the same order writeToParcel writes.
	 */
	public GDPRApprovalDetailsTN(Parcel in) {
		this.productId = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.productName = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.productDescription = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
		// The count serves only as the initial capacity. readList appends the elements themselves,
		// resolving their classes with this class's loader.
		java.lang.Integer productImagesCount = (java.lang.Integer) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.productImages = new ArrayList<java.lang.String>(productImagesCount);
		in.readList(this.productImages, getClass().getClassLoader());
		this.inUse = (java.lang.Boolean) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.gdprApproved = (java.lang.Boolean) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.bankPrivacyPolicy = (PrivacyPolicyItemTN) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.partnerPrivacyPolicy = (PrivacyPolicyItemTN) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.toggleFieldList = (ToggleFieldListTN) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.textboxFieldList = (TextboxFieldListTN) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.actionFieldList = (ActionFieldListTN) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.button = (ButtonTN) hr.telleza.android.serial.ParcelUtil.readObject(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.productId);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.productName);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.productDescription);
		// The size is written before the list so the reader can presize its ArrayList. writeList
		// then writes the elements.
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, java.lang.Integer.valueOf(getProductImages().size()));
		dest.writeList(getProductImages());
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
	 * The public static CREATOR field the Parcelable contract requires for rebuilding instances.
	 */
	public static final Parcelable.Creator CREATOR = new GDPRApprovalDetailsTNCreator();

}
