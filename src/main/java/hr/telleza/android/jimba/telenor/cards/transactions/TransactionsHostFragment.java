/*
 * Hosts one child fragment in the card_transaction_content container and switches it between
 * CardTransactionsFragment and CardTransactionsListFragment. bindViews puts a
 * CardTransactionsFragment in place on first creation, and showBalance and resetToList then swap
 * children through replaceFragment. Each child gets the host's own arguments. The options menu
 * follows the child: the list_options group is shown, and item clicks are forwarded, only while a
 * CardTransactionsFragment is current.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;

public class TransactionsHostFragment extends TelenorFragment {

	/**
	 * Host arguments captured in bindViews and handed to every child this fragment creates, so
	 * replaceFragment relies on bindViews having run first.
	 */
	Bundle arguments;

	@Override
	protected void bindViews(View view) {
		arguments = getArguments();
		// A recreated host keeps the child its manager restored, rather than adding a second list.
		if (getChildFragmentManager().findFragmentById(R.id.card_transaction_content) != null) {
			return;
		}
		Fragment listFrag = new CardTransactionsFragment();

		listFrag.setArguments(arguments);
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.card_transaction_content, listFrag);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
	}

	private void replaceFragment(Fragment frag) {
		frag.setArguments(arguments);
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// replace removes whatever child sits in the container before adding frag. No back stack
		// entry is added, so Back does not undo the swap.
		ft.replace(R.id.card_transaction_content, frag);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
	}

	/**
	 * Swaps in a fresh list only when the container holds another child (the balance); a list
	 * already shown stays, so its answer is not replaced by a second one. The menu is refreshed
	 * either way.
	 */
	public final void resetToList() {
		FragmentManager fm = getChildFragmentManager();
		Fragment currentFragment = fm.findFragmentById(R.id.card_transaction_content);
		if (currentFragment != null && !(currentFragment instanceof CardTransactionsFragment)) {
			replaceFragment(new CardTransactionsFragment());
		}
		// invalidateOptionsMenu makes onPrepareOptionsMenu run again, so list_options visibility
		// follows the new child.
		getActivity().invalidateOptionsMenu();
	}

	public final void showBalance() {
		FragmentManager fm = getChildFragmentManager();
		Fragment currentFragment = fm.findFragmentById(R.id.card_transaction_content);
		// With an empty container nothing is swapped, and a CardTransactionsListFragment already
		// shown is left alone; the menu is still refreshed.
		if (currentFragment != null) {
			if (currentFragment instanceof CardTransactionsFragment) {
				replaceFragment(new CardTransactionsListFragment());
			}
		}
		getActivity().invalidateOptionsMenu();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.card_transaction_host_fragment;
	}

	// create menu items
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.transactions_menu, menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = false;

		FragmentManager fm = getChildFragmentManager();
		Fragment currentFragment = fm.findFragmentById(R.id.card_transaction_content);
		// The current child gets the first chance at the item, but only when it is a
		// CardTransactionsFragment; if it returns false the click falls through to the base
		// handling.
		if (currentFragment != null && currentFragment instanceof CardTransactionsFragment) {
			flag = currentFragment.onOptionsItemSelected(item);
		}

		if (flag) {
			return flag;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final void onPrepareOptionsMenu(Menu menu) {
		FragmentManager fm = getChildFragmentManager();
		Fragment currentFragment = fm.findFragmentById(R.id.card_transaction_content);

		// Defaults to hidden, so before any child exists the list_options items stay invisible.
		boolean cardTransactionListVisible = false;
		if (currentFragment != null) {
			cardTransactionListVisible = currentFragment instanceof CardTransactionsFragment;
		}
		menu.setGroupVisible(R.id.list_options, cardTransactionListVisible);
		super.onPrepareOptionsMenu(menu);
	}

}
