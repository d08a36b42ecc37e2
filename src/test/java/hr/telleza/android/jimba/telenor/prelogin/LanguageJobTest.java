/*
 * Exercises the welcome screen's language switch under Robolectric. Checking the Serbian radio
 * button makes the welcome activity start a new copy of itself; the test builds that copy from the
 * recorded intent and compares button labels against fixed Serbian texts. It then follows the
 * button into the activation screen to show the language carries over, and the @After hook resets
 * the application's language once the test ends.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.Manifest;
import android.content.Intent;
import android.widget.Button;
import android.widget.RadioGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.personalize.ActivateApplicationActivity;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing Srpski on the welcome screen restarts it in Serbian; the activation it opens reads Serbian too.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobTest {

	@After
	public void backToEnglish() {
		// The chosen language is process-wide; later tests read English.
		((TelenorApp) RuntimeEnvironment.getApplication()).setLanguage("en");
	}

	@Test
	public void srpskiRestartsTheWelcomeScreenInSerbian() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The English label is checked first, so the Serbian labels read later prove that the
		// switch changed them.
		assertEquals("Open an account", ((Button) welcome.findViewById(R.id.btn_get_card)).getText().toString());

		((RadioGroup) welcome.findViewById(R.id.rg_lang)).check(R.id.rb_sr);
		// Checking the radio button alone starts the restart; its intent is taken from the shadow,
		// not from any click.
		Intent restart = shadowOf(welcome).getNextStartedActivity();
		WelcomeActivity serbian = Robolectric.buildActivity(WelcomeActivity.class, restart).setup().get();
		assertEquals("Otvori račun", ((Button) serbian.findViewById(R.id.btn_get_card)).getText().toString());
		assertEquals("Bankomati i prodajna mesta", ((Button) serbian.findViewById(R.id.btn_atm_shops)).getText().toString());

		// "I am a client" opens the activation, in Serbian too.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// READ_PHONE_STATE is granted just above, before this click starts the activation.
		serbian.findViewById(R.id.btn_have_card).performClick();
		ActivateApplicationActivity activation = Robolectric.buildActivity(ActivateApplicationActivity.class,
				shadowOf(serbian).getNextStartedActivity()).setup().get();
		// The submit label shows that the language also reaches a screen started from the
		// restarted welcome screen.
		assertEquals("Nastavi", ((Button) activation.findViewById(R.id.button_submit)).getText().toString());
	}
}
