/*
 * Waits 800 ms off the main thread, starts the welcome screen from the splash activity, and
 * finishes the splash activity whether or not that start succeeded.
 */
package hr.telleza.android.jimba.telenor;

import android.content.Intent;

import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;

final class SplashDelayThread
		extends Thread {

	final SplashScreenActivity splashActivity;

	SplashDelayThread(SplashScreenActivity activity) {
		super();
		splashActivity = activity;
	}

	@Override
	public final void run() {
		try {
			sleep(800);
			Intent i = new Intent(splashActivity, WelcomeActivity.class);
			splashActivity.startActivity(i);
		} catch (Exception e) {
		} finally {
			// An interrupted sleep skips the start but still reaches this finish.
			splashActivity.finish();
		}
	}
}
