/*
 * Holds a detailed postal address as eleven nullable strings, each with a plain getter and setter.
 * The fields cover country and locality names, street and street number, apartment, floor,
 * municipality, postal code and three codes. Values travel between Android components through
 * writeToParcel and the Parcel constructor, which must handle the fields in the same order.
 * toString renders the fields as JSON-like text with hyphenated keys. Only an empty constructor
 * exists, so fields are filled through setters or read from a parcel.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/*
 * Class representing Postal_Address data object.
 */
public class Postal_AddressTN implements IDataObject
{
	private String countryName;
	private String localityName;
	private String street;
	private String streetNumber;
	private String apartment;
	private String addressCode;
	private String floor;
	private String municipality;
	private String postalCode;
	private String localityCode;
	private String streetCode;

		
	/**
	 * Leaves every field null until a setter or the Parcel constructor fills it.
	 */
	public Postal_AddressTN()
	{
	}
	
	public final String getCountryName()
	{
		return countryName;
	}
	
	public final void setCountryName(String countryName)
	{
		this.countryName = countryName;
	}

	public final String getLocalityName()
	{
		return localityName;
	}
	
	public final void setLocalityName(String localityName)
	{
		this.localityName = localityName;
	}

	public final String getStreet()
	{
		return street;
	}
	
	public final void setStreet(String street)
	{
		this.street = street;
	}

	public final String getStreetNumber()
	{
		return streetNumber;
	}
	
	public final void setStreetNumber(String streetNumber)
	{
		this.streetNumber = streetNumber;
	}

	public final String getApartment()
	{
		return apartment;
	}
	
	public final void setApartment(String apartment)
	{
		this.apartment = apartment;
	}

	public final String getAddressCode()
	{
		return addressCode;
	}
	
	public final void setAddressCode(String addressCode)
	{
		this.addressCode = addressCode;
	}

	public final String getFloor()
	{
		return floor;
	}
	
	public final void setFloor(String floor)
	{
		this.floor = floor;
	}

	public final String getMunicipality()
	{
		return municipality;
	}
	
	public final void setMunicipality(String municipality)
	{
		this.municipality = municipality;
	}

	public final String getPostalCode()
	{
		return postalCode;
	}
	
	public final void setPostalCode(String postalCode)
	{
		this.postalCode = postalCode;
	}

	public final String getLocalityCode()
	{
		return localityCode;
	}
	
	public final void setLocalityCode(String localityCode)
	{
		this.localityCode = localityCode;
	}

	public final String getStreetCode()
	{
		return streetCode;
	}
	
	public final void setStreetCode(String streetCode)
	{
		this.streetCode = streetCode;
	}

	/**
	 * Keys follow the order in which the fields are declared. A set field becomes a quoted string;
	 * for example, floor "3" gives "floor":"3", while an unset floor gives "floor":null. The
	 * result is a single line framed by braces.
	 */
	@Override
	public String toString()
	{
		StringBuilder val = new StringBuilder();
		String separator = "";

		val.append("{");
		
		val.append("\"country-name\":");
		val.append((countryName != null) ? ("\"" + countryName + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"locality-name\":");
		val.append((localityName != null) ? ("\"" + localityName + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"street\":");
		val.append((street != null) ? ("\"" + street + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"street-number\":");
		val.append((streetNumber != null) ? ("\"" + streetNumber + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"apartment\":");
		val.append((apartment != null) ? ("\"" + apartment + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"address-code\":");
		val.append((addressCode != null) ? ("\"" + addressCode + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"floor\":");
		val.append((floor != null) ? ("\"" + floor + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"municipality\":");
		val.append((municipality != null) ? ("\"" + municipality + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"postal-code\":");
		val.append((postalCode != null) ? ("\"" + postalCode + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"locality-code\":");
		val.append((localityCode != null) ? ("\"" + localityCode + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"street-code\":");
		val.append((streetCode != null) ? ("\"" + streetCode + "\"") : (null));

		val.append("}");

		return val.toString();
	}

	/**
	 * The creator instance is exposed under the CREATOR name, which Android requires for
	 * rebuilding instances from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new PostalAddressVariantTNCreator();

	/**
	 * Reads the eleven values in the order writeToParcel wrote them. Adding or moving a field on
	 * only one side shifts every later value into the wrong field.
	 */
	public Postal_AddressTN(Parcel src)
	{
		countryName = (String) ParcelUtil.readObject(src);
		localityName = (String) ParcelUtil.readObject(src);
		street = (String) ParcelUtil.readObject(src);
		streetNumber = (String) ParcelUtil.readObject(src);
		apartment = (String) ParcelUtil.readObject(src);
		addressCode = (String) ParcelUtil.readObject(src);
		floor = (String) ParcelUtil.readObject(src);
		municipality = (String) ParcelUtil.readObject(src);
		postalCode = (String) ParcelUtil.readObject(src);
		localityCode = (String) ParcelUtil.readObject(src);
		streetCode = (String) ParcelUtil.readObject(src);
	}
	
	/**
	 * No file descriptors are written, so 0 is returned.
	 */
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * Each field is written whole, nulls included, through ParcelUtil. A new field here needs a
	 * matching read at the same position in the Parcel constructor.
	 */
	public void writeToParcel(Parcel dest, int flags)
	{
		ParcelUtil.writeObject(dest, countryName);
		ParcelUtil.writeObject(dest, localityName);
		ParcelUtil.writeObject(dest, street);
		ParcelUtil.writeObject(dest, streetNumber);
		ParcelUtil.writeObject(dest, apartment);
		ParcelUtil.writeObject(dest, addressCode);
		ParcelUtil.writeObject(dest, floor);
		ParcelUtil.writeObject(dest, municipality);
		ParcelUtil.writeObject(dest, postalCode);
		ParcelUtil.writeObject(dest, localityCode);
		ParcelUtil.writeObject(dest, streetCode);
	}
}
