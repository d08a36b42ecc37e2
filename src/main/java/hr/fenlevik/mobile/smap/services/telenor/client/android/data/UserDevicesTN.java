/*
 * Groups a customer id with a list of UserDeviceTN entries for parcelling and printing.
 * writeToParcel writes the id, the device count and then each device, and the Parcel constructor
 * reads them back in that same order.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class UserDevicesTN implements IDataObject {
	private String customerId;
	private ArrayList devices;
	
	public static final Parcelable.Creator CREATOR = new UserDevicesTNCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * GETTERS
	 */
	
	public final ArrayList getDevices() {
		// Never returns null: a missing list is replaced by a stored empty one.
		if (devices == null)
			devices = new ArrayList();
		
		return devices;
	}
	
	/**
	 * SETTERS
	 */
	
	public final void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	
	public final void setDevices(ArrayList devices) {
		this.devices = devices;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		
		// The device list prints under the key items, and it prints as [] when no devices are set.
		sb.append("\"customer-id\":").append(customerId != null ? "\"" + customerId + "\"" : null)
		.append(",\"items\":").append(getDevices());
		
		sb.append("}");
		
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		ParcelUtil.writeObject(dest, customerId);
		ParcelUtil.writeObject(dest, Integer.valueOf(getDevices().size()));
		// Each element is cast to UserDeviceTN, so any other element type throws
		// ClassCastException while writing.
		for (UserDeviceTN tmpDevices : (ArrayList<UserDeviceTN>) getDevices())
			ParcelUtil.writeObject(dest, tmpDevices);
	}	

	public UserDevicesTN() {}

	public UserDevicesTN(Parcel in) {
		
		customerId = (String) ParcelUtil.readObject(in);
		int devicesLength = ((Integer) ParcelUtil.readObject(in)).intValue();
		devices = new ArrayList(devicesLength);
		// Reads exactly devicesLength devices, running once for each counted entry; a count of 0
		// leaves an empty list.
		while (devicesLength-- > 0)
			devices.add(UserDeviceTN.class.cast(ParcelUtil.readObject(in)));
	}

}
