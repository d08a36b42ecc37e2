/*
 * Holds a payer's name, address, city and country code. It can be built empty, from a Parcel, or
 * from all four values at once, and it parcels and prints them in that one order. The Parcel
 * constructor must read exactly the four strings that writeToParcel writes, with the name first
 * and the country code last.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class DebtorTN implements IDataObject
{
	// CREATOR
	public static final Parcelable.Creator CREATOR = new DebtorTNCreator();

	private String name;
	private String address;
	private String city;
	private String countryCode;

	// CONSTRUCTORS
	public DebtorTN()
	{
	}

	public DebtorTN(Parcel p) 
	{
		this.name = (String) ParcelUtil.readObject(p);
		this.address = (String) ParcelUtil.readObject(p);
		this.city = (String) ParcelUtil.readObject(p);
		this.countryCode = (String) ParcelUtil.readObject(p);
	}

	/**
	 * Takes the four values in the same order they are parcelled and printed; any of them may be
	 * null.
	 */
	public DebtorTN(String name, String address, String city, String countryCode)
	{
		this.name = name;
		this.address = address;
		this.city = city;
		this.countryCode = countryCode;
	}

	public final String getName()
	{
		return this.name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final String getAddress()
	{
		return this.address;
	}

	public final void setAddress(String address)
	{
		this.address = address;
	}

	public final String getCity()
	{
		return this.city;
	}

	public final void setCity(String city)
	{
		this.city = city;
	}

	public final String getCountryCode()
	{
		return this.countryCode;
	}

	/**
	 *
	 * @param countryCode Debtor / Payer Country
	 */
	public final void setCountryCode(String countryCode)
	{
		this.countryCode = countryCode;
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
		builder.append("\"" + "name" + "\":");
		// Example with only the name and city set:
		// {"name":"N","address":null,"city":"K","country-code":null}.
		builder.append((this.name != null) ? ("\"" + this.name + "\"") : null);
		builder.append("," + "\"" + "address" + "\":");
		builder.append((this.address != null) ? ("\"" + this.address + "\"") : null);
		builder.append("," + "\"" + "city" + "\":");
		builder.append((this.city != null) ? ("\"" + this.city + "\"") : null);
		builder.append("," + "\"" + "country-code" + "\":");
		builder.append((this.countryCode != null) ? ("\"" + this.countryCode + "\"") : null);
		builder.append("}");

		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel p, int flags)
	{
		// Four writes matching the four reads in the Parcel constructor; flags is not used.
		ParcelUtil.writeObject(p, this.name);
		ParcelUtil.writeObject(p, this.address);
		ParcelUtil.writeObject(p, this.city);
		ParcelUtil.writeObject(p, this.countryCode);
	}

}
