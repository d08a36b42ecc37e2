package hr.telleza.android.jimba.telenor.envelopes;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Envelopes against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): a new envelope
 * named by the customer on the current account is created and is among the customer's accounts at
 * the next login; the customer's holiday envelope is closed through the two delete steps and is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeJobTest {

    private static AccountTN account(LoginObjectTN login, String kind, String description) {
        for (Object o : login.getAccount()) {
            AccountTN a = (AccountTN) o;
            if (a.getKind().equals(kind) && (description == null || description.equals(a.getDescription()))) {
                return a;
            }
        }
        return null;
    }

    private static void pressDialogButton(FragmentActivity activity) throws Exception {
        JobLogin.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageDialog")).getDialog()
                .getWindow().getDecorView().findViewById(R.id.messageDialogButton).performClick();
        JobLogin.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void newEnvelopeIsOpened() throws Exception {
        LoginObjectTN login = JobLogin.logIn("envelope-create-test");
        Intent start = new Intent().putExtra("rs.brarilor.ACCOUNT", account(login, "transactional", null));
        NewEnvelopeConfirmationActivity activity = Robolectric.buildActivity(NewEnvelopeConfirmationActivity.class, start).setup().get();
        ((TextView) activity.findViewById(R.id.newEnvelopeFullNameInput)).setText("Birthday gifts");
        ((CompoundButton) activity.findViewById(R.id.newEnvelopeAgreements)).setChecked(true);
        activity.findViewById(R.id.submit_button_3).performClick();
        pressDialogButton(activity);

        assertNotNull("the new envelope is not among the customer's accounts",
                account(JobLogin.logIn("envelope-create-test"), "envelope", "Birthday gifts"));
    }

    @Test
    public void envelopeIsClosed() throws Exception {
        LoginObjectTN login = JobLogin.logIn("envelope-delete-test");
        AccountTN holiday = account(login, "envelope", "Holiday");
        assertNotNull("the customer has no holiday envelope", holiday);
        Intent start = new Intent().putExtra("rs.brarilor.ENVELOPE", holiday).putExtra("AuthorizedPersons", "Demo Customer");
        DeleteEnvelopesActivity activity = Robolectric.buildActivity(DeleteEnvelopesActivity.class, start).setup().get();
        assertTrue(JobLogin.showsText(activity.getWindow().getDecorView(), "Holiday"));
        activity.findViewById(R.id.continue_btn).performClick();  // summary
        JobLogin.idleUntil(() -> activity.findViewById(R.id.closing_current_balance) != null);
        activity.findViewById(R.id.continue_btn).performClick();  // close
        pressDialogButton(activity);

        assertNull("the closed envelope is still among the customer's accounts",
                account(JobLogin.logIn("envelope-delete-test"), "envelope", "Holiday"));
    }
}
