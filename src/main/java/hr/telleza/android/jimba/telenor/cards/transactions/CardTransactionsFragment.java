/*
 * Shows card transactions through TransactionsContainerFragment, set up for debit transactions of
 * one card, and handles a filter menu entry. Tapping filter opens CardTransactionsFilterActivity
 * with request code 1 and records a tracking event when one is configured. An OK reply is handed
 * to FilterResultRunnable, which adds the card number and applies the filter. buildArguments
 * stores the card from the fragment arguments in account, which the runnable later reads.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsContainerFragment;
import hr.telleza.android.stub.IDataObject;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;

public final class CardTransactionsFragment extends TransactionsContainerFragment
{
	public PiwikEventTN piwikEvent;
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only an OK reply to request code 1 is handled here. Cancels and replies to other
		// requests go to the superclass.
		if (resultCode == Activity.RESULT_OK && requestCode == 1)
		{
			// A Handler built with no arguments uses the calling thread's looper, so applyFilter
			// runs after onActivityResult returns rather than inside it.
			Handler handler = new Handler();
			handler.post(new FilterResultRunnable(this, data));
		} else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		// The superclass gets the first chance at the item, and any item it handles is not
		// examined here.
		if (super.onOptionsItemSelected(item))
		{
			return true;
		}

		switch (item.getItemId())
		{
		case R.id.menu_filter:
		{
			Intent intent = new Intent(getActivity(), CardTransactionsFilterActivity.class);
			startActivityForResult(intent, 1);
			// The event is looked up on every tap, and trackEvent is called only when findEvent
			// returns one.
			piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.CARDS.toString(), "FilterTransactionsName");
			if (piwikEvent != null) {
				PiwikTracker.getInstance().trackEvent(
						getActivity().getApplication(),
						piwikEvent.getLevel1(),
						piwikEvent.getLevel3()
				);
			}
			break;
		}
		default:

			return false;
		}

		return true;
	}

	@Override
	protected final void buildArguments()
	{

		this.account = (IDataObject) getArguments().getParcelable("rs.brarilor.EXTRA_FRAGMENT_ARGS");

		this.arguments = new Bundle();
		// Debit here matches the category that ApplyFilterListener always puts into FilterData.
		this.arguments.putString("rs.brarilor.TRANSACTION_TYPE", TransactionFilter.debit.toString());

		this.arguments.putParcelable("rs.brarilor.ACCOUNT", this.account);
		this.arguments.putBoolean("rs.brarilor.FOR_CARDS", true);
	}
}
