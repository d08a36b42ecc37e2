/*
 * Describes one country (names, codes, status, EU membership and IBAN settings) as nine nullable
 * fields that travel through an Android Parcel and print as JSON-style text. writeToParcel and the
 * Parcel constructor handle the fields in one fixed order: name, translationName, code, alpha2,
 * alpha3, countryStatus, euMember, ibanPrefix, ibanLength. Inserting or reordering a field on one
 * side only makes every later read take the wrong value or fail its cast.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CountryTN implements IDataObject {

	private String name;

	public final String getName() {
		return name;
	}

	/**
	 * Boxed so an unknown membership can stay null; toString then prints null rather than false.
	 */
	private Boolean euMember;

	public final void setEuMember(final Boolean euMember) {
		this.euMember = euMember;
	}

	private Integer ibanLength;

	public final void setIbanLength(final Integer ibanLength) {
		this.ibanLength = ibanLength;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	private String translationName;

	public final String getTranslationName() {
		return translationName;
	}

	public final void setTranslationName(final String translationName) {
		this.translationName = translationName;
	}

	private String code;

	public final String getCode() {
		return code;
	}

	public final void setCode(final String code) {
		this.code = code;
	}

	private String alpha2;

	public final void setAlpha2(final String alpha2) {
		this.alpha2 = alpha2;
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	private String alpha3;

	public final void setAlpha3(final String alpha3) {
		this.alpha3 = alpha3;
	}

	private String countryStatus;

	public final void setCountryStatus(final String countryStatus) {
		this.countryStatus = countryStatus;
	}

	private String ibanPrefix;

	public final void setIbanPrefix(final String ibanPrefix) {
		this.ibanPrefix = ibanPrefix;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// String fields are wrapped in double quotes unless null, in which case the bare word null
		// is appended; a code of HR gives "code":"HR".
		sb.append("{").append("\"name\":").append(null != name ? "\"" + name + "\"" : null);
		sb.append(",\"translation-name\":").append(null != translationName ? "\"" + translationName + "\"" : null);
		sb.append(",\"code\":").append(null != code ? "\"" + code + "\"" : null);
		sb.append(",\"alpha2\":").append(null != alpha2 ? "\"" + alpha2 + "\"" : null);
		sb.append(",\"alpha3\":").append(null != alpha3 ? "\"" + alpha3 + "\"" : null);
		sb.append(",\"country-status\":").append(null != countryStatus ? "\"" + countryStatus + "\"" : null);
		// Boolean and number fields are appended unquoted, e.g. true or 21, matching JSON literal
		// form.
		sb.append(",\"is-eu-member\":").append(euMember);
		sb.append(",\"iban-prefix\":").append(null != ibanPrefix ? "\"" + ibanPrefix + "\"" : null);
		sb.append(",\"iban-length\":").append(ibanLength);
		sb.append("}");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, name);
		ParcelUtil.writeObject(out, translationName);
		ParcelUtil.writeObject(out, code);
		ParcelUtil.writeObject(out, alpha2);
		ParcelUtil.writeObject(out, alpha3);
		ParcelUtil.writeObject(out, countryStatus);
		ParcelUtil.writeObject(out, euMember);
		ParcelUtil.writeObject(out, ibanPrefix);
		ParcelUtil.writeObject(out, ibanLength);
	}

	/**
	 * Creates a new instance based on specified {@link Parcel}.
	 */
	public CountryTN(Parcel in) {
		name = (String) ParcelUtil.readObject(in);
		translationName = (String) ParcelUtil.readObject(in);
		code = (String) ParcelUtil.readObject(in);
		alpha2 = (String) ParcelUtil.readObject(in);
		alpha3 = (String) ParcelUtil.readObject(in);
		countryStatus = (String) ParcelUtil.readObject(in);
		// Each cast must match the type written at the same position in writeToParcel; a mismatch
		// throws ClassCastException here.
		euMember = (Boolean) ParcelUtil.readObject(in);
		ibanPrefix = (String) ParcelUtil.readObject(in);
		ibanLength = (Integer) ParcelUtil.readObject(in);

	}

	/**
	 * Creates a new instance of this object.
	 */
	public CountryTN() {

	}

	/**
	 * Android locates this creator by the field name CREATOR when rebuilding a CountryTN from a
	 * parcel.
	 */
	public static final Parcelable.Creator CREATOR = new CountryTNCreator();
}
