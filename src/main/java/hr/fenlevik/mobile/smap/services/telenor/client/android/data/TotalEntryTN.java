/*
 * Carries a count and a monetary sum, writes them to a parcel as count then sum, reads them back
 * in the same order, and renders them as JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TotalEntryTN implements IDataObject{

	private Integer count;
	private Double sum;
	
	public TotalEntryTN() {
	}
	
	public TotalEntryTN(Parcel in){
		count = (Integer)ParcelUtil.readObject(in);
		sum = (Double)ParcelUtil.readObject(in);
	}
	
	public final void setSum(Double sum) {
		this.sum = sum;
	}

	public final void setCount(Integer count) {
		this.count = count;
	}

	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator CREATOR = new TotalEntryTNCreator();

	public String toString(){
		StringBuffer out = new StringBuffer();
		
		out.append("{");
		// A null count prints as the bare word null.
		out.append("\"count\":").append(count);
		
		out.append(",\"sum\":");	
		if(sum == null)
			out.append("null");
		else
			out.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(sum));
		
		out.append("}");

		return out.toString();
	}
	
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, count);
		ParcelUtil.writeObject(out, sum);
	}

}
