/*
 * Carries five string fields describing a saving-account application and passes them between
 * components as an Android Parcelable. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, so the two must change together. toString renders the fields as
 * a JSON-like object, quoting the values that are present and writing null for missing ones.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class SavingAccountApplicationTN implements IDataObject
{
	public static final Parcelable.Creator CREATOR = new SavingAccountApplicationTNCreator();
	
	/**
	 * Every field starts as null. The amount is kept as text rather than a number, so no parsing
	 * or rounding happens in this class.
	 */
	private String currentAccountNumber = null;
	private String currencyCode = null;
	private String amount = null;
	private String motherAccount = null;
	private String savingAccountNumber = null;

	public SavingAccountApplicationTN(){}
	
	/**
	 * Reads in the same order as writeToParcel, because a mismatch would shift every later field
	 * into the wrong member.
	 */
	public SavingAccountApplicationTN( Parcel in ){
		this.currentAccountNumber = (String)ParcelUtil.readObject(in);
		this.currencyCode = (String)ParcelUtil.readObject(in);
		this.amount = (String)ParcelUtil.readObject(in);
		this.motherAccount = (String)ParcelUtil.readObject(in);
		this.savingAccountNumber = (String)ParcelUtil.readObject(in);		
	}

	/**
	 * Stores the arguments as given, with no checks, and null is allowed for any of them.
	 */
	public SavingAccountApplicationTN( String currentAccountNumber, String currencyCode, String amount, String motherAccount, String savingAccountNumber){
		this.currentAccountNumber = currentAccountNumber;
		this.currencyCode = currencyCode;
		this.amount = amount;
		this.motherAccount = motherAccount;
		this.savingAccountNumber = savingAccountNumber;
	}

	public final void setCurrentAccountNumber(String currentAccountNumber){
		this.currentAccountNumber = currentAccountNumber;
	}

	public final String getCurrencyCode(){
		return this.currencyCode;
	}

	public final void setCurrencyCode(String currencyCode){
		this.currencyCode = currencyCode;
	}
	public final void setAmount(String amount){
		this.amount = amount;
	}
	public final void setMotherAccount(String motherAccount){
		this.motherAccount = motherAccount;
	}
	public final void setSavingAccountNumber(String savingAccountNumber){
		this.savingAccountNumber = savingAccountNumber;
	}
	
	public final String getSavingAccountNumber(){
		return this.savingAccountNumber;
	}

	public String toString(){
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"curent-account-number\":");
		// A null field prints as bare null and any other value is wrapped in quotes, so an amount
		// of 100.00 appears as "amount":"100.00".
		sb.append(this.currentAccountNumber != null ? ("\"" + this.currentAccountNumber + "\"") : null);
		sb.append(",\"currency-code\":");
		sb.append(this.currencyCode != null ? ("\"" + this.currencyCode + "\"") : null);
		sb.append(",\"amount\":");
		sb.append(this.amount != null ? ("\"" + this.amount + "\"") : null);
		sb.append(",\"mother-account\":");
		sb.append(this.motherAccount != null ? ("\"" + this.motherAccount + "\"") : null);
		sb.append(",\"saving-account-number\":");
		sb.append(this.savingAccountNumber != null ? ("\"" + this.savingAccountNumber + "\"") : null);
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
		// This order is the wire layout, so keep it identical to the reads in the Parcel
		// constructor.
		ParcelUtil.writeObject(dest, this.currentAccountNumber);
		ParcelUtil.writeObject(dest, this.currencyCode);
		ParcelUtil.writeObject(dest, this.amount);
		ParcelUtil.writeObject(dest, this.motherAccount);
		ParcelUtil.writeObject(dest, this.savingAccountNumber);		
	}

}
