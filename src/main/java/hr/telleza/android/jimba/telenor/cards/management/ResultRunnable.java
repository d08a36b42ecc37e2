/*
 * Carries the outcome of the address-change activity to CardReplacedDialog once the Handler runs
 * it. An OK result confirms the address, and a cancelled one closes the flow.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.app.Activity;

import hr.telleza.android.jimba.telenor.base.TelenorTabActivity;

final class ResultRunnable implements Runnable {
	
	private final int requestCode;
	private final CardReplacedDialog owner;
	private final int resultCode;

	ResultRunnable(CardReplacedDialog owner, final int resultCode, final int requestCode) {
		this.owner = owner;
		this.resultCode = resultCode;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		// OK counts only with request code 1. Any other result that is not RESULT_CANCELED, such
		// as OK with another code, does nothing. The cancel branch needs a TelenorTabActivity host
		// for its cast.
		if (this.resultCode == Activity.RESULT_OK && this.requestCode == 1) {
			this.owner.notifyReplaced();
		} else if (this.resultCode == Activity.RESULT_CANCELED) {
			// address change cancelled: close the dialog and go back to the first tab
			this.owner.dismiss();
			this.owner.getFragmentManager().popBackStack();
			((TelenorTabActivity) this.owner.getActivity()).viewPager.setCurrentItem(0, false);
		}
	}
}
