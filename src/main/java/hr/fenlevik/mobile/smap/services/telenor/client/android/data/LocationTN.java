/*
 * Holds a latitude and longitude as nullable Doubles, carries them across a Parcel in that order,
 * and prints them as JSON-like text with a fixed number of decimals.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * This class contains location (latitude and longitude)
 * 
 * 
 */
public class LocationTN implements IDataObject {

	// latitude
	private Double latitude;

	/**
	 * Latitude
	 * 
	 * 
	 */
	public final Double getLatitude() {
		return latitude;
	}

	/**
	 * Latitude
	 * 
	 * 
	 */
	public final void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	// longitude
	private Double longitude;

	/**
	 * Longitude
	 * 
	 * 
	 */
	public final Double getLongitude() {
		return longitude;
	}

	/**
	 * Longitude
	 * 
	 * 
	 */
	public final void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public LocationTN() {
		super();
	}

	public LocationTN(Parcel in) {
		latitude = ParcelUtil.<Double> readObject(in);
		longitude = ParcelUtil.<Double> readObject(in);
	}

	/**
	 * Either argument may be null, which toString then prints as null.
	 */
	public LocationTN(Double latitude, Double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder string = new StringBuilder();
		string.append("{");
		string.append("\"latitude\":");
		// Locale.US symbols keep the decimal separator a dot whatever the device locale, and the
		// pattern 0.00000000 forces exactly eight fraction digits. So 45.8 prints 45.80000000, 0.5
		// prints 0.50000000, and longer values are rounded half-even to eight digits.
		if (latitude != null) {
			DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
			DecimalFormat formatter = new DecimalFormat( "0.00000000", symbols );
			string.append(formatter.format(latitude));
		}
		else
			string.append("null");
		
		string.append(",\"longitude\":");
		// Uses the same formatting as latitude; a null coordinate prints as null instead of a
		// number.
		if (longitude != null) {
			DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
			DecimalFormat formatter = new DecimalFormat( "0.00000000", symbols );
			string.append(formatter.format(longitude));
		}
		else
			string.append("null");
		string.append("}");
		return string.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, latitude);
		ParcelUtil.writeObject(dest, longitude);
	}

	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new LocationTNCreator();
}
