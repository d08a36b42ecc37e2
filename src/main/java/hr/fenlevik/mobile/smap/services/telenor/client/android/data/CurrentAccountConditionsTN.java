/*
 * Holds three interest rates for a current account, named base, stimulant and penalty, and parcels
 * them for Android. All three are Doubles, so the Parcel constructor and writeToParcel must keep
 * the same order. Swapping two lines in only one method would silently exchange rates instead of
 * failing with a cast error.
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
 * CurrentAccountConditionsTN POJO class.
 */
public class CurrentAccountConditionsTN implements IDataObject {
	public static final Parcelable.Creator  CREATOR = new CurrentAccountConditionsTNCreator();

	private Double baseInterestRate;
	private Double stimulantInterestRate;
	private Double penaltyInterestRate;
	
	/**
	 * Reads base, stimulant, then penalty, the order writeToParcel writes them.
	 */
	public CurrentAccountConditionsTN(Parcel in) {
		this.baseInterestRate=(Double) ParcelUtil.readObject(in);
		this.stimulantInterestRate=(Double) ParcelUtil.readObject(in);
		this.penaltyInterestRate=(Double) ParcelUtil.readObject(in);
	}
	
	public CurrentAccountConditionsTN() {
	}

	public void setBaseInterestRate(Double baseInterestRate){
		this.baseInterestRate=baseInterestRate;
	}
	public void setStimulantInterestRate(Double stimulantInterestRate){
		this.stimulantInterestRate=stimulantInterestRate;
	}
	public void setPenaltyInterestRate(Double penaltyInterestRate){
		this.penaltyInterestRate=penaltyInterestRate;
	}
	/**
	 * Zero declares that the parcelled form holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}
	/**
	 * Each rate is printed unquoted with eight fixed decimals and a dot separator regardless of
	 * device locale, so 0.05 becomes 0.05000000; an unset rate prints as null.
	 */
	public String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"base-interest-rate\":");
		if(this.baseInterestRate!=null){
		DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
		sb.append(df.format(this.baseInterestRate));
		}else{
		sb.append("null");
		}
		sb.append(",\"stimulant-interest-rate\":");
		if(this.stimulantInterestRate!=null){
		DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
		sb.append(df.format(this.stimulantInterestRate));
		}else{
		sb.append("null");
		}
		sb.append(",\"penalty-interest-rate\":");
		if(this.penaltyInterestRate!=null){
		DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
		sb.append(df.format(this.penaltyInterestRate));
		}else{
		sb.append("null");
		}
		sb.append("}");
		return sb.toString();		
	}
	/**
	 * The order must match the constructor; flags is ignored.
	 */
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, this.baseInterestRate);
		ParcelUtil.writeObject(out, this.stimulantInterestRate);
		ParcelUtil.writeObject(out, this.penaltyInterestRate);
	}
	
}
