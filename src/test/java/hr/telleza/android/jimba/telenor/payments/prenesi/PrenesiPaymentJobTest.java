/*
 * Reads the primary account's balance, pays 300 to an e-mail alias through PrenesiActivity, then
 * checks the balance again. Each screen is built by hand from the intent the previous one
 * recorded. The test passes from the alias type spinner, through the e-mail and amount fields and
 * the confirmation screen, to the success screen. It logs in afresh for the second reading, so
 * that value comes back from the bank after the payment.
 */
package hr.telleza.android.jimba.telenor.payments.prenesi;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.CoolAmountLabelEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An instant payment to an e-mail address (prenesi), against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): the address, as typed, resolves to its owner's
 * account, the confirmation names the payee, and paying lowers the primary account's
 * balance by the amount and its fee.
 */
@RunWith(RobolectricTestRunner.class)
public class PrenesiPaymentJobTest {

    /**
     * Both readings go through this helper, so the before and after values always come from the
     * same account.
     */
    private static double balance(LoginObjectTN login) {
        return JobLogin.balance(login, "160000000000000101");
    }

    @Test
    public void paymentToAnEmailAddressReachesItsOwner() throws Exception {
        // The balance is taken before the form is built, so it cannot already include this
        // payment.
        double before = balance(JobLogin.logIn("prenesi-test"));
        final PrenesiActivity form = Robolectric.buildActivity(PrenesiActivity.class).setup().get();
        final Spinner kinds = form.findViewById(R.id.select_alias_type);
        // The spinner is filled after setup, so the test waits for a second entry; setSelection(1)
        // on a one-entry spinner would have no position 1 to pick.
        JobLogin.idleUntil(() -> kinds.getCount() > 1);
        kinds.setSelection(1);
        // The test types only once the alias section shows, after the change of alias type has
        // taken effect.
        JobLogin.idleUntil(() -> form.findViewById(R.id.to_alias).getVisibility() == View.VISIBLE);
        ((TextView) form.findViewById(R.id.email_input)).setText("Ana@Example.com");
        ((CoolAmountLabelEdit) form.findViewById(R.id.amount_input)).setText("300");
        form.findViewById(R.id.continue_payment).performClick();

        // Robolectric records started activities without launching them, so the confirmation
        // screen is built below from this intent.
        Intent confirmIntent = JobLogin.nextScreen(form);
        assertEquals(ConfirmPrenesiPaymentActivity.class.getName(), confirmIntent.getComponent().getClassName());
        final ConfirmPrenesiPaymentActivity confirm = Robolectric.buildActivity(ConfirmPrenesiPaymentActivity.class,
                confirmIntent).setup().get();
        assertTrue("the payee is not named", JobLogin.showsText(confirm.getWindow().getDecorView(), "Ana Petrovic"));
        confirm.findViewById(R.id.confirm).performClick();
        assertEquals(SuccessfulPrenesiPaymentActivity.class.getName(), JobLogin.nextScreen(confirm).getComponent().getClassName());
        // The expected balance is the old one less the amount and 50; for example, 10000 before
        // gives 9650 after, within 0.001.
        assertEquals(before - 300 - 50, balance(JobLogin.logIn("prenesi-test")), 0.001);
    }
}
