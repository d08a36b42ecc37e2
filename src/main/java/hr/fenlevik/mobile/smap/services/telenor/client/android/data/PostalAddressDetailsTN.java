/*
 * Holds the parts of a postal address (street, street id, building, entrance, floor and door),
 * filled through setters only. The parts are exposed as JSON-style text or through a Parcel, where
 * writeToParcel and the Parcel constructor handle the six fields in one fixed order.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PostalAddressDetailsTN implements IDataObject {

	private String building;
	private String door;
	private String entrance;
	private String floor;
	private String street;
	/**
	 * Boxed so it can be absent; toString prints it unquoted, as a number or null.
	 */
	private Integer streetId;

	public final void setBuilding(String val) {
		building = val;
	}

	public final void setDoor(String val) {
		door = val;
	}

	public final void setEntrance(String val) {
		entrance = val;
	}

	public final void setFloor(String val) {
		floor = val;
	}

	public final void setStreet(String val) {
		street = val;
	}

	public final void setStreetId(Integer val) {
		streetId = val;
	}

	/**
	 * Text parts are quoted unchanged, streetId is appended bare, and any null field appears as
	 * null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"building\":").append(this.building != null ? "\"" + this.building + "\"" : null);
		sb.append(",\"door\":").append(this.door != null ? "\"" + this.door + "\"" : null);
		sb.append(",\"entrance\":").append(this.entrance != null ? "\"" + this.entrance + "\"" : null);
		sb.append(",\"floor\":").append(this.floor != null ? "\"" + this.floor + "\"" : null);
		sb.append(",\"street\":").append(this.street != null ? "\"" + this.street + "\"" : null);
		sb.append(",\"street-id\":").append(this.streetId);
		sb.append("}");
		return sb.toString();
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Follows the same order as the reading constructor; streetId comes last and must be read back
	 * as an Integer.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, this.building);
		ParcelUtil.writeObject(dest, this.door);
		ParcelUtil.writeObject(dest, this.entrance);
		ParcelUtil.writeObject(dest, this.floor);
		ParcelUtil.writeObject(dest, this.street);
		ParcelUtil.writeObject(dest, this.streetId);
	}

	public static final Parcelable.Creator CREATOR = new PostalAddressDetailsTNCreator();

	/**
	 * Every part starts null until its setter is called.
	 */
	public PostalAddressDetailsTN() {
		super();
	}

	public PostalAddressDetailsTN(Parcel src) {
		this.building = (String) ParcelUtil.readObject(src);
		this.door = (String) ParcelUtil.readObject(src);
		this.entrance = (String) ParcelUtil.readObject(src);
		this.floor = (String) ParcelUtil.readObject(src);
		this.street = (String) ParcelUtil.readObject(src);
		this.streetId = (Integer) ParcelUtil.readObject(src);
	}

}
