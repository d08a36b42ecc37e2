/*
 * Describes a party's mandate: a customer id, a nested authorized service, an arrangement number,
 * effective and end dates held as Calendar, and a URI. It moves across Android Parcels by writing
 * the six fields through ParcelUtil and reading them back in the same order in the Parcel
 * constructor. toString builds JSON-like text and formats each date with its own calendar's time
 * zone.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PartyDataMandateTN implements IDataObject {
	
	private String customerId; 
	private AuthorizedServiceTN authorizedService; 
	private String arrangementNumber; 
	/**
	 * Each Calendar carries its own time zone, and toString uses that zone when it prints the
	 * date.
	 */
	private Calendar effectiveDate; 
	private Calendar endDate; 
	private String uri;

	public PartyDataMandateTN()
	{	
		
	}
	
	public PartyDataMandateTN(Parcel in)
	{
		// The order must mirror writeToParcel. A mismatch either makes a cast throw
		// ClassCastException or puts a String value into the wrong String field.
		customerId = (String) ParcelUtil.readObject (in);
		authorizedService = (AuthorizedServiceTN) ParcelUtil.readObject (in);
		arrangementNumber = (String) ParcelUtil.readObject (in);
		effectiveDate = (Calendar) ParcelUtil.readObject (in);
		endDate = (Calendar) ParcelUtil.readObject (in);
		uri = (String) ParcelUtil.readObject (in);
	}
	
	@SuppressWarnings("unused")
	public final void setAuthorizedService(AuthorizedServiceTN authorizedService) {
		this.authorizedService = authorizedService;
	}

	@SuppressWarnings("unused")
	public final void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	@SuppressWarnings("unused")
	public final void setEffectiveDate(Calendar effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	

	@SuppressWarnings("unused")
	public final void setArrangementNumber(String arrangementNumber) {
		this.arrangementNumber = arrangementNumber;
	}
	
	@SuppressWarnings("unused")
	public final void setEndDate(Calendar endDate) {
		this.endDate = endDate;
	}

	@SuppressWarnings("unused")
	public final void setUri(String uri) {
		this.uri = uri;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
    @Override
	public String toString()
    {
    	// A StringBuilder is used because the two dates need branching that a single concatenation
    	// expression cannot hold.
    	StringBuilder sb = new StringBuilder();
    	sb.append("{");
    	sb.append("\"customer-id\":").append(customerId!=null?"\""+customerId+"\"":null);
    	sb.append(",\"authorized-service\":").append(authorizedService);
    	sb.append(",\"arrangement-number\":").append(arrangementNumber!=null?"\""+arrangementNumber+"\"":null);
    	sb.append(",\"effective-date\":");
    	if (effectiveDate!=null) {
    		// A fresh SimpleDateFormat is made on each call, since that class is not thread-safe.
    		// Locale.US keeps the digits and separators fixed whatever the device locale is.
    		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
    		// Without this the formatter would use the JVM default zone, so both the wall-clock
    		// time and the Z offset would drift from the calendar's own. A calendar one hour ahead
    		// of UTC ends with +0100.
    		format.setTimeZone(effectiveDate.getTimeZone());
    		sb.append("\"").append(format.format(effectiveDate.getTime())).append("\"");
    	} else sb.append("null");
    	sb.append(",\"end-date\":");
    	if (endDate!=null) {
    		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
    		format.setTimeZone(endDate.getTimeZone());
    		sb.append("\"").append(format.format(endDate.getTime())).append("\"");
    	} else sb.append("null");
    	sb.append(",\"uri\":").append(uri!=null?"\""+uri+"\"":null);
    	sb.append("}");
    	return sb.toString();
    }

	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		// This write order defines the parcel layout the Parcel constructor reads back.
		ParcelUtil.writeObject (out, customerId);
		ParcelUtil.writeObject (out, authorizedService);
		ParcelUtil.writeObject (out, arrangementNumber);
		ParcelUtil.writeObject (out, effectiveDate);
		ParcelUtil.writeObject (out, endDate);
		ParcelUtil.writeObject (out, uri);
	}
		
	/**
	 * Android finds this field by the name CREATOR when it rebuilds instances from a Parcel.
	 */
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new PartyDataMandateTNCreator();
    
}
