package hr.telleza.android.jimba.telenor.payments.prenesi;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.CoolAmountLabelEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A prenesi payment to a phone number as a user makes it, against the bank stand-in: in phone
 * mode (the first alias type) the number, as typed at home (06...), and the amount are typed and
 * continue pressed; the hidden e-mail field stops nothing, the bank resolves the number to its
 * owner, the confirmation names the payee, and paying lowers the primary account's balance by the
 * amount and its fee.
 */
@RunWith(RobolectricTestRunner.class)
public class PrenesiPhoneJobTest {

    private static Intent next(android.app.Activity from) throws Exception {
        Intent[] next = new Intent[1];
        JobLogin.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && !next[0].getComponent().getClassName().endsWith("TipsAndTricksActivity"));
        assertNotNull("the screen opened no next screen", next[0]);
        return next[0];
    }

    @Test
    public void phonePaymentReachesItsOwner() throws Exception {
        double before = JobLogin.balance(JobLogin.logIn("prenesi-phone-test"), "160000000000000101");
        PrenesiActivity prenesi = Robolectric.buildActivity(PrenesiActivity.class).setup().get();
        JobLogin.idleUntil(() -> prenesi.findViewById(R.id.to_no_pre).getVisibility() == View.VISIBLE
                && ((Spinner) prenesi.findViewById(R.id.select_alias_type)).getSelectedView() != null);
        assertEquals(prenesi.getString(R.string.alias_type_mobile_phone),
                ((Spinner) prenesi.findViewById(R.id.select_alias_type)).getSelectedItem());

        ((TextView) prenesi.findViewById(R.id.phone_number)).setText("0641111111");
        ((CoolAmountLabelEdit) prenesi.findViewById(R.id.amount_input)).setText("1200");
        prenesi.findViewById(R.id.continue_payment).performClick();

        Intent confirmIntent = next(prenesi);
        assertNull(((EditText) prenesi.findViewById(R.id.email_input)).getError());
        assertEquals(ConfirmPrenesiPaymentActivity.class.getName(), confirmIntent.getComponent().getClassName());
        assertTrue(confirmIntent.getBooleanExtra("EXTRA_IS_MOBILE", false));
        ConfirmPrenesiPaymentActivity confirm = Robolectric.buildActivity(ConfirmPrenesiPaymentActivity.class,
                confirmIntent).setup().get();
        assertTrue("the payee is not named", JobLogin.showsText(confirm.getWindow().getDecorView(), "Ana Petrovic"));
        confirm.findViewById(R.id.confirm).performClick();
        assertEquals(SuccessfulPrenesiPaymentActivity.class.getName(), next(confirm).getComponent().getClassName());
        assertEquals(before - 1200 - 50, JobLogin.balance(JobLogin.logIn("prenesi-phone-test"), "160000000000000101"), 0.001);
    }
}
