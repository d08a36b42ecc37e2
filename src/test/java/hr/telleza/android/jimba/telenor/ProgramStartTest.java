/*
 * Runs the app under Robolectric and checks two start paths: the splash shows its version and then
 * starts the welcome screen, whose exchange-rates entry starts its own screen; and a session-ended
 * error on the splash shows a message dialog and clears the app's stored name. Robolectric records
 * each started activity instead of launching it, so every step reads the next intent from the
 * starting screen's shadow and builds that activity itself.
 */
package hr.telleza.android.jimba.telenor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import hr.telleza.android.jimba.telenor.prelogin.PreloginExchangeRateActivity;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.stub.ClientException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts, the splash shows its version, the welcome screen comes up with its
 * entries, and an entry opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

	@Test
	public void splashOpensWelcomeWhoseEntryOpensItsScreen() throws Exception {
		// Android created the application: onCreate built the encrypted installation info.
		assertTrue(RuntimeEnvironment.getApplication() instanceof TelenorApp);
		assertNotNull(TelenorApp.getInstallationInfo());

		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		TextView version = splash.findViewById(R.id.jimba_splash_version_label);
		assertTrue(version.getText().toString().contains("4.09.06"));

		// SplashDelayThread opens the welcome screen after 800 ms.
		Intent next = null;
		// Polls at most 60 times with a 50 ms sleep each, about 3 s in all; each round idles the
		// main looper so a start the splash has posted can run before its shadow is asked for the
		// next intent.
		for (int i = 0; i < 60 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("the splash opened no screen", next);
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

		// First start: no registered user, so the welcome fragment shows its entries.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
		// Idling runs what the welcome screen posts during setup, so its entry buttons exist
		// before they are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		View exchangeRates = welcome.findViewById(R.id.btn_exchange_rates);
		assertNotNull(exchangeRates);
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.btn_have_card).getVisibility());
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.btn_demo).getVisibility());

		exchangeRates.performClick();
		Intent opened = shadowOf(welcome).getNextStartedActivity();
		assertNotNull(opened);
		assertEquals(PreloginExchangeRateActivity.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void sessionEndedErrorTellsTheUserAndLogsTheDeviceOut() {
		TelenorApp app = (TelenorApp) RuntimeEnvironment.getApplication();
		app.setDownloadId("device-1");
		SplashScreenActivity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

		// Calls the screen's error handler directly; the idle that follows lets the dialog's
		// fragment transaction commit, so the dialog can then be found by its tag.
		screen.onError(new ClientException(100000009, "session ended"));
		shadowOf(Looper.getMainLooper()).idle();

		DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("MessageDialog");
		assertNotNull(dialog);
		TextView message = dialog.getDialog().findViewById(R.id.dialogMessage);
		assertEquals(screen.getString(R.string.session_ended_message), message.getText().toString());
		// A null name after the error is what this test takes as the device being logged out.
		assertNull(app.getName());
	}
}
