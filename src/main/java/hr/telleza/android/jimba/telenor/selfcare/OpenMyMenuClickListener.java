/*
 * Opens the package named in the string when a launch intent for it resolves, and otherwise opens
 * its store page through a web intent. The held activity supplies the package manager and starts
 * whichever intent was chosen.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.content.Intent;
import android.view.View;

import hr.telleza.android.jimba.telenor.util.TelenorUtils;

final class OpenMyMenuClickListener implements View.OnClickListener {

	final SelfcareActivity activity;

	OpenMyMenuClickListener(SelfcareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = null;
		// Any exception from the lookup leaves the intent null and so leads to the fallback.
		try {
			intent = activity.getPackageManager().getLaunchIntentForPackage("rs.telenor.mymenu");
		} catch (Exception ignored) {
		}
		// Falls back to the store page when the app is not installed
		Intent launchIntent = intent == null ? TelenorUtils.createWebIntent("https://play.google.com/store/apps/details?id=rs.telenor.mymenu")
				: intent;
		activity.startActivity(launchIntent);
	}
}
