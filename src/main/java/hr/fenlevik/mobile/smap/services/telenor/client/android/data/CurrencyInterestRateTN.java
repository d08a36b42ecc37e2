/*
 * Pairs a currency code with an interest rate and parcels the two fields for Android, reading them
 * back in the same order they are written.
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
 * CurrencyInterestRateTN POJO class.
 */
public class CurrencyInterestRateTN implements IDataObject {
	public static final Parcelable.Creator  CREATOR = new CurrencyInterestRateTNCreator();

	private String currencyCode;
	private Double interestRate;
	
	public CurrencyInterestRateTN(Parcel in) {
		this.currencyCode=(String) ParcelUtil.readObject(in);
		this.interestRate=(Double) ParcelUtil.readObject(in);
	}
	
	public CurrencyInterestRateTN() {
	}

	public void setInterestRate(Double interestRate){
		this.interestRate=interestRate;
	}
	public void setCurrencyCode(String currencyCode){
		this.currencyCode=currencyCode;
	}
	/**
	 * Zero declares that the parcelled form holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}
	/**
	 * The rate prints unquoted with exactly eight decimals and a dot separator whatever the device
	 * locale, so 2.5 becomes 2.50000000; DecimalFormat rounds extra digits half-even.
	 */
	public String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"currency-code\":");
		sb.append((this.currencyCode!=null) ? ("\"" + this.currencyCode + "\"") : null);
		sb.append(",\"interest-rate\":");
		if(this.interestRate!=null){
		DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
		sb.append(df.format(this.interestRate));
		}else{
		sb.append("null");
		}
		sb.append("}");
		return sb.toString();		
	}
	/**
	 * Code then rate, matching the Parcel constructor.
	 */
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, this.currencyCode);
		ParcelUtil.writeObject(out, this.interestRate);
	}
	
}
