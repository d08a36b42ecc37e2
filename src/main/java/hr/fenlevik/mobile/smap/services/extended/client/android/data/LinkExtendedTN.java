/*
 * Holds a link as an href and a rel string and passes it through Parcels in that field order.
 * ResultHolderExtendedTN parcels its navigations and commands element by element as this type.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.stub.IDataObject;

public class LinkExtendedTN implements IDataObject {

	private java.lang.String href;

	private java.lang.String rel;

	public LinkExtendedTN() {
	}

    public final void setHref(String href) {
        this.href = href;
    }

    public final void setRel(String rel) {
        this.rel = rel;
    }

	/**
	 * Quotes each string unless it is null; for example, href "/a" with no rel prints
	 * {"href":"/a","rel":null}.
	 */
	@Override
	public java.lang.String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"href\":").append(this.href != null ? "\"" + this.href + "\"" : null);
		sb.append(",\"rel\":").append(this.rel != null ? "\"" + this.rel + "\"" : null);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Reads href then rel, the order writeToParcel uses.
	 */
	public LinkExtendedTN(Parcel in) {
		this.href = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.rel = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.href);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.rel);
	}

	public static final Parcelable.Creator CREATOR = new LinkExtendedTNCreator();

}
