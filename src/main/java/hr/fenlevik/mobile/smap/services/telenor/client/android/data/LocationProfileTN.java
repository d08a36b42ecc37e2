/*
 * Wraps a single locationTags string, carries it across a Parcel as one value, and gives one-key
 * JSON-like text from toString.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * This class contains definition of location profile
 * 
 * 
 */
public class LocationProfileTN implements IDataObject {

	// location-tags
	private String locationTags;

	/**
	 * Location tags
	 * 
	 * 
	 */
	public final String getLocationTags() {
		return locationTags;
	}

	/**
	 * Location tags
	 * 
	 * 
	 */
	public final void setLocationTags(String locationTags) {
		this.locationTags = locationTags;
	}

	public LocationProfileTN() {
		super();
	}

	public LocationProfileTN(Parcel in) {
		locationTags = ParcelUtil.<String> readObject(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder string = new StringBuilder();
		string.append("{");

		// The value is quoted only when non-null, giving {"location-tags":"x"} or
		// {"location-tags":null}.
		string.append("\"location-tags\":").append(locationTags != null ? "\""	+ locationTags + "\"" : locationTags);

		string.append("}");
		return string.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, locationTags);
	}

	/**
	 * Android rebuilds the object from a Parcel through this public static CREATOR field.
	 */
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new LocationProfileTNCreator();
}
