/*
 * Holds one contact entry of a party and carries it across Android Parcels: two integer ids,
 * usage, kind, details, a nested postal address, a nested contact preference, a primary flag and a
 * URI. writeToParcel writes the nine fields through ParcelUtil in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two lists must always change together.
 * toString renders the entry as JSON-like text, and the nested objects supply their own text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PartyDataContactTN implements IDataObject {
	
	/**
	 * Every field is a reference type, so each starts as null after the no-argument constructor,
	 * and toString prints a null field as the bare word null.
	 */
	private Integer id;
	private Integer contactId;
	private String usage;
	private String kind;
	private String details;
	private PartyPostalAddressTN postalAddress;
	private ContactPreferenceTN contactPreference;
	private Boolean primary;
	private String uri;

	public PartyDataContactTN()
	{	
		
	}
	
    public PartyDataContactTN(Parcel in)
    {
    	// Reads must match writeToParcel's order exactly. Each readObject result is cast to the
    	// field's type, so a shifted order throws ClassCastException, or it silently swaps values
    	// when two neighbouring fields are both Strings.
    	id = (Integer) ParcelUtil.readObject (in);
    	contactId = (Integer) ParcelUtil.readObject (in);
    	usage = (String) ParcelUtil.readObject (in);
    	kind = (String) ParcelUtil.readObject (in);
    	details = (String) ParcelUtil.readObject (in);
    	postalAddress = (PartyPostalAddressTN) ParcelUtil.readObject (in);
    	contactPreference = (ContactPreferenceTN) ParcelUtil.readObject (in);
    	primary = (Boolean) ParcelUtil.readObject (in);
    	uri = (String) ParcelUtil.readObject (in);
    }
    
    public final Integer getContactId() {
    	return contactId;
    }

    @SuppressWarnings("unused")
	public final void setContactPreference(ContactPreferenceTN contactPreference) {
    	this.contactPreference = contactPreference;
    }

    @SuppressWarnings("unused")
	public final void setPostalAddress(PartyPostalAddressTN postalAddress) {
    	this.postalAddress = postalAddress;
    }

    @SuppressWarnings("unused")
	public final void setPrimary(Boolean primary) {
    	this.primary = primary;
    }

    @SuppressWarnings("unused")
	public final void setId(Integer id) {
    	this.id = id;
    }

    @SuppressWarnings("unused")
	public final void setUsage(String usage) {
    	this.usage = usage;
    }

    public final String getUsage() {
    	return usage;
    }

    @SuppressWarnings("unused")
	public final void setContactId(Integer contactId) {
    	this.contactId = contactId;
    }

    @SuppressWarnings("unused")
	public final void setKind(String kind) {
    	this.kind = kind;
    }

    public final String getKind() {
    	return kind;
    }

    @SuppressWarnings("unused")
	public final void setDetails(String details) {
    	this.details = details;
    }

    public final String getDetails() {
    	return details;
    }

    @SuppressWarnings("unused")
	public final void setUri(String uri) {
    	this.uri = uri;
    }
    
    /**
     * Zero tells Android the flattened form holds no special objects such as file descriptors.
     */
    @Override
	public int describeContents() {
		return 0;
	}

    public final PartyPostalAddressTN getPostalAddress() {
    	return postalAddress;
    }

    public final Boolean getPrimary() {
    	return primary;
    }
	
    @Override
	public String toString()
    {
    	// Strings are quoted only when non-null, while Integer, Boolean and nested values are
    	// appended unquoted. For example, id 5 and usage "home" with all else null give
    	// {"id":5,"contact-id":null,"usage":"home",...,"is-primary":null,"uri":null}.
    	return 
    	"{"+
    		"\"id\":"+id+
    		",\"contact-id\":"+contactId+
    		",\"usage\":"+(usage!=null?"\""+usage+"\"":null)+
    		",\"kind\":"+(kind!=null?"\""+kind+"\"":null)+
    		",\"details\":"+(details!=null?"\""+details+"\"":null)+
    		",\"postal-address\":"+postalAddress+
    		",\"contact-preference\":"+contactPreference+
    		",\"is-primary\":"+primary+
    		",\"uri\":"+(uri!=null?"\""+uri+"\"":null)+
    	"}";
    }

	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		// This sequence is the parcel layout; add a new field at the same position here and in the
		// Parcel constructor.
		ParcelUtil.writeObject (out, id); 
		ParcelUtil.writeObject (out, contactId); 
		ParcelUtil.writeObject (out, usage);
		ParcelUtil.writeObject (out, kind); 
		ParcelUtil.writeObject (out, details); 
		ParcelUtil.writeObject (out, postalAddress); 
		ParcelUtil.writeObject (out, contactPreference); 
		ParcelUtil.writeObject (out, primary); 
		ParcelUtil.writeObject (out, uri); 
	}
		
	/**
	 * Android looks up this public static field by the name CREATOR to rebuild instances from a
	 * Parcel. The raw type is why the warning is suppressed.
	 */
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new PartyDataContactTNCreator();
    
}
