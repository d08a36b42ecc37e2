/*
 * Holds a limit order and moves it across Parcels and into JSON-shaped text. It covers the
 * periodicity type, an optional custom periodicity, kind, amount, count, switch-off and reset
 * flags, channel and a temporary flag. The Parcel constructor reads the nine values in the order
 * writeToParcel writes them, so the two must change together. toString prints the first seven
 * values; channel and temporary appear only in the parcel and have setters but no getters.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CustomerOrderLimitTN implements IDataObject
{
	// CREATOR
	public static final Parcelable.Creator CREATOR = new CustomerOrderLimitTNCreator();

	private String periodicityType = null;
	/**
	 * A nested object that is parcelled as one value and printed inline through its own toString;
	 * its ordering rules are in CustomerOrderLimitPeriodicityTN.compareTo.
	 */
	private CustomerOrderLimitPeriodicityTN customLimitPeriodicity = null;
	private String kind = null;
	private CurrencyTN amount = null;
	private Integer count = null;
	private Boolean switchOff = null;
	private Boolean resetDefault = null;
	private String channel;
	private Boolean temporary;

	// CONSTRUCTORS
	public CustomerOrderLimitTN() 
	{
	}

	/**
	 * Any change to this order shifts every later field, since each read takes the next value in
	 * the stream.
	 */
	public CustomerOrderLimitTN(Parcel p) 
	{

		this.periodicityType = (String) ParcelUtil.readObject(p);
		this.customLimitPeriodicity = (CustomerOrderLimitPeriodicityTN) ParcelUtil.readObject(p);
		this.kind = (String) ParcelUtil.readObject(p);
		this.amount = (CurrencyTN) ParcelUtil.readObject(p);
		this.count = (Integer) ParcelUtil.readObject(p);
		this.switchOff = (Boolean) ParcelUtil.readObject(p);
		this.resetDefault = (Boolean) ParcelUtil.readObject(p);
		// channel and temporary come last, mirroring the final two writes.
		channel = (String) ParcelUtil.readObject(p);
		temporary = (Boolean) ParcelUtil.readObject(p);
	}

	// METHODS
	public final String getPeriodicityType()
	{
		return this.periodicityType;
	}

	/**
	 * 
	 * @param amount Maximum Amount
	 */
	public final void setAmount(CurrencyTN amount)
	{
		this.amount = amount;
	}

	/**
	 * 
	 * @param customLimitPeriodicity Custom Periodicity Details
	 */
	public final void setCustomLimitPeriodicity(CustomerOrderLimitPeriodicityTN customLimitPeriodicity)
	{
		this.customLimitPeriodicity = customLimitPeriodicity;
	}

	/**
	 * 
	 * @param switchOff Switch Off
	 */
	public final void setSwitchOff(Boolean switchOff)
	{
		this.switchOff = switchOff;
	}

	/**
	 * 
	 * @param count Maximum Count
	 */
	public final void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * 
	 * @param periodicityType Limit Periodicity
	 */
	public final void setPeriodicityType(String periodicityType) {
		this.periodicityType = periodicityType;
	}

	public final CustomerOrderLimitPeriodicityTN getCustomLimitPeriodicity() {
		return customLimitPeriodicity;
	}

	public final void setResetDefault(Boolean resetDefault) {
		this.resetDefault = resetDefault;
	}

	/**
	 * 
	 * @param kind Kind
	 */
	public final void setKind(String kind) {
		this.kind = kind;
	}

	public final String getKind() {
		return kind;
	}

	public final CurrencyTN getAmount() {
		return amount;
	}

	@Override
	public int describeContents() 
	{
		return 0;
	}

	public final Integer getCount() {
		return count;
	}

	public final Boolean getSwitchOff()
	{
		return this.switchOff;
	}

	public final Boolean getResetDefault()
	{
		return this.resetDefault;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		builder.append("{");
		builder.append("\"" + "periodicity-type" + "\":");
		builder.append((this.periodicityType != null) ? ("\"" + this.periodicityType + "\"") : null);
		builder.append("," + "\"" + "custom-limit-periodicity" + "\":");
		// A null periodicity prints as null; otherwise its own output is nested here, for example
		// {"period-type":"M","period-value":2}.
		builder.append(this.customLimitPeriodicity);
		builder.append("," + "\"" + "kind" + "\":");
		builder.append((this.kind != null) ? ("\"" + this.kind + "\"") : null);
		builder.append("," + "\"" + "amount" + "\":");
		builder.append(this.amount);
		builder.append("," + "\"" + "count" + "\":");
		// The count and the two Booleans print unquoted, for example "count":3,"switch-off":false.
		builder.append(this.count);
		builder.append("," + "\"" + "switch-off" + "\":");
		builder.append(this.switchOff);
		builder.append((",") + "\"" + "reset-default" + "\":");
		builder.append(this.resetDefault);
		// The object closes after reset-default, without channel or temporary.
		builder.append("}");

		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel p, int flags) 
	{

		// Nine writes matching the nine reads in the Parcel constructor; flags is not used.
		ParcelUtil.writeObject(p, this.periodicityType);
		ParcelUtil.writeObject(p, this.customLimitPeriodicity);
		ParcelUtil.writeObject(p, this.kind);
		ParcelUtil.writeObject(p, this.amount);
		ParcelUtil.writeObject(p, this.count);
		ParcelUtil.writeObject(p, this.switchOff);
		ParcelUtil.writeObject(p, this.resetDefault);
		ParcelUtil.writeObject(p, channel);
		ParcelUtil.writeObject(p, temporary);
	}


	public final void setChannel(String channel) {
		this.channel = channel;
	}

	public final void setTemporary(Boolean temporary) {
		this.temporary = temporary;
	}
}
