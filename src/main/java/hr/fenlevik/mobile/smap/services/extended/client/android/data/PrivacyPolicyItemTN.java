/*
 * Holds one privacy policy entry as a link string and a description string. GDPRApprovalDetails
 * and GDPRApprovalDetailsTN each nest two of them. Both values pass through Parcels as link then
 * description. toString output is embedded inside the parent's JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.stub.IDataObject;

public class PrivacyPolicyItemTN implements IDataObject {

	private java.lang.String privacyPolicyLink;

	private java.lang.String privacyPolicyDescription;

	public PrivacyPolicyItemTN() {
	}

    public final void setPrivacyPolicyLink(String privacyPolicyLink) {
        this.privacyPolicyLink = privacyPolicyLink;
    }

    public final void setPrivacyPolicyDescription(String privacyPolicyDescription) {
        this.privacyPolicyDescription = privacyPolicyDescription;
    }

	/**
	 * Quotes each value unless it is null, so the result nests cleanly inside the parent's
	 * toString text.
	 */
	@Override
	public java.lang.String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"privacy-policy-link\":").append(this.privacyPolicyLink != null ? "\"" + this.privacyPolicyLink + "\"" : null);
		sb.append(",\"privacy-policy-description\":").append(this.privacyPolicyDescription != null ? "\"" + this.privacyPolicyDescription + "\"" : null);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Reads link then description, the order writeToParcel uses.
	 */
	public PrivacyPolicyItemTN(Parcel in) {
		this.privacyPolicyLink = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.privacyPolicyDescription = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.privacyPolicyLink);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.privacyPolicyDescription);
	}

	public static final Parcelable.Creator CREATOR = new PrivacyPolicyItemTNCreator();

}
