/*
 * Groups a currency code with three TotalEntryTN totals, covering all, credit and debit entries.
 * writeToParcel writes the code and then the three totals in that order, and the Parcel
 * constructor reads them back in the same order, so reordering either side shifts every later
 * field. toString nests each total's own text under a hyphenated key.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class TotalSummaryTN implements IDataObject {

	private String currencyCode;
	private TotalEntryTN totalEntries; 
	private TotalEntryTN totalCreditEntries;
	private TotalEntryTN totalDebitEntries;
	
	public TotalSummaryTN() {
	}
	
	public TotalSummaryTN(Parcel in){
		currencyCode = (String)ParcelUtil.readObject(in);
		// Each nested object comes back through ParcelUtil.readObject and is cast, so an object of
		// another type throws ClassCastException here.
		totalEntries = (TotalEntryTN)ParcelUtil.readObject(in);
		totalCreditEntries = (TotalEntryTN)ParcelUtil.readObject(in);
		totalDebitEntries = (TotalEntryTN)ParcelUtil.readObject(in);
	}
	
	public final void setTotalEntries(TotalEntryTN totalEntries) {
		this.totalEntries = totalEntries;
	}

	public final void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public final void setTotalCreditEntries(TotalEntryTN totalCreditEntries) {
		this.totalCreditEntries = totalCreditEntries;
	}

	public final void setTotalDebitEntries(TotalEntryTN totalDebitEntries) {
		this.totalDebitEntries = totalDebitEntries;
	}

	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new TotalSummaryTNCreator();

	public String toString(){
		StringBuffer out = new StringBuffer();
		
		out.append("{");
		
		out.append("\"currency-code\":");
		if(currencyCode == null)
			out.append((String)null);
		else
			out.append("\"").append(currencyCode).append("\"");
		
		// append(Object) writes null for a missing total and otherwise the total's own text, for
		// example {"count":3,"sum":12.50000000}.
		out.append(",\"total-entries\":").append(this.totalEntries);
		out.append(",\"total-credit-entries\":").append(this.totalCreditEntries);
		out.append(",\"total-debit-entries\":").append(this.totalDebitEntries);
		
		out.append("}");

		return out.toString();
	}

	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, currencyCode);
		ParcelUtil.writeObject(out, totalEntries);
		ParcelUtil.writeObject(out, totalCreditEntries);
		ParcelUtil.writeObject(out, totalDebitEntries);
	}
	
}
