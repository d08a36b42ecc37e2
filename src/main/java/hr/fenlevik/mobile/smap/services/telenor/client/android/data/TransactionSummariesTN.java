/*
 * Pairs a transaction count with a CurrencyTN amount. writeToParcel and the Parcel constructor
 * both handle the count and then the amount, and toString prints both as JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class TransactionSummariesTN implements IDataObject {

	private Integer count;
	private CurrencyTN amount;
	
	public TransactionSummariesTN() {
	}
	
	public TransactionSummariesTN(Parcel in){
		count = (Integer)ParcelUtil.readObject(in);
		amount = (CurrencyTN)ParcelUtil.readObject(in);
	}

	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new TransactionSummariesTNCreator();

	/**
	 * A null count or amount prints as null, and a present amount is shown through its own
	 * toString.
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
