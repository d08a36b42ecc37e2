package hr.telleza.android.jimba.telenor.prelogin;

import android.content.Intent;

/**
 * Restarts the activity of owner.getActivity() from its own intent, clearing activities above it and showing
 * no animation.
 */
final class ActivityRestarter implements Runnable {

	final WelcomeFragment owner;

	ActivityRestarter(WelcomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Intent intent = owner.getActivity().getIntent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// Called both before and after finish so that neither exit nor entry animates.
		owner.getActivity().overridePendingTransition(0, 0);
		owner.getActivity().finish();
		owner.getActivity().overridePendingTransition(0, 0);
		owner.startActivity(intent);
	}
}
