package hr.telleza.android.jimba.telenor.prelogin;

/**
 * Posted with a delay after each account selection; hides the account panel of its owner when
 * the delay passes without a new selection.
 */
final class HideAccountPanelRunnable implements Runnable {

	final PreloginFragment owner;

	HideAccountPanelRunnable(PreloginFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.onTimeout();
	}
}
