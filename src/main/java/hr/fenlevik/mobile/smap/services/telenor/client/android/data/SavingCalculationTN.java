/*
 * Holds the figures of a saving calculation (amounts, rates and a method name) as an Android
 * Parcelable. It exposes setters only, so its values leave through toString or a Parcel.
 * writeToParcel and the Parcel constructor handle seven Double values and then one string in a
 * single fixed order, which must stay identical in both. toString gives a JSON-like text with each
 * number fixed to eight decimals in US format.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SavingCalculationTN implements IDataObject{

	/**
	 * Android's Parcelable contract needs this public static CREATOR, and the instance here comes
	 * from SavingCalculationTNCreator.
	 */
	public static final Parcelable.Creator CREATOR = new SavingCalculationTNCreator();
	/**
	 * The numbers are boxed so that unset values stay null rather than 0.0, and toString prints
	 * them as null.
	 */
	private Double principalAmount;
	private Double payoutAmount;
	private Double interestAmount;
	private Double taxAmount;
	private Double interestRate;
	private Double taxRate;
	private Double effectiveInterestRate;
	private String interestCalculationMethod;

	public SavingCalculationTN(){}

	/**
	 * The reads mirror writeToParcel one for one. Moving a line here without moving it there puts
	 * values into the wrong fields or throws ClassCastException.
	 */
	public SavingCalculationTN( Parcel in ){
		this.principalAmount = (Double)ParcelUtil.readObject(in);
		this.payoutAmount = (Double)ParcelUtil.readObject(in);
		this.interestAmount = (Double)ParcelUtil.readObject(in);
		this.taxAmount = (Double)ParcelUtil.readObject(in);
		this.interestRate = (Double)ParcelUtil.readObject(in);
		this.taxRate = (Double)ParcelUtil.readObject(in);
		this.effectiveInterestRate = (Double)ParcelUtil.readObject(in);	
		this.interestCalculationMethod = (String)ParcelUtil.readObject(in);	
	}

	public final void setPrincipalAmount(Double principalAmount){
		this.principalAmount = principalAmount;
	}

	public final void setPayoutAmount(Double payoutAmount){
		this.payoutAmount = payoutAmount;
	}

	public final void setInterestAmount(Double interestAmount){
		this.interestAmount = interestAmount;
	}

	public final void setTaxAmount(Double taxAmount){
		this.taxAmount = taxAmount;
	}

	public final void setInterestRate(Double interestRate){
		this.interestRate = interestRate;
	}

	public final void setTaxRate(Double taxRate){
		this.taxRate = taxRate;
	}

	public final void setEffectiveInterestRate(Double effectiveInterestRate){
		this.effectiveInterestRate = effectiveInterestRate;
	}

	public final void setInterestCalculationMethod(String interestCalculationMethod){
		this.interestCalculationMethod = interestCalculationMethod;
	}

	public String toString(){
		StringBuilder sb = new StringBuilder();

		sb.append("{");

		sb.append("\"principal-amount\":");
		// Eight fixed decimals with US symbols, so 2.5 prints as 2.50000000 and 1000000 as
		// 1000000.00000000 with no grouping, whatever the device locale.
		if(this.principalAmount != null)
			sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.principalAmount));
		else
			sb.append("null");

		sb.append(",\"payout-amount\":");
		if(this.payoutAmount != null)
			sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.payoutAmount));
		else
			sb.append("null");

		sb.append(",\"interest-amount\":");
		if(this.interestAmount != null)
			sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.interestAmount));
		else
			sb.append("null");

		sb.append(",\"tax-amount\":");
		if(this.taxAmount != null)
			sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.taxAmount));
		else
			sb.append("null");

		sb.append(",\"interest-rate\":");
		if(this.interestRate != null)
			sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.interestRate));
		else
			sb.append("null");

		sb.append(",\"tax-rate\":");
		if(this.taxRate != null)
			sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.taxRate));
		else
			sb.append("null");

		sb.append(",\"efective-interest-rate\":");
		if(this.effectiveInterestRate != null)
			sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.effectiveInterestRate));
		else
			sb.append("null");

		sb.append(",\"interest-calculation-method\":");
		// The method name is quoted when present. When it is null, append(String) receives null
		// and writes bare null.
		sb.append(this.interestCalculationMethod != null ? ("\"" + this.interestCalculationMethod + "\"") : null);

		sb.append("}");

		return sb.toString();
	}

	@Override
	public int describeContents(){
		// Reports no file descriptors among the contents.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Seven Doubles, then the method string. This order must match the Parcel constructor
		// exactly.
		ParcelUtil.writeObject(dest, this.principalAmount);
		ParcelUtil.writeObject(dest, this.payoutAmount);
		ParcelUtil.writeObject(dest, this.interestAmount);
		ParcelUtil.writeObject(dest, this.taxAmount);
		ParcelUtil.writeObject(dest, this.interestRate);
		ParcelUtil.writeObject(dest, this.taxRate);
		ParcelUtil.writeObject(dest, this.effectiveInterestRate);
		ParcelUtil.writeObject(dest, this.interestCalculationMethod);

	}

}
