package hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.productcatalogue.savings.NewSavingConfirmOfferActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.savings.NewSavingSuccessActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Closing a demand savings account, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): 120 EUR are put on a demand savings account from the product catalogue; Selfcare -> My
 * profile -> Close account lists it, its row opens the closure, whose message says that this account
 * (not an envelope) closes and names the account its balance goes to; the closure pays the balance out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the lists have room for their rows
public class DemandSavingsCloseJobTest {

    @Test
    public void demandSavingsClosureNamesTheAccount() throws Exception {
        JobLogin.logIn("demand-close-test");
        UserSession.requireSession().setInitialized(true);  // as the dashboard marks it once loaded
        // the demand savings' calculator: 120 EUR, opened as "Demand closing"
        NewSavingConfirmOfferActivity offer = TermAccountCloseJobTest.open("demand-deposit", "DD", null, "120", "Demand closing");
        NewSavingSuccessActivity done = Robolectric.buildActivity(NewSavingSuccessActivity.class,
                JobLogin.nextScreen(offer)).setup().get();
        String opened = done.<TextView>findViewById(R.id.new_saving_success_account).getText().toString();
        LoginObjectTN login = JobLogin.logIn("demand-close-test");
        UserSession.requireSession().setProfile(login.getProfile());  // as the next login's session holds it
        UserSession.requireSession().setAccounts(login.getAccount());
        String payout = UserSession.requireSession().getPrimaryAccount().getAccountNumber();
        double before = TermAccountCloseJobTest.euros(payout);

        // the closure says this account closes and names the account its balance goes to
        CloseEnvelopeAccountActivity close = TermAccountCloseJobTest.closure(opened);
        TextView message = close.findViewById(R.id.dialog_message);
        JobLogin.idleUntil(() -> message.getText().length() > 0);
        assertEquals(close.getString(R.string.closing_account_dialog_message, payout), message.getText().toString());
        assertFalse("a demand savings account's closure speaks of an envelope",
                message.getText().toString().toLowerCase().contains("envelope"));
        close.findViewById(R.id.btnBalance).performClick();
        JobLogin.idleUntil(() -> JobLogin.shown(close, R.id.resultButton));
        TermAccountCloseJobTest.payOut(close);
        assertEquals(before + 120.0, TermAccountCloseJobTest.euros(payout), 0.001);
    }
}
