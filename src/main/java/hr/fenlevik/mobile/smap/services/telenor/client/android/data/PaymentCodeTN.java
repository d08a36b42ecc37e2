/*
 * Holds a payment code with its literal, description and document, all Strings. It can be built
 * from a Parcel that writeToParcel filled in the same field order through ParcelUtil. The class
 * exposes only setters, so outside code sees the values through toString's JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PaymentCodeTN implements IDataObject {
	
	private String code; 
	private String literal; 
	private String description; 
	private String document;

	public PaymentCodeTN()
	{	
		
	}
	
    public PaymentCodeTN(Parcel in)
    {
    	// The read order must match writeToParcel. A swap between these String fields would go
    	// unnoticed at runtime.
    	code = (String) ParcelUtil.readObject (in);
    	literal = (String) ParcelUtil.readObject (in);
    	description = (String) ParcelUtil.readObject (in);
    	document = (String) ParcelUtil.readObject (in);
    }
	
    public final void setCode(String code) {
    	this.code = code;
    }

    @SuppressWarnings("unused")
	public final void setLiteral(String literal) {
    	this.literal = literal;
    }

    @SuppressWarnings("unused")
	public final void setDescription(String description) {
    	this.description = description;
    }

    @SuppressWarnings("unused")
	public final void setDocument(String document) {
    	this.document = document;
    }

    @Override
	public int describeContents() {
		return 0;
	}
	
    @Override
	public String toString()
    {
    	// For example, code "A1" with the rest null gives
    	// {"code":"A1","literal":null,"description":null,"document":null}.
    	return 
    	"{"+
    		"\"code\":"+(code!=null?"\""+code+"\"":null)+
    		",\"literal\":"+(literal!=null?"\""+literal+"\"":null)+
    		",\"description\":"+(description!=null?"\""+description+"\"":null)+
    		",\"document\":"+(document!=null?"\""+document+"\"":null)+
    	"}";
    }

	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		// This order is the parcel layout shared with the Parcel constructor.
		ParcelUtil.writeObject (out, code); 
		ParcelUtil.writeObject (out, literal); 
		ParcelUtil.writeObject (out, description); 
		ParcelUtil.writeObject (out, document);
	}
		
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new PaymentCodeTNCreator();
    
}
