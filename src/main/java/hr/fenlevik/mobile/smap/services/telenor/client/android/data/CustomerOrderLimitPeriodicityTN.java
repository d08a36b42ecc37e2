/*
 * Holds a custom limit period as a type string plus an Integer multiplicity, parcels both values,
 * and sorts by them. compareTo ranks first by type and then by value, through a null-aware helper.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CustomerOrderLimitPeriodicityTN implements IDataObject, Comparable<CustomerOrderLimitPeriodicityTN>
{
	// CREATOR
	public static final Parcelable.Creator CREATOR = new CustomerOrderLimitPeriodicityTNCreator();
	
	private String periodType = null;
	private Integer periodValue = null;

	// CONSTRUCTORS
	public CustomerOrderLimitPeriodicityTN() 
	{
	}

	public CustomerOrderLimitPeriodicityTN(Parcel p) 
	{

		this.periodType = (String) ParcelUtil.readObject(p);
		this.periodValue = (Integer) ParcelUtil.readObject(p);
	}

	// METHODS
	/**
	 * 
	 * @param periodValue Multiplicity
	 */
	public final void setPeriodValue(Integer periodValue) {
		this.periodValue = periodValue;
	}

	public final String getPeriodType() {
		return periodType;
	}

	/**
	 * 
	 * @param periodType Periodicity
	 */
	public final void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	public final Integer getPeriodValue() {
		return periodValue;
	}

	/**
	 * Orders by period type, then by multiplicity. An unset value sorts before a set one.
	 */
	@Override
	public int compareTo(CustomerOrderLimitPeriodicityTN other) {
		// other must not be null: reading other.periodType would throw NullPointerException.
		int result = compare(periodType, other.periodType);
		return result != 0 ? result : compare(periodValue, other.periodValue);
	}

	private static <T extends Comparable<T>> int compare(T a, T b) {
		if (a == null || b == null) {
			// Examples: compare(null, null) is 0, compare(null, 5) is -1 and compare(5, null) is
			// 1. With both values set, ("A", "B") follows String.compareTo and gives a negative
			// result.
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		return a.compareTo(b);
	}

	@Override
	public int describeContents() 
	{
		return 0;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		builder.append("{");
		builder.append("\"" + "period-type" + "\":");
		builder.append((this.periodType != null) ? ("\"" + this.periodType + "\"") : null);
		builder.append("," + "\"" + "period-value" + "\":");
		// The Integer prints unquoted, and an unset value prints as null.
		builder.append(this.periodValue);
		builder.append("}");

		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel p, int flags) 
	{

		// Same order as the Parcel constructor reads: type first, value second.
		ParcelUtil.writeObject(p, this.periodType);
		ParcelUtil.writeObject(p, this.periodValue);
	}

}
