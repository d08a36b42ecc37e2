/*
 * Holds a range between a minimal and a maximal time period, each an amount plus a unit-of-time
 * text, and carries it between Android components as a Parcelable. Values are stored as given,
 * with no check that the minimum lies below the maximum or that the units match. The Parcel
 * constructor and writeToParcel walk the four fields in the same order.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Class which wraps information about period range.
 *
 */
public class SimpleTimeRangeTN implements IDataObject {

	private Integer minimalPeriod;
	
	private String minimalUnitOfTime;
	
	private Integer maximalPeriod;
	
	private String maximalUnitOfTime;
	
	public static final Parcelable.Creator<SimpleTimeRangeTN> CREATOR = new SimpleTimeRangeTNCreator();

	public SimpleTimeRangeTN() {
		
	}
	
	/**
	 * The order must stay identical to writeToParcel: minimal period, minimal unit, maximal
	 * period, maximal unit. A swap would mix up the bounds without any error.
	 */
	public SimpleTimeRangeTN(Parcel in) {
		minimalPeriod = ParcelUtil.readObject(in);
		minimalUnitOfTime = ParcelUtil.readObject(in);
		maximalPeriod = ParcelUtil.readObject(in);
		maximalUnitOfTime = ParcelUtil.readObject(in);
	}
	
	public final void setMinimalPeriod(Integer minimalPeriod) {
		this.minimalPeriod = minimalPeriod;
	}

	public final void setMinimalUnitOfTime(String minimalUnitOfTime) {
		this.minimalUnitOfTime = minimalUnitOfTime;
	}

	public final void setMaximalPeriod(Integer maximalPeriod) {
		this.maximalPeriod = maximalPeriod;
	}

	public final void setMaximalUnitOfTime(String maximalUnitOfTime) {
		this.maximalUnitOfTime = maximalUnitOfTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@SuppressWarnings("boxing")
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// Period amounts print unquoted, so null shows as null, while unit texts are quoted only
		// when present.
		sb.append("\"minimal-period\":").append(minimalPeriod);
		sb.append(",\"minimal-unit-of-time\":"); if(minimalUnitOfTime != null) sb.append("\"").append(minimalUnitOfTime).append("\""); else sb.append("null"); // String
		sb.append(",\"maximal-period\":").append(maximalPeriod);
		sb.append(",\"maximal-unit-of-time\":"); if(maximalUnitOfTime != null) sb.append("\"").append(maximalUnitOfTime).append("\""); else sb.append("null"); // String
		sb.append("}");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the order the Parcel constructor reads them back.
		ParcelUtil.writeObject(dest, minimalPeriod);
		ParcelUtil.writeObject(dest, minimalUnitOfTime);
		ParcelUtil.writeObject(dest, maximalPeriod);
		ParcelUtil.writeObject(dest, maximalUnitOfTime);
	}
	
}
