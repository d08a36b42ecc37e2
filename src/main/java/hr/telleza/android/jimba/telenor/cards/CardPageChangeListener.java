package hr.telleza.android.jimba.telenor.cards;

import androidx.fragment.app.Fragment;

import com.viewpagerindicator.TabPageIndicator;

import hr.telleza.android.jimba.telenor.cards.transactions.TransactionsHostFragment;

/**
 * This listener handles tasks which need to be performed on tab change.
 */
final class CardPageChangeListener implements TabPageIndicator.OnTabReselectedListener {
	final CardActivity activity;

	CardPageChangeListener(CardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabReselected(int position) {
		// Runs only when the tab at index 3 is selected. If the fragment there is not yet created
		// or is another type, nothing happens.
		if (position == 3) {
			// reset the transactions fragment to its initial state when its tab is shown
			String currentFragmentTag = activity.pagerAdapter.getFragmentTag(3);

			Fragment currentFragment = activity.getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
			if (currentFragment != null && currentFragment instanceof TransactionsHostFragment) {
				// reset to list view state
				((TransactionsHostFragment) currentFragment).resetToList();
			}
		}
	}
}
