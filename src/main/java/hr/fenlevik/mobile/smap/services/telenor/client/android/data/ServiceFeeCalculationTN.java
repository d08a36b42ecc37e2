/*
 * Holds a fee calculation made of a charge, a count of free charges and a rate, and carries it
 * between Android components as a Parcelable. Reading from a Parcel follows the same field order
 * as writeToParcel: charge, freeCharges, rate.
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
 * Class which represents customer fee calculation.
 *
 */
public class ServiceFeeCalculationTN implements IDataObject {

	private CurrencyTN charge;
	
	private Integer freeCharges;
	
	private Double rate;
	
	public static final Parcelable.Creator<ServiceFeeCalculationTN> CREATOR = new ServiceFeeCalculationTNCreator();

	public ServiceFeeCalculationTN() {
		
	}
	
	/**
	 * Keep this order identical to writeToParcel, or each value lands in the wrong field.
	 */
	public ServiceFeeCalculationTN(Parcel in) {
		charge = ParcelUtil.readObject(in);
		freeCharges = ParcelUtil.readObject(in);
		rate = ParcelUtil.readObject(in);
	}

	public final CurrencyTN getCharge() {
		return charge;
	}
	
	public final void setCharge(CurrencyTN charge) {
		this.charge = charge;
	}

	public final void setRate(Double rate) {
		this.rate = rate;
	}

	public final void setFreeCharges(Integer freeCharges) {
		this.freeCharges = freeCharges;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@SuppressWarnings("boxing")
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// The charge object is appended through its own toString without quotes, and null prints
		// as null.
		sb.append("\"charge-amount\":").append(charge);
		sb.append(",\"number-of-free-charges\":").append(freeCharges);
		// The pattern always shows eight decimals with a dot separator, whatever the device
		// locale, so a rate of 0.125 prints 0.12500000.
		sb.append(",\"rate\":"); if(rate != null) sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(rate)); else sb.append("null"); // Double
		sb.append("}");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, charge);
		ParcelUtil.writeObject(dest, freeCharges);
		ParcelUtil.writeObject(dest, rate);
	}
	
}
