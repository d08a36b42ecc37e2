package hr.telleza.android.jimba.telenor.registration;

import android.Manifest;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening an account from the welcome screen: a new user's name, phone number and e-mail go to
 * the bank (stubs/bank/bank_server.py, started by .ci/run), which sends a code to the number, and
 * the code step comes up; without a surname the form stays and marks the field.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentAccountOpeningJobTest {

	private static void fill(CurrentAccountOpeningActivity screen, String surname) {
		((EditText) screen.findViewById(R.id.info_name)).setText("Ana");
		((EditText) screen.findViewById(R.id.info_surname)).setText(surname);
		((EditText) screen.findViewById(R.id.field_1)).setText("6");
		((EditText) screen.findViewById(R.id.field_2)).setText("4");
		((EditText) screen.findViewById(R.id.field_3)).setText("1234567");
		((EditText) screen.findViewById(R.id.email)).setText("ana@example.com");
		((CheckBox) screen.findViewById(R.id.consent_info)).setChecked(true);
		screen.findViewById(R.id.continue_button).performClick();
	}

	@Test
	public void newUsersNumberGetsItsCodeStep() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.btn_get_card).performClick();
		CurrentAccountOpeningActivity screen = Robolectric.buildActivity(CurrentAccountOpeningActivity.class,
				shadowOf(welcome).getNextStartedActivity()).setup().get();

		fill(screen, "");
		JobLogin.idleUntil(() -> true);
		assertNotNull(((EditText) screen.findViewById(R.id.info_surname)).getError());
		assertNull(screen.getSupportFragmentManager().findFragmentByTag("ValidateMSISDNFragment"));

		fill(screen, "Markovic");
		JobLogin.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("ValidateMSISDNFragment") != null);
		JobLogin.idleUntil(() -> JobLogin.showsText(screen.getWindow().getDecorView(), "641234567"));
		assertTrue(JobLogin.showsText(screen.getWindow().getDecorView(), "641234567"));
		assertNotNull(screen.findViewById(R.id.otp_code_field));
	}
}
