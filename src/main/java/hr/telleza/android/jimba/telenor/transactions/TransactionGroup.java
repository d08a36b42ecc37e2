/*
 * Holds the transactions that share one location key, together with a running count, and backs a
 * single map marker.
 */
package hr.telleza.android.jimba.telenor.transactions;

import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;

import java.util.ArrayList;

final class TransactionGroup
{
	final TransactionsMapFragment owner;
	/**
	 * showTransactions increments this together with each add, so after grouping it equals
	 * transactions.size().
	 */
	int count;
	ArrayList<ITransactionWrapper> transactions;
	
	public TransactionGroup(TransactionsMapFragment owner)
	{
		this.owner = owner;
		transactions = new ArrayList<ITransactionWrapper>();
	}
	
}
