/*
 * Wraps an account number, a list of TotalSummaryTN entries, aggregate balances and a
 * ResultHolderTN of transactions, and carries them across parcels. The writer emits the account
 * number, the list size, each summary, the balances and then the transactions. The Parcel
 * constructor reads them back in that same order. getTotalSummary swaps a null list for an empty
 * one, so writing and printing never meet a null list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

public class TransactionListResponseTN implements IDataObject {

	private String accountNumber;
	private ArrayList totalSummary;
	private BalancesTN aggregateBalances;
	private ResultHolderTN transactions;
	
	public TransactionListResponseTN() {
	}
	
	public TransactionListResponseTN(Parcel in){

		int count;
		accountNumber = (String)ParcelUtil.readObject(in);
		
		// The stored count sets both the list's initial capacity and how many summaries are read.
		// Each summary is checked with TotalSummaryTN.class.cast.
		count = ((Integer)ParcelUtil.readObject(in)).intValue();
		totalSummary = new ArrayList(count);
		for(int i=0; i<count; i++)
			totalSummary.add(TotalSummaryTN.class.cast(ParcelUtil.readObject(in)));
		
		aggregateBalances = (BalancesTN)ParcelUtil.readObject(in);
		transactions = (ResultHolderTN)ParcelUtil.readObject(in);
	}
	
	/**
	 * Because the new empty list is stored in the field, items added to the returned list are
	 * kept.
	 */
	public final ArrayList getTotalSummary() {
		if(totalSummary==null)
			totalSummary = new ArrayList();
		return totalSummary;
	}

	public final void setAggregateBalances(BalancesTN aggregateBalances) {
		this.aggregateBalances = aggregateBalances;
	}

	public final void setTransactions(ResultHolderTN transactions) {
		this.transactions = transactions;
	}

	public final void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public final void setTotalSummary(ArrayList totalSummary) {
		this.totalSummary = totalSummary;
	}

	public final ResultHolderTN getTransactions() {
		return transactions;
	}

	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator CREATOR = new TransactionListResponseTNCreator();

	public String toString(){
		StringBuffer out = new StringBuffer();
	
		out.append("{");
		
		out.append("\"account-number\":");
		if(accountNumber==null)
			out.append((String)null);
		else
			out.append("\"").append(accountNumber).append("\"");

		out.append(",\"total-summary\":");
		out.append(getTotalSummary());
		
		out.append(",\"agregate-balances\":").append(this.aggregateBalances);
		
		out.append(",\"transactions\":").append(this.transactions);
		
		out.append("}");
		return out.toString();
	}

	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, accountNumber);

		// A list with two summaries, for example, is written as 2 followed by both of them. An
		// element that is not a TotalSummaryTN throws ClassCastException at the cast.
		ParcelUtil.writeObject(out, Integer.valueOf(getTotalSummary().size()));
		for(Iterator i = getTotalSummary().iterator(); i.hasNext();){
			ParcelUtil.writeObject(out, (TotalSummaryTN)i.next());
		}
		
		ParcelUtil.writeObject(out, aggregateBalances);
		ParcelUtil.writeObject(out, transactions);
	}
}
