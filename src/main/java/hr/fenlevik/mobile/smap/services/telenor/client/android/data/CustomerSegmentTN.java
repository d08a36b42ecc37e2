/*
 * Holds a segment ID and name, parcels them ID first, and prints them as
 * {"segment-id":...,"segment-name":...}. Only setters exist for the two fields, so after a parcel
 * round trip, toString is the only way to see the values.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CustomerSegmentTN implements IDataObject
{
	// CREATOR
	public static final Parcelable.Creator CREATOR = new CustomerSegmentTNCreator();
	
	private String segmentId;
	private String segmentName;

	// CONSTRUCTORS
	public CustomerSegmentTN() 
	{
	}

	/**
	 * Reads the ID and then the name, the same order writeToParcel writes them.
	 */
	public CustomerSegmentTN(Parcel p) 
	{

		this.segmentId = (String) ParcelUtil.readObject(p);
		this.segmentName = (String) ParcelUtil.readObject(p);
	}

	// METHODS
	public final void setSegmentId(String segmentId) {
		this.segmentId = segmentId;
	}

	public final void setSegmentName(String segmentName) {
		this.segmentName = segmentName;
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
		builder.append("\"" + "segment-id" + "\":");
		// An unset value prints bare, for example {"segment-id":null,"segment-name":"S"}.
		builder.append((this.segmentId != null) ? ("\"" + this.segmentId + "\"") : null);
		builder.append("," + "\"" + "segment-name" + "\":");
		builder.append((this.segmentName != null) ? ("\"" + this.segmentName + "\"") : null);
		builder.append("}");

		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel p, int flags) 
	{

		ParcelUtil.writeObject(p, this.segmentId);
		ParcelUtil.writeObject(p, this.segmentName);
	}

}
