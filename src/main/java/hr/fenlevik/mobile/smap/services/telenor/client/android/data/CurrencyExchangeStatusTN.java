/*
 * Carries a status code, its description and an effective date, and copies them to and from an
 * Android Parcel; the Parcel constructor reads the three fields in the order writeToParcel writes
 * them, so both must change together.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * CurrencyExchangeStatusTN POJO class.
 */
public class CurrencyExchangeStatusTN implements IDataObject {
	public static final Parcelable.Creator  CREATOR = new CurrencyExchangeStatusTNCreator();

	private String code;
	private String description;
	private Calendar effectiveDate;
	
	/**
	 * Field order here must mirror writeToParcel: code, description, effective date.
	 */
	public CurrencyExchangeStatusTN(Parcel in) {
		this.code=(String) ParcelUtil.readObject(in);
		this.description=(String) ParcelUtil.readObject(in);
		this.effectiveDate=(Calendar) ParcelUtil.readObject(in);
	}
	
	public CurrencyExchangeStatusTN() {
	}

	public String getCode(){
		return this.code;
	}
	public void setCode(String code){
		this.code=code;
	}
	public void setEffectiveDate(Calendar effectiveDate){
		this.effectiveDate=effectiveDate;
	}
	public void setDescription(String description){
		this.description=description;
	}
	/**
	 * Zero declares that the parcelled form holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}
	/**
	 * Null strings print as bare null; the date is formatted in its own Calendar's time zone with
	 * a numeric offset, so the printed time matches that zone.
	 */
	public String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"code\":");
		sb.append((this.code!=null) ? ("\"" + this.code + "\"") : null);
		sb.append(",\"description\":");
		sb.append((this.description!=null) ? ("\"" + this.description + "\"") : null);
		sb.append(",\"effective-date\":");
		if(this.effectiveDate!=null){
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
		sdf.setTimeZone(this.effectiveDate.getTimeZone());
		sb.append("\"").append(sdf.format(this.effectiveDate.getTime())).append("\"");
		}else{
		sb.append("null");
		}
		sb.append("}");
		return sb.toString();		
	}
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, this.code);
		ParcelUtil.writeObject(out, this.description);
		ParcelUtil.writeObject(out, this.effectiveDate);
	}
	
}
