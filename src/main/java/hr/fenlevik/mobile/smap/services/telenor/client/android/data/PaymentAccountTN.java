/*
 * Holds a payment account: the account number and type, currency, bank name, SWIFT code and
 * country code, all as Strings. It can be built empty, from all six values, or from a Parcel, and
 * writeToParcel writes the fields through ParcelUtil in the order the Parcel constructor reads
 * them. toString prints a JSON-like object with hyphenated keys.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PaymentAccountTN implements IDataObject {
	
	private String accountNumber;
	private String accountType;
	private String currencyCode;
	private String bankName;
	private String swiftCode;
	private String countryCode;

	public PaymentAccountTN()
	{	
		
	}
	/**
	 * The six String parameters are positional and follow the parcel order. Swapped arguments
	 * still compile and end up in the wrong fields.
	 */
	public PaymentAccountTN(String accountNumber,String accountType
			,String currencyCode
			,String bankName
			,String swiftCode
			,String countryCode
			)
	{	
		this.accountNumber = accountNumber;
		this.accountType = accountType;
		this.currencyCode = currencyCode;
		this.bankName = bankName;
		this.swiftCode = swiftCode;
		this.countryCode = countryCode;
		
	}
	
    public PaymentAccountTN(Parcel in)
    {
    	// The reads must match writeToParcel's order. Because every field is a String, a
    	// misordered read raises no error and only shuffles values.
    	accountNumber = (String) ParcelUtil.readObject (in);
    	accountType = (String) ParcelUtil.readObject (in);
    	currencyCode = (String) ParcelUtil.readObject (in);
    	bankName = (String) ParcelUtil.readObject (in);
    	swiftCode = (String) ParcelUtil.readObject (in);
    	countryCode = (String) ParcelUtil.readObject (in);
    }
    
    public final String getAccountNumber() {
    	return accountNumber;
    }

    public final void setAccountNumber(String accountNumber) {
    	this.accountNumber = accountNumber;
    }

    public final String getAccountType() {
    	return accountType;
    }

    @SuppressWarnings("unused")
	public final void setAccountType(String accountType) {
    	this.accountType = accountType;
    }

    public final String getCurrencyCode() {
    	return currencyCode;
    }

    @SuppressWarnings("unused")
	public final void setCurrencyCode(String currencyCode) {
    	this.currencyCode = currencyCode;
    }

    public final String getBankName() {
    	return bankName;
    }

    @SuppressWarnings("unused")
	public final void setBankName(String bankName) {
    	this.bankName = bankName;
    }

    public final String getSwiftCode() {
    	return swiftCode;
    }

    @SuppressWarnings("unused")
	public final void setSwiftCode(String swiftCode) {
    	this.swiftCode = swiftCode;
    }

    public final String getCountryCode() {
    	return countryCode;
    }

    @SuppressWarnings("unused")
	public final void setCountryCode(String countryCode) {
    	this.countryCode = countryCode;
    }
    
    @Override
	public int describeContents() {
		return 0;
	}
	
    @Override
	public String toString()
    {
    	// Non-null values are quoted and null values print as null. For example, currency "EUR"
    	// alone gives
    	// {"account-number":null,"account-type":null,"currency-code":"EUR",...,"country-code":null}.
    	return 
    	"{"+
    		"\"account-number\":"+(accountNumber!=null?"\""+accountNumber+"\"":null)+
    		",\"account-type\":"+(accountType!=null?"\""+accountType+"\"":null)+
    		",\"currency-code\":"+(currencyCode!=null?"\""+currencyCode+"\"":null)+
    		",\"bank-name\":"+(bankName!=null?"\""+bankName+"\"":null)+
    		",\"swift-code\":"+(swiftCode!=null?"\""+swiftCode+"\"":null)+
    		",\"country-code\":"+(countryCode!=null?"\""+countryCode+"\"":null)+
    	"}";
    }

	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		// This write order is the layout the Parcel constructor reads back.
		ParcelUtil.writeObject (out, accountNumber); 
		ParcelUtil.writeObject (out, accountType);
		ParcelUtil.writeObject (out, currencyCode); 
		ParcelUtil.writeObject (out, bankName); 
		ParcelUtil.writeObject (out, swiftCode); 
		ParcelUtil.writeObject (out, countryCode); 
	}
		
	/**
	 * Android finds this field by the name CREATOR when it recreates the account from a Parcel.
	 */
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new PaymentAccountTNCreator();
    
}
