/*
 * Holds one localized string value with its own id, the id of its key and a language id, and
 * carries it across a Parcel. The parcel order is localizationStringId, keyId, languageId, value,
 * which differs from the order the fields are declared. The constructor and writeToParcel follow
 * that parcel order and must change together.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * This class contains a localized string value
 * 
 * 
 */
public class LocalizationStringTN implements IDataObject {

	// localization-string-id
	private Integer localizationStringId;

	/**
	 * Localization-string-id
	 * 
	 * 
	 */
	public final void setLocalizationStringId(Integer localizationStringId) {
		this.localizationStringId = localizationStringId;
	}

	// value
	private String value;

	/**
	 * Value
	 * 
	 * 
	 */
	public final void setValue(String value) {
		this.value = value;
	}

	// key-id
	private Integer keyId;

	/**
	 * Key-id
	 * 
	 * 
	 */
	public final void setKeyId(Integer keyId) {
		this.keyId = keyId;
	}

	// language-id
	private Integer languageId;

	/**
	 * Language-id
	 * 
	 * 
	 */
	public final void setLanguageId(Integer languageId) {
		this.languageId = languageId;
	}

	public LocalizationStringTN() {
		super();
	}

	/**
	 * Reads value last, even though it is declared second, to match writeToParcel; reading in
	 * declaration order would hand the keyId Integer to value.
	 */
	public LocalizationStringTN(Parcel in) {
		localizationStringId = ParcelUtil.<Integer> readObject(in);
		keyId = ParcelUtil.<Integer> readObject(in);
		languageId = ParcelUtil.<Integer> readObject(in);
		value = ParcelUtil.<String> readObject(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		// Ids print as plain numbers or null, and value is quoted only when non-null, for example
		// {"localization-string-id":5,"key-id":2,"language-id":1,"value":"x"}.
		StringBuilder string = new StringBuilder();
		string.append("{");

		string.append("\"localization-string-id\":").append(localizationStringId);

		string.append(",\"key-id\":").append(keyId);

		string.append(",\"language-id\":").append(languageId);

		string.append(",\"value\":").append(value != null ? "\"" + value + "\"" : value);

		string.append("}");
		return string.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, localizationStringId);
		ParcelUtil.writeObject(dest, keyId);
		ParcelUtil.writeObject(dest, languageId);
		ParcelUtil.writeObject(dest, value);
	}

	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new LocalizationStringTNCreator();
}
