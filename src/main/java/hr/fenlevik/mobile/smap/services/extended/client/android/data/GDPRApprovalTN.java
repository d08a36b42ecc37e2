/*
 * Holds the outcome of a GDPR approval request as a status flag and a message, and passes it
 * through Parcels. writeToParcel writes status then message, and the Parcel constructor reads them
 * in that order. toString quotes the message unless it is null.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.stub.IDataObject;

public class GDPRApprovalTN implements IDataObject {

	/**
	 * Has a setter but no getter, so it is read back only by toString and the parcel code.
	 */
	private java.lang.Boolean status;

	private java.lang.String message;

	public GDPRApprovalTN() {
	}

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(java.lang.Boolean status) {
        this.status = status;
    }

	@Override
	public java.lang.String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"status\":").append(this.status);
		sb.append(",\"message\":").append(this.message != null ? "\"" + this.message + "\"" : null);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Must read status before message, matching writeToParcel.
	 */
	public GDPRApprovalTN(Parcel in) {
		this.status = (java.lang.Boolean) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.message = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.status);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.message);
	}

	public static final Parcelable.Creator CREATOR = new GDPRApprovalTNCreator();

}
