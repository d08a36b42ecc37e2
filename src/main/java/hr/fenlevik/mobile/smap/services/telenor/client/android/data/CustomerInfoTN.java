/*
 * Holds a customer number, full name and uri as an Android Parcelable with setters only. The three
 * strings are written and read back in the same fixed order, and toString renders them as
 * JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CustomerInfoTN implements IDataObject 
{
	public CustomerInfoTN()
	{
		
	}

	/**
	Customer number
	*/
	private java.lang.String customerNumber;

	public final void setCustomerNumber(final java.lang.String value)
	{
		this.customerNumber = value;
	}

	/**
	Full name of customer
	*/
	private java.lang.String name;

	public final void setName(final java.lang.String value)
	{
		this.name = value;
	}

	private java.lang.String uri;

	public final void setUri(final java.lang.String value)
	{
		this.uri = value;
	}

	public int describeContents()
	{
		return 0;
	}

	public String toString()
	{
		// Each set value is wrapped in quotes, while an unset one prints as bare null; a
		// customerNumber of "42" with the rest unset gives
		// {"customer-number":"42","name":null,"uri":null}.
		return "{" + "\"customer-number\":" + (this.customerNumber != null ? "\"" + this.customerNumber + "\"" : null) + "" + ",\"name\":" + (this.name != null ? "\"" + this.name + "\"" : null) + "" + ",\"uri\":" + (this.uri != null ? "\"" + this.uri + "\"" : null) + "" + "}";
	}

	public void writeToParcel(final android.os.Parcel parcel, final int flags)
	{
		ParcelUtil.writeObject(parcel, this.customerNumber);
		ParcelUtil.writeObject(parcel, this.name);
		ParcelUtil.writeObject(parcel, this.uri);
	}

	/**
	 * The field order must match writeToParcel exactly, since values are taken from the Parcel by
	 * position.
	 */
	public CustomerInfoTN(final android.os.Parcel parcel)
	{
		this.customerNumber = (java.lang.String)ParcelUtil.readObject(parcel);
		this.name = (java.lang.String)ParcelUtil.readObject(parcel);
		this.uri = (java.lang.String)ParcelUtil.readObject(parcel);
	}

	public static final Parcelable.Creator CREATOR = new CustomerInfoTNCreator();

}
