package hr.telleza.android.jimba.telenor.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthenticationResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthenticationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChangeCredentialsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChangeCredentialsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChangeCredentialsTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.GenericErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginTask;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.payments.model.DomesticPaymentOrder;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.telleza.android.widget.CoolAmountEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The domestic payment job as a user runs it, against the bank stand-in (stubs/bank/bank_server.py
 * on the port of R.string.service_url; .ci/run starts it): after login the payment form is filled
 * and continued, the confirmation screen it opens is confirmed, and the current account's balance
 * read afterwards from the bank is lower by the amount.
 */
@RunWith(RobolectricTestRunner.class)
public class DomesticPaymentJobTest {

    private static final String CURRENT = "160000000000000101";
    /** An outside account (160 bank) with a valid mod-97 control number. */
    private static final String CREDITOR = "160000000000005508";

    /** Logs in as the login screens do and loads the session data the payment screens read. */
    public static class LoginHost extends FragmentActivity implements ChangeCredentialsResultHandler,
            ChangeCredentialsErrorHandler, AuthenticationResultHandler, GenericErrorHandler, LoginResultHandler,
            LoginErrorHandler {
        Object result;
        ClientException error;

        @Override
        public void onAuthenticated(AuthenticationResponseTN bundle) {
            result = bundle;
        }

        @Override
        public void handleResult(AuthenticationResponseTN response) {
            result = response;
        }

        @Override
        public void handleResult(LoginObjectTN login) {
            result = login;
        }

        @Override
        public boolean onError(ClientException ex) {
            error = ex;
            return true;
        }

        @Override
        public boolean handleError(ClientException ex) {
            error = ex;
            return true;
        }

        @Override
        public boolean handleSessionError(ClientException ex) {
            error = ex;
            return true;
        }
    }

    private static void idleUntil(Activity activity, Callable<Boolean> done) throws Exception {
        // The main clock moves on with each round, so posted frames (layout passes) run too.
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
    }

    private static Object run(final LoginHost host, TaskFragment task) throws Exception {
        host.result = null;
        host.error = null;
        task.execute(host.getSupportFragmentManager());
        idleUntil(host, () -> host.result != null || host.error != null);
        assertNull("call failed: " + host.error, host.error);
        assertNotNull("no answer", host.result);
        return host.result;
    }

    private static LoginObjectTN logIn(LoginHost host) throws Exception {
        run(host, new ChangeCredentialsTask().setNewCredentials("demo", "123456", "2468", "1", "payment-test"));
        run(host, new LoginTask().setCredentials("demo", "2468"));
        LoginObjectTN login = (LoginObjectTN) run(host, new LoginFragment());
        UserSession session = UserSession.createSession();
        session.setProfile(login.getProfile());
        session.setArrangements(login.getProfile().getArrangements());
        session.setAccounts(login.getAccount());
        return login;
    }

    private static double balance(LoginObjectTN login) {
        for (Object item : login.getAccount()) {
            AccountTN account = (AccountTN) item;
            if (account.getAccountNumber().replace("-", "").equals(CURRENT)) {
                return ((BalanceTN) account.getBalances().getBalances().get(0)).getCurrency().getAmount();
            }
        }
        throw new AssertionError("no current account");
    }

    private static Intent nextStarted(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        idleUntil(from, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("the screen opened no next screen", next[0]);
        return next[0];
    }

    @Test
    public void paymentMadeOnTheFormLowersTheBalance() throws Exception {
        LoginHost host = Robolectric.buildActivity(LoginHost.class).setup().get();
        double before = balance(logIn(host));

        final DomesticPaymentActivity form = Robolectric.buildActivity(DomesticPaymentActivity.class).setup().get();
        // Bank time, working day and purpose codes load first; the purpose list then holds codes.
        idleUntil(form, () -> ((Spinner) form.findViewById(R.id.purpose_spinner)).getCount() > 1);
        ((TextView) form.findViewById(R.id.name_view_2)).setText("Ana Anic");
        ((TextView) form.findViewById(R.id.number_input)).setText(CREDITOR);
        ((TextView) form.findViewById(R.id.address_view)).setText("Main Street 1");
        ((TextView) form.findViewById(R.id.city_view)).setText("Belgrade");
        ((CoolAmountEdit) form.findViewById(R.id.amount_edit_2)).setText("1500");
        // As a touch does: the spinner reports the choice on its next layout, with the chosen row.
        ((Spinner) form.findViewById(R.id.purpose_spinner)).setSelection(1, false);
        idleUntil(form, () -> ((Spinner) form.findViewById(R.id.purpose_spinner)).getSelectedView() != null);
        ((TextView) form.findViewById(R.id.description_view)).setText("Groceries");
        form.findViewById(R.id.continue_button_2).performClick();

        // Validated by the bank and the fee calculated, the form opens the confirmation screen.
        Intent confirmIntent = nextStarted(form);
        assertEquals(ConfirmDomesticPaymentActivity.class.getName(), confirmIntent.getComponent().getClassName());
        ConfirmDomesticPaymentActivity confirm = Robolectric.buildActivity(ConfirmDomesticPaymentActivity.class,
                confirmIntent).setup().get();
        assertEquals("Ana Anic", ((TextView) confirm.findViewById(R.id.fTV24)).getText().toString());
        DomesticPaymentOrder order = confirmIntent.getParcelableExtra("paymentOrder");
        assertEquals(CREDITOR, order.getCreditorAccount().replace("-", ""));
        View pay = confirm.findViewById(R.id.btn_confirm);
        pay.performClick();

        // Sent, the order opens the done screen.
        assertEquals(DomesticPaymentDoneActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
        assertEquals(before - 1500, balance(logIn(host)), 0.001);
    }
}
