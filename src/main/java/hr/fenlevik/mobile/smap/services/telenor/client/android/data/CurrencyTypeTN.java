/*
 * Holds a currency's alphanumeric code and numeric code and parcels both, with the Parcel
 * constructor reading them in the order writeToParcel writes them.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * CurrencyTypeTN POJO class.
 */
public class CurrencyTypeTN implements IDataObject {
	public static final Parcelable.Creator  CREATOR = new CurrencyTypeTNCreator();

	private String alphanumericCode;
	/**
	 * Boxed, so it may be null.
	 */
	private Integer currencyCode;
	
	public CurrencyTypeTN(Parcel in) {
		this.alphanumericCode=(String) ParcelUtil.readObject(in);
		this.currencyCode=(Integer) ParcelUtil.readObject(in);
	}
	
	public CurrencyTypeTN() {
	}

	public String getAlphanumericCode(){
		return this.alphanumericCode;
	}
	public void setCurrencyCode(Integer currencyCode){
		this.currencyCode=currencyCode;
	}
	public void setAlphanumericCode(String alphanumericCode){
		this.alphanumericCode=alphanumericCode;
	}
	public int describeContents() {
		return 0;
	}
	/**
	 * The alphanumeric code is quoted while the numeric code prints bare, and either shows as null
	 * when unset.
	 */
	public String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"alphanumeric-code\":");
		sb.append((this.alphanumericCode!=null) ? ("\"" + this.alphanumericCode + "\"") : null);
		sb.append(",\"currency-code\":");
		sb.append(currencyCode);
		sb.append("}");
		return sb.toString();		
	}
	/**
	 * The alphanumeric code goes first, then the numeric code; reordering only one side puts
	 * values of the wrong type at each position, so the constructor's casts fail.
	 */
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, this.alphanumericCode);
		ParcelUtil.writeObject(out, this.currencyCode);
	}
	
}
