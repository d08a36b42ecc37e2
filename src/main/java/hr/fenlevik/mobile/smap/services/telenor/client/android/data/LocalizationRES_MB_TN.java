/*
 * Holds a name with two string values, sr and en, and carries them across a Parcel in the order
 * name, sr, en; the Parcel constructor and writeToParcel must share that order.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * This class contains translation for static strings in application 
 * 
 */
public class LocalizationRES_MB_TN implements IDataObject {

	private String name;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	private String sr;

	public final String getSr() {
		return sr;
	}

	public final void setSr(String sr) {
		this.sr = sr;
	}

	private String en;

	public final String getEn() {
		return en;
	}

	public final void setEn(String en) {
		this.en = en;
	}

	public LocalizationRES_MB_TN() {
		super();
	}

	public LocalizationRES_MB_TN(Parcel in) {
		name = ParcelUtil.<String> readObject(in);
		sr = ParcelUtil.<String> readObject(in);
		en = ParcelUtil.<String> readObject(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		// Non-null strings are wrapped in double quotes and nulls print bare, for example
		// {"name":"x","sr":null,"en":"y"}.
		StringBuilder string = new StringBuilder();
		string.append("{");

		string.append("\"name\":").append(
				name != null ? "\"" + name + "\"" : name);

		string.append(",\"sr\":").append(sr != null ? "\"" + sr + "\"" : sr);

		string.append(",\"en\":").append(en != null ? "\"" + en + "\"" : en);

		string.append("}");
		return string.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, name);
		ParcelUtil.writeObject(dest, sr);
		ParcelUtil.writeObject(dest, en);
	}

	/**
	 * Android rebuilds this class from a Parcel through this public static CREATOR field.
	 */
	public static final Parcelable.Creator CREATOR = new LocalizationResMbTNCreator();
}
