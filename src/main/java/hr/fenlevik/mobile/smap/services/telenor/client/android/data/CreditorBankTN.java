/*
 * Holds a creditor bank's identity and location (name, SWIFT code, address, city, country code and
 * country name) as six nullable strings. An instance can be built empty and filled through
 * setters, built in one call with all six values, or rebuilt from an Android Parcel. writeToParcel
 * and the Parcel constructor handle the six strings in the same order, and toString prints them as
 * JSON-style text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CreditorBankTN implements IDataObject {

	private String bankName;

	public final String getBankName() {
		return bankName;
	}

	public final void setBankName(final String bankName) {
		this.bankName = bankName;
	}

	private String swiftCode;

	public final String getSwiftCode() {
		return swiftCode;
	}

	public final void setSwiftCode(final String swiftCode) {
		this.swiftCode = swiftCode;
	}

	private String address;

	public final String getAddress() {
		return address;
	}

	public final void setAddress(final String address) {
		this.address = address;
	}

	private String city;

	public final String getCity() {
		return city;
	}

	public final void setCity(final String city) {
		this.city = city;
	}

	/**
	 * Zero: no file descriptors are part of the parcelled data.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	private String countryCode;

	public final String getCountryCode() {
		return countryCode;
	}

	public final void setCountryCode(final String countryCode) {
		this.countryCode = countryCode;
	}

	private String countryName;

	public final String getCountryName() {
		return countryName;
	}

	public final void setCountryName(final String countryName) {
		this.countryName = countryName;
	}

	public CreditorBankTN() {

	}

	/**
	 * Positional: all six arguments are Strings, so swapping two, such as city and address,
	 * compiles without error and stores them under the wrong fields.
	 */
	public CreditorBankTN(String bankName, String swiftCode, String address, String city, String countryCode, String countryName) {
		this.bankName = bankName;
		this.swiftCode = swiftCode;
		this.address = address;
		this.city = city;
		this.countryCode = countryCode;
		this.countryName = countryName;
	}	

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Each value is quoted when present and printed as bare null when absent; a city of Zagreb
		// gives "city":"Zagreb".
		sb.append("{").append("\"bank-name\":").append(null != bankName ? "\"" + bankName + "\"" : null);
		sb.append(",\"swift-code\":").append(null != swiftCode ? "\"" + swiftCode + "\"" : null);
		sb.append(",\"address\":").append(null != address ? "\"" + address + "\"" : null);
		sb.append(",\"city\":").append(null != city ? "\"" + city + "\"" : null);
		sb.append(",\"country-code\":").append(null != countryCode ? "\"" + countryCode + "\"" : null);
		sb.append(",\"country-name\":").append(null != countryName ? "\"" + countryName + "\"" : null);
		sb.append("}");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This order is the wire format: the Parcel constructor reads the same six strings back in
		// this sequence, so both must change together.
		ParcelUtil.writeObject(out, bankName);
		ParcelUtil.writeObject(out, swiftCode);
		ParcelUtil.writeObject(out, address);
		ParcelUtil.writeObject(out, city);
		ParcelUtil.writeObject(out, countryCode);
		ParcelUtil.writeObject(out, countryName);
	}

	/**
	 * Creates a new instance based on specified {@link Parcel}.
	 */
	public CreditorBankTN(Parcel in) {
		bankName = (String) ParcelUtil.readObject(in);
		swiftCode = (String) ParcelUtil.readObject(in);
		address = (String) ParcelUtil.readObject(in);
		city = (String) ParcelUtil.readObject(in);
		countryCode = (String) ParcelUtil.readObject(in);
		countryName = (String) ParcelUtil.readObject(in);

	}

	/**
	 * Android uses the CREATOR field to rebuild CreditorBankTN instances from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new CreditorBankTNCreator();
}
