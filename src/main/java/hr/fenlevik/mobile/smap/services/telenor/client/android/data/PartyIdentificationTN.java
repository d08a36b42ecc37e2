/*
 * Pairs a party's identification number with its kind, and passes the pair through Android Parcels
 * by writing both Strings with ParcelUtil and reading them back in the same order. toString prints
 * them as a two-key JSON-like object.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PartyIdentificationTN implements IDataObject {
	
	private String number; 
	private String kind;

	public PartyIdentificationTN()
	{	
		
	}
	
    public PartyIdentificationTN(Parcel in)
    {
    	// The number is read first and the kind second, matching writeToParcel. Swapping these
    	// lines would silently exchange the two values, because both are Strings.
    	number = (String) ParcelUtil.readObject (in);
    	kind = (String) ParcelUtil.readObject (in);
    }

    @SuppressWarnings("unused")
	public final String getNumber() {
    	return number;
    }

    @SuppressWarnings("unused")
	public final void setNumber(String number) {
    	this.number = number;
    }

    @SuppressWarnings("unused")
	public final void setKind(String kind) {
    	this.kind = kind;
    }
    
    @Override
	public int describeContents() {
		return 0;
	}
	
    @Override
	public String toString()
    {
    	// For example, number "123" with a null kind gives {"number":"123","kind":null}.
    	return 
    	"{"+
    		"\"number\":"+(number!=null?"\""+number+"\"":null)+
    		",\"kind\":"+(kind!=null?"\""+kind+"\"":null)+
    	"}";
    }

	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		ParcelUtil.writeObject (out, number); 
		ParcelUtil.writeObject (out, kind);
	}
		
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new PartyIdentificationTNCreator();
    
}
