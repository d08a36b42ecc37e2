/*
 * Runs through the fragment's Handler after an OK filter reply. It takes the FilterData from the
 * reply, sets its description to the card number and has the fragment apply it.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

import android.content.Intent;

import hr.telleza.android.jimba.telenor.transactions.FilterData;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;

/* package */final class FilterResultRunnable implements Runnable
{
	final CardTransactionsFragment owner;
	final Intent resultIntent;

	FilterResultRunnable(CardTransactionsFragment owner, Intent resultIntent)
	{
		this.owner = owner;
		this.resultIntent = resultIntent;
	}

	@Override
	public final void run()
	{
		FilterData filterData = (FilterData) resultIntent.getParcelableExtra("rs.brarilor.FILTER_DATA");
		// The cast requires owner.account, which buildArguments sets, to be a CardTN.
		filterData.setDescription(((CardTN) owner.account).getNumber());

		owner.applyFilter(filterData);
	}
}
