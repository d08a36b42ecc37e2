/*
 * Represents an amount in a currency code, with a convenience constructor for both values, and
 * parcels the code and amount in a fixed order that the Parcel constructor reads back.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * CurrencyTN POJO class.
 */
public class CurrencyTN implements IDataObject {
	public static final Parcelable.Creator  CREATOR = new CurrencyTNCreator();

	private String code;
	private Double amount;
	
	public CurrencyTN(Parcel in) {
		this.code=(String) ParcelUtil.readObject(in);
		this.amount=(Double) ParcelUtil.readObject(in);
	}
	
	public CurrencyTN() {
	}

	/**
	 * Sets both fields directly; either may be null.
	 */
	public CurrencyTN(String code, Double amount) {
	    this.code = code;
	    this.amount = amount;
	}

    public String getCode(){
		return this.code;
	}
	public void setAmount(Double amount){
		this.amount=amount;
	}
	public void setCode(String code){
		this.code=code;
	}
	public Double getAmount(){
		return this.amount;
	}
	public int describeContents() {
		return 0;
	}
	/**
	 * An amount such as 12.345 prints as 12.34500000, with eight fixed decimals, a dot separator
	 * from Locale.US and no quotes; a null amount prints as null.
	 */
	public String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"code\":");
		sb.append((this.code!=null) ? ("\"" + this.code + "\"") : null);
		sb.append(",\"amount\":");
		if(this.amount!=null){
		DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
		sb.append(df.format(this.amount));
		}else{
		sb.append("null");
		}
		sb.append("}");
		return sb.toString();		
	}
	/**
	 * The order of code then amount must match the Parcel constructor.
	 */
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, this.code);
		ParcelUtil.writeObject(out, this.amount);
	}
	
}
