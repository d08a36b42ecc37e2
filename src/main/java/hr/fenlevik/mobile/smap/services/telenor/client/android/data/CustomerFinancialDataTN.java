/*
 * Carries one income record as an Android Parcelable: an id, a nullable currency amount, its
 * source text and an income-taxes flag. writeToParcel and the Parcel constructor handle these four
 * fields in the same order, and the two must stay in step.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CustomerFinancialDataTN implements IDataObject 
{
	public CustomerFinancialDataTN()
	{
		
	}

	private java.lang.String recordId;

	public final void setRecordId(final java.lang.String value)
	{
		this.recordId = value;
	}

	/**
	Regular income amount
	*/
	private hr.fenlevik.mobile.smap.services.telenor.client.android.data.NullableCurrencyTN regularIncomeAmount;

	public final void setRegularIncomeAmount(final hr.fenlevik.mobile.smap.services.telenor.client.android.data.NullableCurrencyTN value)
	{
		this.regularIncomeAmount = value;
	}

	/**
	 Source of regular income
	*/
	private java.lang.String regularIncomeSource;

	public final void setRegularIncomeSource(final java.lang.String value)
	{
		this.regularIncomeSource = value;
	}

	private java.lang.Boolean incomeTaxes;

	public final void setIncomeTaxes(final java.lang.Boolean value)
	{
		this.incomeTaxes = value;
	}

	public int describeContents()
	{
		return 0;
	}

	public String toString()
	{
		// The quoted fields print a bare null when unset; incomeTaxes is a Boolean concatenated
		// directly, giving true, false or null without quotes, and the amount contributes its own
		// toString output.
		return "{" + "\"id\":" + (this.recordId != null ? "\"" + this.recordId + "\"" : null) + "" + ",\"regular-income-amount\":" + this.regularIncomeAmount + "" + ",\"regular-income-source\":" + (this.regularIncomeSource != null ? "\"" + this.regularIncomeSource + "\"" : null) + "" + ",\"income-taxes\":" + this.incomeTaxes + "" + "}";
	}

	public void writeToParcel(final android.os.Parcel parcel, final int flags)
	{
		ParcelUtil.writeObject(parcel, this.recordId);
		ParcelUtil.writeObject(parcel, this.regularIncomeAmount);
		ParcelUtil.writeObject(parcel, this.regularIncomeSource);
		ParcelUtil.writeObject(parcel, this.incomeTaxes);
	}

	/**
	 * Reads the four values in the order writeToParcel wrote them; instances also appear as
	 * elements of CustomerDataTN's financial-data list, whose reader casts each element to this
	 * class.
	 */
	public CustomerFinancialDataTN(final android.os.Parcel parcel)
	{
		this.recordId = (java.lang.String)ParcelUtil.readObject(parcel);
		this.regularIncomeAmount = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.NullableCurrencyTN)ParcelUtil.readObject(parcel);
		this.regularIncomeSource = (java.lang.String)ParcelUtil.readObject(parcel);
		this.incomeTaxes = (java.lang.Boolean)ParcelUtil.readObject(parcel);
	}

	public static final Parcelable.Creator CREATOR = new CustomerFinancialDataTNCreator();

}
