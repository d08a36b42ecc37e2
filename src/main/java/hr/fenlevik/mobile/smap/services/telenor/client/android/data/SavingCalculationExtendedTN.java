/*
 * Holds the figures of a saving calculation (amounts, rates and a method name) plus a mother
 * account's number and name, and passes them between components as an Android Parcelable. The
 * Parcel constructor reads the ten fields in the same order writeToParcel writes them: seven
 * Double values, then three strings. Any change must therefore be made to both methods. The first
 * eight fields match SavingCalculationTN in type and order, and the last two strings follow them.
 * toString renders each Double with exactly eight decimals in US format, quotes each string, and
 * writes null for any missing value.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SavingCalculationExtendedTN implements IDataObject{

	/**
	 * Android's Parcelable contract needs this public static CREATOR, and the instance here comes
	 * from SavingCalculationExtendedTNCreator.
	 */
	public static final Parcelable.Creator CREATOR = new SavingCalculationExtendedTNCreator();
	/**
	 * The numbers are boxed Double so that a value never set stays null instead of becoming 0.0,
	 * and toString then prints it as null.
	 */
	private Double principalAmount;
	private Double payoutAmount;
	private Double interestAmount;
	private Double taxAmount;
	private Double interestRate;
	private Double taxRate;
	private Double effectiveInterestRate;
	private String interestCalculationMethod;
	private String motherAccountNumber;
	private String motherAccountName;

	public SavingCalculationExtendedTN(){}

	/**
	 * Each cast assumes the stream was written by this class's writeToParcel. Reading the values
	 * in a different order puts a String where a Double is expected and throws ClassCastException.
	 */
	public SavingCalculationExtendedTN( Parcel in ){
		this.principalAmount = (Double)ParcelUtil.readObject(in);
		this.payoutAmount = (Double)ParcelUtil.readObject(in);
		this.interestAmount = (Double)ParcelUtil.readObject(in);
		this.taxAmount = (Double)ParcelUtil.readObject(in);
		this.interestRate = (Double)ParcelUtil.readObject(in);
		this.taxRate = (Double)ParcelUtil.readObject(in);
		this.effectiveInterestRate = (Double)ParcelUtil.readObject(in);	
		this.interestCalculationMethod = (String)ParcelUtil.readObject(in);	
		this.motherAccountNumber = (String)ParcelUtil.readObject(in);
		this.motherAccountName = (String)ParcelUtil.readObject(in);			
	}

	public final void setPrincipalAmount(Double principalAmount){
		this.principalAmount = principalAmount;
	}

	public final Double getPayoutAmount(){
		return this.payoutAmount;
	}

	public final void setPayoutAmount(Double payoutAmount){
		this.payoutAmount = payoutAmount;
	}

	public final Double getInterestAmount(){
		return this.interestAmount;
	}

	public final void setInterestAmount(Double interestAmount){
		this.interestAmount = interestAmount;
	}

	public final Double getTaxAmount(){
		return this.taxAmount;
	}

	public final void setTaxAmount(Double taxAmount){
		this.taxAmount = taxAmount;
	}

	public final Double getInterestRate(){
		return this.interestRate;
	}

	public final void setInterestRate(Double interestRate){
		this.interestRate = interestRate;
	}

	public final Double getTaxRate(){
		return this.taxRate;
	}

	public final void setTaxRate(Double taxRate){
		this.taxRate = taxRate;
	}

	public final Double getEffectiveInterestRate(){
		return this.effectiveInterestRate;
	}

	public final void setEffectiveInterestRate(Double effectiveInterestRate){
		this.effectiveInterestRate = effectiveInterestRate;
	}

	public final String getInterestCalculationMethod(){
		return this.interestCalculationMethod;
	}

	public final void setInterestCalculationMethod(String interestCalculationMethod){
		this.interestCalculationMethod = interestCalculationMethod;
	}

	public final void setMotherAccountNumber(String motherAccountNumber){
		this.motherAccountNumber = motherAccountNumber;
	}
	
	public final String getMotherAccountNumber(){
		return this.motherAccountNumber;
	}

	public final void setMotherAccountName(String motherAccountName){
		this.motherAccountName = motherAccountName;
	}
	
	public final String getMotherAccountName(){
		return this.motherAccountName;
	}
	
	public String toString(){
		StringBuilder sb = new StringBuilder();

		sb.append("{");

		sb.append("\"principal-amount\":");
		// The pattern gives eight fixed decimals with a dot separator whatever the device locale.
		// For example, 1234.5 becomes 1234.50000000 and 0.123456789 rounds to 0.12345679. No
		// grouping separators appear, because the pattern has none.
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

		// Same eight-decimal formatting as the amounts above, so a rate of 0.035 prints as
		// 0.03500000.
		sb.append(",\"efective-interest-rate\":");
		if(this.effectiveInterestRate != null)
			sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.effectiveInterestRate));
		else
			sb.append("null");

		sb.append(",\"interest-calculation-method\":");
		// The ternary has type String, so a null value reaches StringBuilder.append(String), which
		// appends the text null without quotes.
		sb.append(this.interestCalculationMethod != null ? ("\"" + this.interestCalculationMethod + "\"") : null);
		
		sb.append(",\"mother-account-number\":");
		sb.append(this.motherAccountNumber != null ? ("\"" + this.motherAccountNumber + "\"") : null);
		
		sb.append(",\"mother-account-name\":");
		sb.append(this.motherAccountName != null ? ("\"" + this.motherAccountName + "\"") : null);
		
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
		// The seven Doubles are written first and the three strings after them. The first eight
		// writes lay out the same stream as SavingCalculationTN, and the two mother-account
		// strings are extra.
		ParcelUtil.writeObject(dest, this.principalAmount);
		ParcelUtil.writeObject(dest, this.payoutAmount);
		ParcelUtil.writeObject(dest, this.interestAmount);
		ParcelUtil.writeObject(dest, this.taxAmount);
		ParcelUtil.writeObject(dest, this.interestRate);
		ParcelUtil.writeObject(dest, this.taxRate);
		ParcelUtil.writeObject(dest, this.effectiveInterestRate);
		ParcelUtil.writeObject(dest, this.interestCalculationMethod);
		ParcelUtil.writeObject(dest, this.motherAccountNumber);
		ParcelUtil.writeObject(dest, this.motherAccountName);

	}

}
