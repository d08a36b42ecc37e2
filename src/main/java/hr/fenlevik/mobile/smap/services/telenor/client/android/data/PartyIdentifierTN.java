/*
 * Holds a party identifier as an id string plus a type string. It can be built empty, from both
 * values, or from a Parcel that writeToParcel filled through ParcelUtil. Reading and writing use
 * the same id-then-type order, and toString prints a two-key JSON-like object.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PartyIdentifierTN implements IDataObject {
	
	private String id;
	private String type;
	
	public PartyIdentifierTN()
	{	
		
	}
	
    public PartyIdentifierTN(Parcel in)
    {
    	// The id-then-type order must match writeToParcel. Because both fields are Strings, a swap
    	// would go unnoticed at runtime.
    	id = (String) ParcelUtil.readObject (in);
    	type = (String) ParcelUtil.readObject (in);
    }
    
    /**
     * The values are stored as given, with no checks, so either one may be null.
     */
    public PartyIdentifierTN(String id,String type)
    {
    	this.id = id;
    	this.type = type;
    }
    

    public final String getId() {
    	return id;
    }

    @SuppressWarnings("unused")
	public final void setId(String id) {
    	this.id = id;
    }

    public final String getType() {
    	return type;
    }

    @SuppressWarnings("unused")
	public final void setType(String type) {
    	this.type = type;
    }

    @Override
	public int describeContents() {
		return 0;
	}
	
    @Override
	public String toString()
    {
    	// For example, id "42" with type "OIB" gives {"id":"42","type":"OIB"}.
    	return 
    	"{"+
    		"\"id\":"+(id!=null?"\""+id+"\"":null)+
    		",\"type\":"+(type!=null?"\""+type+"\"":null)+
    	"}";
    }

	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		ParcelUtil.writeObject (out, id); 
		ParcelUtil.writeObject (out, type);
	}
		
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new PartyIdentifierTNCreator();
    
}
