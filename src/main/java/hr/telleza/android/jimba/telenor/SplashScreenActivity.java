/*
 * Shows the splash layout without an action bar, initialises the application core, fills the
 * status and version labels, and hands off to SplashDelayThread, which opens the welcome screen
 * after a delay and finishes this activity.
 */
package hr.telleza.android.jimba.telenor;

import android.os.Bundle;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import rs.brarilor.TelenorApp;

public class SplashScreenActivity
		extends TelenorPreloginActivity {

	private TextView versionView;
	private TextView statusView;

	@Override
	protected final int getLayoutId() {
		return R.layout.splash_screen_activity;
	}

	@Override
	protected final boolean hasActionBar() {
		return false;
	}

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		versionView = findViewById(R.id.jimba_splash_version_label);
		statusView = findViewById(R.id.jimba_splash_status_label);
		TelenorUtils.getTelenorApp(this);
		TelenorApp.initCore(this);

		// Either label may be absent from the layout; a missing view is skipped.
		if (statusView != null) {
			statusView.setText(getString(R.string.splash_status));
		}
		if (versionView != null) {
			versionView.setText(getString(R.string.splash_version, (String) "4.09.06"));
		}
		new SplashDelayThread(this).start();
	}
}
