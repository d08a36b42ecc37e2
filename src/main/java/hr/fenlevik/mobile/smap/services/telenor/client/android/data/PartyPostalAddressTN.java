/*
 * Holds a postal address as eleven Strings, from country and locality down to apartment, floor and
 * several codes. It travels across Android Parcels: writeToParcel writes the fields in declaration
 * order through ParcelUtil, and the Parcel constructor reads them back in that order. toString
 * emits JSON-like text with hyphenated keys.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PartyPostalAddressTN implements IDataObject {
	
	/**
	 * All eleven fields are Strings, so no cast in the Parcel constructor catches a misordered
	 * read. Only field order keeps the values in place.
	 */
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

	public PartyPostalAddressTN()
	{	
		
	}
	
    public PartyPostalAddressTN(Parcel in)
    {
    	// This sequence must match writeToParcel line for line. An extra, missing or swapped read
    	// shifts every later value into the wrong field without any error.
    	countryName = (String) ParcelUtil.readObject (in);
    	localityName = (String) ParcelUtil.readObject (in);
    	street = (String) ParcelUtil.readObject (in);
    	streetNumber = (String) ParcelUtil.readObject (in);
    	apartment = (String) ParcelUtil.readObject (in);
    	addressCode = (String) ParcelUtil.readObject (in);
    	floor = (String) ParcelUtil.readObject (in);
    	municipality = (String) ParcelUtil.readObject (in);
    	postalCode = (String) ParcelUtil.readObject (in);
    	localityCode = (String) ParcelUtil.readObject (in);
    	streetCode = (String) ParcelUtil.readObject (in);
    }

    /**
     * The parameters follow the same order as the fields and the parcel layout. Because all of
     * them are Strings, a caller that passes two arguments in the wrong order still compiles.
     */
    public PartyPostalAddressTN(String countryName, String localityName, String street, String streetNumber,
    		String apartment, String addressCode, String floor, String municipality, String postalCode,
    		String localityCode, String streetCode)
    {
    	this.countryName = countryName;
    	this.localityName = localityName;
    	this.street = street;
    	this.streetNumber = streetNumber;
    	this.apartment = apartment;
    	this.addressCode = addressCode;
    	this.floor = floor;
    	this.municipality = municipality;
    	this.postalCode = postalCode;
    	this.localityCode = localityCode;
    	this.streetCode = streetCode;
    }

    @SuppressWarnings("unused")
	public final String getCountryName() {
    	return countryName;
    }

    @SuppressWarnings("unused")
	public final void setCountryName(String countryName) {
    	this.countryName = countryName;
    }

    public final String getLocalityName() {
    	return localityName;
    }

    @SuppressWarnings("unused")
	public final void setLocalityName(String localityName) {
    	this.localityName = localityName;
    }

    public final String getStreet() {
    	return street;
    }

    @SuppressWarnings("unused")
	public final void setStreet(String street) {
    	this.street = street;
    }

    public final String getStreetNumber() {
    	return streetNumber;
    }

    @SuppressWarnings("unused")
	public final void setStreetNumber(String streetNumber) {
    	this.streetNumber = streetNumber;
    }

    @Override
	public int describeContents() {
		return 0;
	}

    @SuppressWarnings("unused")
	public final String getApartment() {
    	return apartment;
    }

    @SuppressWarnings("unused")
	public final void setApartment(String apartment) {
    	this.apartment = apartment;
    }

    @SuppressWarnings("unused")
	public final String getAddressCode() {
    	return addressCode;
    }

    @SuppressWarnings("unused")
	public final void setAddressCode(String addressCode) {
    	this.addressCode = addressCode;
    }

    @SuppressWarnings("unused")
	public final String getMunicipality() {
    	return municipality;
    }

    @SuppressWarnings("unused")
	public final void setFloor(String floor) {
    	this.floor = floor;
    }

    @SuppressWarnings("unused")
	public final String getPostalCode() {
    	return postalCode;
    }

    public final void setMunicipality(String municipality) {
    	this.municipality = municipality;
    }

    public final String getLocalityCode() {
    	return localityCode;
    }

    @SuppressWarnings("unused")
	public final void setPostalCode(String postalCode) {
    	this.postalCode = postalCode;
    }

    @SuppressWarnings("unused")
	public final void setLocalityCode(String localityCode) {
    	this.localityCode = localityCode;
    }

    @SuppressWarnings("unused")
	public final void setStreetCode(String streetCode) {
    	this.streetCode = streetCode;
    }
    
	@Override
	public String toString()
    {
    	// Each non-null field is wrapped in quotes, and each null field becomes the bare word
    	// null. For example, street "Ilica" with number "1" and all else null gives
    	// {"country-name":null,"locality-name":null,"street":"Ilica","street-number":"1",...,"street-code":null}.
    	return 
    	"{"+
    		"\"country-name\":"+(countryName!=null?"\""+countryName+"\"":null)+
    		",\"locality-name\":"+(localityName!=null?"\""+localityName+"\"":null)+
    		",\"street\":"+(street!=null?"\""+street+"\"":null)+
    		",\"street-number\":"+(streetNumber!=null?"\""+streetNumber+"\"":null)+
    		",\"apartment\":"+(apartment!=null?"\""+apartment+"\"":null)+
    		",\"address-code\":"+(addressCode!=null?"\""+addressCode+"\"":null)+
    		",\"floor\":"+(floor!=null?"\""+floor+"\"":null)+
    		",\"municipality\":"+(municipality!=null?"\""+municipality+"\"":null)+
    		",\"postal-code\":"+(postalCode!=null?"\""+postalCode+"\"":null)+
    		",\"locality-code\":"+(localityCode!=null?"\""+localityCode+"\"":null)+
    		",\"street-code\":"+(streetCode!=null?"\""+streetCode+"\"":null)+
    	"}";
    }

	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		// This write order is the layout the Parcel constructor relies on. New fields belong at
		// the same position in both places.
		ParcelUtil.writeObject (out, countryName); 
		ParcelUtil.writeObject (out, localityName); 
		ParcelUtil.writeObject (out, street); 
		ParcelUtil.writeObject (out, streetNumber); 
		ParcelUtil.writeObject (out, apartment); 
		ParcelUtil.writeObject (out, addressCode); 
		ParcelUtil.writeObject (out, floor); 
		ParcelUtil.writeObject (out, municipality); 
		ParcelUtil.writeObject (out, postalCode); 
		ParcelUtil.writeObject (out, localityCode); 
		ParcelUtil.writeObject (out, streetCode);
	}
		
	/**
	 * Android locates this field by the name CREATOR when it recreates the address from a Parcel.
	 */
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new PartyPostalAddressTNCreator();
    
}
