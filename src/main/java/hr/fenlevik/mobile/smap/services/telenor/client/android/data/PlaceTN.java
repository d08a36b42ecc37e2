/*
 * Describes a place: code, names, postal code, location, type, administrative division, a shipping
 * flag and a list of municipalities. It can be printed as JSON-style text or moved through a
 * Parcel. Scalar fields go through ParcelUtil one by one, while the municipalities list goes
 * through Android's Parcel.writeList after a separate count, and the Parcel constructor reads that
 * same sequence back. The municipalities getter creates the list on demand and there is no setter,
 * so callers fill it by adding to the returned list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class PlaceTN implements IDataObject {

	private String code;
	private String name;
	private String translationName;
	private String postalCode;
	private LocationTN gpsLocation;
	private String placeType;
	private String administrativeDivisionName;
	private String administrativeDivisionCode;
	private Boolean shipToOrderFlag;
	/**
	 * Raw list with no setter; its elements must be values Parcel.writeList can write, or
	 * parceling throws at runtime.
	 */
	private ArrayList municipalities;

	public final String getCode() {
		return code;
	}

	public final void setCode(String val) {
		code = val;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String val) {
		name = val;
	}

	public final String getPostalCode() {
		return postalCode;
	}

	public final void setPostalCode(String val) {
		postalCode = val;
	}

	public final void setTranslationName(String val) {
		translationName = val;
	}

	/**
	 * Returns the field itself after replacing null with an empty list, so it never returns null
	 * and the caller's additions stay in the place.
	 */
	public final ArrayList getMunicipalities() {
		if (municipalities == null) {
			municipalities = new ArrayList();
		}
		return municipalities;
	}

	public final void setPlaceType(String val) {
		placeType = val;
	}

	public final void setAdministrativeDivisionName(String val) {
		administrativeDivisionName = val;
	}

	public final String getAdministrativeDivisionName() {
		return administrativeDivisionName;
	}

	public final void setAdministrativeDivisionCode(String val) {
		administrativeDivisionCode = val;
	}

	public final void setGpsLocation(LocationTN val) {
		gpsLocation = val;
	}

	public final void setShipToOrderFlag(Boolean val) {
		shipToOrderFlag = val;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"code\":").append(this.code != null ? "\"" + this.code + "\"" : null);
		sb.append(",\"name\":").append(this.name != null ? "\"" + this.name + "\"" : null);
		sb.append(",\"translation-name\":").append(this.translationName != null ? "\"" + this.translationName + "\"" : null);
		sb.append(",\"postal-code\":").append(this.postalCode != null ? "\"" + this.postalCode + "\"" : null);
		sb.append(",\"gps-location\":").append(this.gpsLocation);
		sb.append(",\"place-type\":").append(this.placeType != null ? "\"" + this.placeType + "\"" : null);
		sb.append(",\"administrative-division-name\":").append(this.administrativeDivisionName != null ? "\"" + this.administrativeDivisionName + "\"" : null);
		sb.append(",\"administrative-division-code\":").append(this.administrativeDivisionCode != null ? "\"" + this.administrativeDivisionCode + "\"" : null);
		sb.append(",\"ship-to-order-flag\":").append(this.shipToOrderFlag);
		// Through the getter, an unset list prints as [] and becomes an empty list as a side
		// effect.
		sb.append(",\"municipalities\":").append(this.getMunicipalities());
		sb.append("}");
		return sb.toString();
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here must match the reading constructor exactly, including the count written
	 * just before the list.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, this.code);
		ParcelUtil.writeObject(dest, this.name);
		ParcelUtil.writeObject(dest, this.translationName);
		ParcelUtil.writeObject(dest, this.postalCode);
		ParcelUtil.writeObject(dest, this.gpsLocation);
		ParcelUtil.writeObject(dest, this.placeType);
		ParcelUtil.writeObject(dest, this.administrativeDivisionName);
		ParcelUtil.writeObject(dest, this.administrativeDivisionCode);
		ParcelUtil.writeObject(dest, this.shipToOrderFlag);
		// The count written here is read back only to size the new list; writeList records its own
		// length, and readList relies on that.
		ParcelUtil.writeObject(dest, getMunicipalities().size());
		dest.writeList(getMunicipalities());
	}

	public static final Parcelable.Creator CREATOR = new PlaceTNCreator();

	public PlaceTN() {
		super();
	}

	public PlaceTN(Parcel src) {
		this.code = (String) ParcelUtil.readObject(src);
		this.name = (String) ParcelUtil.readObject(src);
		this.translationName = (String) ParcelUtil.readObject(src);
		this.postalCode = (String) ParcelUtil.readObject(src);
		this.gpsLocation = (LocationTN) ParcelUtil.readObject(src);
		this.placeType = (String) ParcelUtil.readObject(src);
		this.administrativeDivisionName = (String) ParcelUtil.readObject(src);
		this.administrativeDivisionCode = (String) ParcelUtil.readObject(src);
		this.shipToOrderFlag = (Boolean) ParcelUtil.readObject(src);
		// the size prefix only sets the capacity; the items follow as a parcel list
		int size_municipalities = (Integer) ParcelUtil.readObject(src);
		this.municipalities = new ArrayList(size_municipalities);
		// readList appends the items to the new list and resolves their classes with PlaceTN's
		// class loader, so the item types must be loadable from it.
		src.readList(this.municipalities, getClass().getClassLoader());
	}

}
