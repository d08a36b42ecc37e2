/*
 * Holds a login result as a customer id and a token string, and passes it through Parcels.
 * writeToParcel writes customerId then tokenValue, and the Parcel constructor reads them in that
 * same order. The class has setters only; toString prints both values in full, quoted unless null.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.stub.IDataObject;

public class LoginResponseExtendedTN implements IDataObject {

	private java.lang.String customerId;

	private java.lang.String tokenValue;

	public LoginResponseExtendedTN() {
	}

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

	@Override
	public java.lang.String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"customer-id\":").append(this.customerId != null ? "\"" + this.customerId + "\"" : null);
		sb.append(",\"token-value\":").append(this.tokenValue != null ? "\"" + this.tokenValue + "\"" : null);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * The read order must match writeToParcel: customerId first, then tokenValue.
	 */
	public LoginResponseExtendedTN(Parcel in) {
		this.customerId = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.tokenValue = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.customerId);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.tokenValue);
	}

	public static final Parcelable.Creator CREATOR = new LoginResponseExtendedTNCreator();

}
