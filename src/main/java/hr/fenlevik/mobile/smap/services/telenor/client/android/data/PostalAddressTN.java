/*
 * Holds one postal address as five nullable strings and moves it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same fields in the same order:
 * street name, number, post code, town, country code. A parcel written by one is therefore read
 * back by the other. toString renders the fields as JSON-like text for display or logging.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/*
 * Class representing PostalAddress data object.
 */
public class PostalAddressTN implements IDataObject
{
	private String streetName;
	private String number;
	private String postCode;
	private String town;
	private String countryCode;

		
	public PostalAddressTN()
	{
	}

	/**
	 * Stores the arguments as given without checks, so any of them may be null.
	 */
	public PostalAddressTN(String streetName, String number, String postCode, String town, String countryCode)
	{
		this.streetName = streetName;
		this.number = number;
		this.postCode = postCode;
		this.town = town;
		this.countryCode = countryCode;
	}
	
	public final String getStreetName()
	{
		return streetName;
	}
	
	public final void setStreetName(String streetName)
	{
		this.streetName = streetName;
	}

	public final String getNumber()
	{
		return number;
	}
	
	public final void setNumber(String number)
	{
		this.number = number;
	}

	public final String getPostCode()
	{
		return postCode;
	}
	
	public final void setPostCode(String postCode)
	{
		this.postCode = postCode;
	}

	public final String getTown()
	{
		return town;
	}
	
	public final void setTown(String town)
	{
		this.town = town;
	}

	public final String getCountryCode()
	{
		return countryCode;
	}
	
	public final void setCountryCode(String value)
	{
		this.countryCode = value;
	}

	/**
	 * Each field is printed either as a quoted string or as the bare word null; for example, a
	 * null town gives "town":null. Values go inside the quotes as they are. The separator is set
	 * to a comma once and never reset, so every field after the first gets a leading comma.
	 */
	@Override
	public String toString()
	{
		StringBuilder val = new StringBuilder();
		String separator = "";

		val.append("{");
		
		val.append("\"street-name\":");
		val.append((streetName != null) ? ("\"" + streetName + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"number\":");
		val.append((number != null) ? ("\"" + number + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"post-code\":");
		val.append((postCode != null) ? ("\"" + postCode + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"town\":");
		val.append((town != null) ? ("\"" + town + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"country-code\":");
		val.append((countryCode != null) ? ("\"" + countryCode + "\"") : (null));

		val.append("}");

		return val.toString();
	}

	/**
	 * Android looks up a public static field named CREATOR to rebuild parcelled instances of this
	 * class.
	 */
	public static final Parcelable.Creator CREATOR = new PostalAddressTNCreator();

	/**
	 * Fields must be read in exactly the order writeToParcel writes them. If the order differs,
	 * values land in the wrong fields or a String cast fails.
	 */
	public PostalAddressTN(Parcel src)
	{
		streetName = (String) ParcelUtil.readObject(src);
		number = (String) ParcelUtil.readObject(src);
		postCode = (String) ParcelUtil.readObject(src);
		town = (String) ParcelUtil.readObject(src);
		countryCode = (String) ParcelUtil.readObject(src);
	}
	
	/**
	 * 0 means the parcel carries no file descriptors.
	 */
	public int describeContents()
	{
		return 0;
	}
	
	public void writeToParcel(Parcel dest, int flags)
	{
		ParcelUtil.writeObject(dest, streetName);
		ParcelUtil.writeObject(dest, number);
		ParcelUtil.writeObject(dest, postCode);
		ParcelUtil.writeObject(dest, town);
		ParcelUtil.writeObject(dest, countryCode);
	}
}
