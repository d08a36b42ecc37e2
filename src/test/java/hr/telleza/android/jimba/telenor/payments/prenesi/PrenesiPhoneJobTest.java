package hr.telleza.android.jimba.telenor.payments.prenesi;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.CoolAmountLabelEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A prenesi payment to a phone number as a user starts it, against the bank stand-in: in phone
 * mode (the first alias type) the number and amount are typed and continue pressed; the hidden
 * e-mail field stops nothing, and the number goes to the bank to be resolved: the confirmation
 * screen opens with it, or, for a number the bank knows no account of, the phone's not-resolved
 * message shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PrenesiPhoneJobTest {

    @Test
    public void phonePaymentGoesToTheBank() throws Exception {
        JobLogin.logIn("prenesi-phone-test");
        PrenesiActivity prenesi = Robolectric.buildActivity(PrenesiActivity.class).setup().get();
        JobLogin.idleUntil(() -> prenesi.findViewById(R.id.to_no_pre).getVisibility() == View.VISIBLE
                && ((Spinner) prenesi.findViewById(R.id.select_alias_type)).getSelectedView() != null);
        assertEquals(prenesi.getString(R.string.alias_type_mobile_phone),
                ((Spinner) prenesi.findViewById(R.id.select_alias_type)).getSelectedItem());

        ((TextView) prenesi.findViewById(R.id.phone_number)).setText("0641111111");
        ((CoolAmountLabelEdit) prenesi.findViewById(R.id.amount_input)).setText("1200");
        while (shadowOf(prenesi).getNextStartedActivity() != null) {
            // the tips shown once on the first start
        }
        prenesi.findViewById(R.id.continue_payment).performClick();

        Intent[] next = new Intent[1];
        JobLogin.idleUntil(() -> (next[0] = shadowOf(prenesi).getNextStartedActivity()) != null
                || prenesi.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        assertNull(((EditText) prenesi.findViewById(R.id.email_input)).getError());
        if (next[0] != null) {
            assertEquals(ConfirmPrenesiPaymentActivity.class.getName(), next[0].getComponent().getClassName());
            assertTrue(next[0].getBooleanExtra("EXTRA_IS_MOBILE", false));
            assertEquals("0641111111", next[0].getStringExtra("EXTRA_PAY_TO"));
        } else {
            View dialog = ((DialogFragment) prenesi.getSupportFragmentManager().findFragmentByTag("MessageDialog"))
                    .getDialog().getWindow().getDecorView();
            assertEquals(prenesi.getString(R.string.prenesi_mobile_not_resolved),
                    ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());
        }
    }
}
