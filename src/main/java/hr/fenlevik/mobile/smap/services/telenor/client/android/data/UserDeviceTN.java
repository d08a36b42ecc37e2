/*
 * Holds one user device record, made up of an id, a nickname, a status, an activation date and
 * tokenSn. It is parcelled in that field order and printed as a JSON-like object.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class UserDeviceTN implements IDataObject {
	private String userDeviceId;
	private String nickName;
	private String status;
	private Calendar activationDate;
	/**
	 * tokenSn is assigned only by the Parcel constructor; toString and writeToParcel both include
	 * it.
	 */
	private String tokenSn;
	
	public static final Parcelable.Creator CREATOR = new UserDeviceTNCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * GETTERS
	 */
	
	public final String getUserDeviceId() {
		return userDeviceId;
	}
	
	public final String getNickName() {
		return nickName;
	}
	
	public final String getStatus() {
		return status;
	}
	
	/**
	 * Returns the stored Calendar itself, so changes to the returned object show up in toString
	 * and in the parcelled data.
	 */
	public final Calendar getActivationDate() {
		return activationDate;
	}
	
	/**
	 * SETTERS
	 */
	
	public final void setUserDeviceId(String userDeviceId) {
		this.userDeviceId = userDeviceId;
	}
	
	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public final void setStatus(String status) {
		this.status = status;
	}
	
	public final void setActivationDate(Calendar activationDate) {
		this.activationDate = activationDate;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		
		// Null string fields print as the bare word null; any other value prints between quotes
		// with its content left as it is.
		sb.append("\"user-device-id\":").append(userDeviceId != null ? "\"" + userDeviceId + "\"" : null)
		.append(",\"nick-name\":").append(nickName != null ? "\"" + nickName + "\"" : null)
		.append(",\"status\":").append(status != null ? "\"" + status + "\"" : null)
		.append(",\"activation-date\":");
		// Printed in quotes, in the Calendar's own time zone and with Locale.US, using the same
		// pattern as the other data classes. A new formatter is made on each call because
		// SimpleDateFormat is not thread-safe.
		if (activationDate != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			sdf.setTimeZone(activationDate.getTimeZone());
			sb.append("\"").append(sdf.format(activationDate.getTime())).append("\"");
		} else
			sb.append("null");
		sb.append(",\"token-sn\":").append(tokenSn != null ? "\"" + tokenSn + "\"" : null);
		
		sb.append("}");
		
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// The order must match the reads in the Parcel constructor one for one.
		ParcelUtil.writeObject(dest, userDeviceId);
		ParcelUtil.writeObject(dest, nickName);
		ParcelUtil.writeObject(dest, status);
		ParcelUtil.writeObject(dest, activationDate);
		ParcelUtil.writeObject(dest, tokenSn);
	}
	
	public UserDeviceTN() {}
	
	/**
	 * Reads the five fields in the order writeToParcel wrote them; the Calendar cast assumes a
	 * Calendar was written in the fourth position.
	 */
	public UserDeviceTN(Parcel in) {
		
		userDeviceId = (String) ParcelUtil.readObject(in);
		nickName = (String) ParcelUtil.readObject(in);
		status = (String) ParcelUtil.readObject(in);
		activationDate = (Calendar) ParcelUtil.readObject(in);
		tokenSn = (String) ParcelUtil.readObject(in);
	}

}
