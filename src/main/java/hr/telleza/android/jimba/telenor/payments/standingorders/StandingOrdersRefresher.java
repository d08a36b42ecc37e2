/*
 * Wraps StandingOrdersActivity.refresh in a Runnable, so it can be passed to code that takes one.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

final class StandingOrdersRefresher implements Runnable {

	final StandingOrdersActivity activity;

	StandingOrdersRefresher(StandingOrdersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		this.activity.refresh();
	}
}
