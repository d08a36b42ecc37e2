/*
 * Holds a transaction count and a CurrencyTN amount, set through the setters or read from a
 * parcel. writeToParcel writes the count and then the amount, and the Parcel constructor reads
 * them in that same order, so the two must change together.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class TransactionSummaryTN implements IDataObject{

	private Integer count;
	private CurrencyTN amount;
	
	public TransactionSummaryTN() {
	}
	
	public TransactionSummaryTN(Parcel in){
		count = (Integer)ParcelUtil.readObject(in);
		amount = (CurrencyTN)ParcelUtil.readObject(in);
	}

	public final void setAmount(CurrencyTN amount) {
		this.amount = amount;
	}

	public final void setCount(Integer count) {
		this.count = count;
	}

	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator CREATOR = new TransactionSummaryTNCreator();
	
	/**
	 * Missing fields print as the bare word null, giving output such as
	 * {"count":null,"amount":null}.
	 */
	public String toString(){
		return new StringBuffer()
			.append("{")
			.append("\"count\":").append(count)
			.append(",\"amount\":").append(amount)
			.append("}")
			.toString();
	}

	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, count);
		ParcelUtil.writeObject(out, amount);
	}

}
