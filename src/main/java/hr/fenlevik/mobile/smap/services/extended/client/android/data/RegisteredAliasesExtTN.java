/*
 * Holds one alias kind string and whether it is registered, and passes both through Parcels in
 * that order. RegisteredAliasesListExtTN parcels a list of these one element at a time.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.stub.IDataObject;

public class RegisteredAliasesExtTN implements IDataObject {

	private java.lang.String aliasKind;

	/**
	 * A Boolean wrapper, so null stands for unknown and is returned as null by getRegistered.
	 */
	private java.lang.Boolean registered;

	public RegisteredAliasesExtTN() {
	}

    public final String getAliasKind() {
        return this.aliasKind;
    }

    public final void setAliasKind(String aliasKind) {
        this.aliasKind = aliasKind;
    }

    public final Boolean getRegistered() {
        return this.registered;
    }

    public final void setRegistered(Boolean registered) {
        this.registered = registered;
    }

	@Override
	public java.lang.String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"alias-kind\":").append(this.aliasKind != null ? "\"" + this.aliasKind + "\"" : null);
		sb.append(",\"registered\":").append(this.registered);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Reads aliasKind then registered, matching writeToParcel.
	 */
	public RegisteredAliasesExtTN(Parcel in) {
		this.aliasKind = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.registered = (java.lang.Boolean) hr.telleza.android.serial.ParcelUtil.readObject(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.aliasKind);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.registered);
	}

	public static final Parcelable.Creator CREATOR = new RegisteredAliasesExtTNCreator();

}
