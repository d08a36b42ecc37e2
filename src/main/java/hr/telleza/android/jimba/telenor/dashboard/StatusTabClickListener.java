/*
 * Click listener that selects segment 1 on the given fragment; loadCurrency installs it on the
 * action button when no overdraft is used.
 */
package hr.telleza.android.jimba.telenor.dashboard;

import android.view.View;

final class StatusTabClickListener
		implements View.OnClickListener {

	final AccountStatusFragment fragment;

	StatusTabClickListener(AccountStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.updateLabels(1);
	}
}
