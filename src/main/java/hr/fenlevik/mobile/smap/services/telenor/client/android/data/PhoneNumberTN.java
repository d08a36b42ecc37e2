/*
 * Holds a phone number split into country code, area code, local number and extension as strings.
 * The parts are set one by one, printed as JSON-style text, and passed through a Parcel in a fixed
 * field order.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PhoneNumberTN implements IDataObject {

	private String areaCode;
	private String countryPhoneCode;
	private String extension;
	private String localNumber;

	/**
	 * Only setters exist, so the parts leave the object through toString or the parcel alone.
	 */
	public final void setAreaCode(String val) {
		areaCode = val;
	}

	public final void setCountryPhoneCode(String val) {
		countryPhoneCode = val;
	}

	public final void setExtension(String val) {
		extension = val;
	}

	public final void setLocalNumber(String val) {
		localNumber = val;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// A null part prints as an unquoted null, and any other part is quoted unchanged.
		sb.append("\"area-code\":").append(this.areaCode != null ? "\"" + this.areaCode + "\"" : null);
		sb.append(",\"country-phone-code\":").append(this.countryPhoneCode != null ? "\"" + this.countryPhoneCode + "\"" : null);
		sb.append(",\"extension\":").append(this.extension != null ? "\"" + this.extension + "\"" : null);
		sb.append(",\"local-number\":").append(this.localNumber != null ? "\"" + this.localNumber + "\"" : null);
		sb.append("}");
		return sb.toString();
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The Parcel constructor reads the four parts in this same order, so both methods must change
	 * together.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, this.areaCode);
		ParcelUtil.writeObject(dest, this.countryPhoneCode);
		ParcelUtil.writeObject(dest, this.extension);
		ParcelUtil.writeObject(dest, this.localNumber);
	}

	public static final Parcelable.Creator CREATOR = new PhoneNumberTNCreator();

	/**
	 * A new instance has all four parts null until set.
	 */
	public PhoneNumberTN() {
		super();
	}

	public PhoneNumberTN(Parcel src) {
		this.areaCode = (String) ParcelUtil.readObject(src);
		this.countryPhoneCode = (String) ParcelUtil.readObject(src);
		this.extension = (String) ParcelUtil.readObject(src);
		this.localNumber = (String) ParcelUtil.readObject(src);
	}

}
