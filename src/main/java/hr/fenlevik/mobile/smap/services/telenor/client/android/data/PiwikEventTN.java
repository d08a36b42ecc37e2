/*
 * Carries three ordered strings, level1 to level3, with getters and setters. toString prints them
 * as JSON-style text, where a null level appears as bare null. The parcel code writes and reads
 * them in that same order.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PiwikEventTN implements IDataObject {

	private String level1;
	private String level2;
	private String level3;

	public final String getLevel1() {
		return level1;
	}

	public final void setLevel1(String val) {
		level1 = val;
	}

	public final String getLevel2() {
		return level2;
	}

	public final void setLevel2(String val) {
		level2 = val;
	}

	public final String getLevel3() {
		return level3;
	}

	public final void setLevel3(String val) {
		level3 = val;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"level1\":").append(this.level1 != null ? "\"" + this.level1 + "\"" : null);
		sb.append(",\"level2\":").append(this.level2 != null ? "\"" + this.level2 + "\"" : null);
		sb.append(",\"level3\":").append(this.level3 != null ? "\"" + this.level3 + "\"" : null);
		sb.append("}");
		return sb.toString();
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The Parcel constructor reads in this order, so swapping two lines here without swapping them
	 * there exchanges those levels after a round trip.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, this.level1);
		ParcelUtil.writeObject(dest, this.level2);
		ParcelUtil.writeObject(dest, this.level3);
	}

	public static final Parcelable.Creator CREATOR = new PiwikEventTNCreator();

	/**
	 * A new instance has all three levels null until set.
	 */
	public PiwikEventTN() {
		super();
	}

	public PiwikEventTN(Parcel src) {
		this.level1 = (String) ParcelUtil.readObject(src);
		this.level2 = (String) ParcelUtil.readObject(src);
		this.level3 = (String) ParcelUtil.readObject(src);
	}

}
