/*
 * Holds a time period as an amount and a unit-of-time text, and carries it between Android
 * components as a Parcelable. The Parcel constructor reads period then unitOfTime, the same order
 * writeToParcel writes them. The two-argument constructor sets both values at once.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Class which wraps information about specific period.
 *
 */
public class SimpleTimePeriodTN implements IDataObject {

	private Integer period;
	
	private String unitOfTime;
	
	public static final Parcelable.Creator<SimpleTimePeriodTN> CREATOR = new SimpleTimePeriodTNCreator();

	public SimpleTimePeriodTN() {
		
	}
	
	/**
	 * Must mirror writeToParcel: period first, then unitOfTime.
	 */
	public SimpleTimePeriodTN(Parcel in) {
		period = ParcelUtil.readObject(in);
		unitOfTime = ParcelUtil.readObject(in);
	}
	
	/**
	 * Stores both values as given, with nulls allowed, since toString and parcelling accept null
	 * for either.
	 */
	public SimpleTimePeriodTN(Integer period, String unitOfTime) {
		this.period = period;
		this.unitOfTime = unitOfTime;
	}

	public final Integer getPeriod() {
		return period;
	}

	public final void setPeriod(Integer period) {
		this.period = period;
	}

	public final void setUnitOfTime(String unitOfTime) {
		this.unitOfTime = unitOfTime;
	}

	public final String getUnitOfTime() {
		return unitOfTime;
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
		// period is appended unquoted, so null prints as null, while unitOfTime is quoted only
		// when present.
		sb.append("\"period\":").append(period);
		sb.append(",\"unit-of-time\":"); if(unitOfTime != null) sb.append("\"").append(unitOfTime).append("\""); else sb.append("null"); // String
		sb.append("}");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, period);
		ParcelUtil.writeObject(dest, unitOfTime);
	}
	
}
