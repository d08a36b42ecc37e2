/*
 * Holds the strings returned for a login (customer id, token value and mToken activation data) and
 * carries them across a Parcel in that order. The Parcel constructor and writeToParcel must keep
 * the same order, because a Parcel is read back sequentially.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * This class contains information for login response
 * 
 * 
 */
public class LoginResponseTN implements IDataObject {

	// ID korisnika
	private String customerId;

	/**
	 * Customer Id
	 * 
	 * 
	 */
	public final String getCustomerId() {
		return customerId;
	}

	/**
	 * Customer Id
	 * 
	 * 
	 */
	public final void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	// token
	private String tokenValue;

	/**
	 * Returns token value
	 * 
	 * @return tokenValue
	 * 
	 */
	public final String getTokenValue() {
		return tokenValue;
	}

	/**
	 * Set token value
	 * 
	 * 
	 */
	public final void setTokenValue(String tokenValue) {
		this.tokenValue = tokenValue;
	}

	// mToken activation data
	private String mtokenData;

	/**
	 * mtokenData has no setter, so in this class only the Parcel constructor assigns it; on a new
	 * object this returns null.
	 */
	public final String getMtokenData() {
		return mtokenData;
	}

	public LoginResponseTN() {
		super();
	}

	/**
	 * Reads customerId, tokenValue, then mtokenData, the order writeToParcel writes them.
	 */
	public LoginResponseTN(Parcel in) {
		customerId = ParcelUtil.<String> readObject(in);
		tokenValue = ParcelUtil.<String> readObject(in);
		mtokenData = ParcelUtil.<String> readObject(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		// Each string is quoted only when non-null, for example
		// {"customer-id":"c1","token-value":null,"mtoken-data":null}.
		StringBuilder string = new StringBuilder();
		string.append("{");

		string.append("\"customer-id\":").append(
				customerId != null ? "\"" + customerId + "\"" : customerId);

		string.append(",\"token-value\":").append(
				tokenValue != null ? "\"" + tokenValue + "\"" : tokenValue);

		string.append(",\"mtoken-data\":").append(
				mtokenData != null ? "\"" + mtokenData + "\"" : mtokenData);

		string.append("}");
		return string.toString();
	}

	/**
	 * flags is ignored; the three values are written in the order the Parcel constructor reads
	 * them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, customerId);
		ParcelUtil.writeObject(dest, tokenValue);
		ParcelUtil.writeObject(dest, mtokenData);
	}

	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new LoginResponseTNCreator();
}
