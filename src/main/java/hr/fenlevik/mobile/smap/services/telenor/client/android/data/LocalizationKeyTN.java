/*
 * Holds a localization key (a numeric id, a name and a list of LocalizationStringTN values) and
 * carries it across a Parcel. The Parcel constructor reads the id, the name, then an Integer count
 * followed by that many strings, the order writeToParcel writes them. toString and writeToParcel
 * both use getLocalizationStringList, which supplies an empty list in place of null, so a missing
 * list becomes a count of 0.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * This class contains information for localization key
 * 
 * 
 */
public class LocalizationKeyTN implements IDataObject {

	// localization-key-id
	private Integer localizationKeyId;

	/**
	 * Localization key id
	 * 
	 * 
	 */
	public final void setLocalizationKeyId(Integer localizationKeyId) {
		this.localizationKeyId = localizationKeyId;
	}

	// name
	private String name;

	/**
	 * Name
	 * 
	 * 
	 */
	public final void setName(String name) {
		this.name = name;
	}

	// localization-string-list
	private ArrayList localizationStringList;

	/**
	 * Localization-string-list
	 * 
	 * 
	 */
	public final void setLocalizationStringList(ArrayList localizationStringList) {
		this.localizationStringList = localizationStringList;
	}

	/**
	 * @see LocalizationStringTN
	 * 
	 * 
	 */
	public final ArrayList getLocalizationStringList() {

		// Stores an empty list in place of null, so callers can add to it directly and a key with
		// no strings writes a count of 0.
		if (localizationStringList == null)
			localizationStringList = new ArrayList();
		return localizationStringList;
	}

	public LocalizationKeyTN() {
		super();
	}

	public LocalizationKeyTN(Parcel in) {
		int i;
		localizationKeyId = ParcelUtil.<Integer> readObject(in);
		name = ParcelUtil.<String> readObject(in);
		// The count is unboxed to int, so it must be a non-null Integer. A count of 3 makes the
		// loop read three elements and 0 leaves the list empty, while Class.cast passes nulls and
		// rejects other types with ClassCastException.
		i = ParcelUtil.<Integer> readObject(in);
		localizationStringList = new ArrayList(i);
		while (i-- > 0) {
			localizationStringList.add(LocalizationStringTN.class
					.cast(ParcelUtil.<LocalizationStringTN> readObject(in)));
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder string = new StringBuilder();
		string.append("{");

		string.append("\"localization-key-id\":").append(localizationKeyId);

		string.append(",\"name\":").append(
				name != null ? "\"" + name + "\"" : name);

		string.append(",\"localization-string-list\":").append(
				getLocalizationStringList());

		string.append("}");
		return string.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int i;
		ParcelUtil.writeObject(dest, localizationKeyId);
		ParcelUtil.writeObject(dest, name);
		ParcelUtil.writeObject(dest, Integer.valueOf(getLocalizationStringList()
				.size()));
		// Each element is cast to LocalizationStringTN, so a list set with any other type throws
		// ClassCastException mid-write.
		for (i = 0; i < getLocalizationStringList().size(); i++)
			ParcelUtil.writeObject(dest,
					((LocalizationStringTN) getLocalizationStringList().get(i)));
	}

	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new LocalizationKeyTNCreator();
}
