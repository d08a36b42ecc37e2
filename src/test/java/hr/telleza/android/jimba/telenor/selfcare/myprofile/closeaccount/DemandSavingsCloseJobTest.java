package hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount;

import android.content.Intent;
import android.widget.CompoundButton;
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
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.savings.NewSavingCalculatorActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.savings.NewSavingConfirmOfferActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.savings.NewSavingSuccessActivity;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.LabelEditText;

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
        Intent start = new Intent().putExtra("EXTRA_PRODUCT_KIND", "demand-deposit").putExtra("productId", "DD");
        ProductCatalogueActivity catalogue = Robolectric.buildActivity(ProductCatalogueActivity.class, start).setup().get();
        JobLogin.idleUntil(() -> JobLogin.shown(catalogue, R.id.acceptCashOfferControl));
        catalogue.findViewById(R.id.acceptCashOfferControl).performClick();
        NewSavingCalculatorActivity calculator = Robolectric.buildActivity(NewSavingCalculatorActivity.class,
                JobLogin.nextScreen(catalogue)).setup().get();
        JobLogin.idleUntil(() -> calculator.findViewById(R.id.prod_calc_amount) != null);
        ((CoolAmountEdit) calculator.findViewById(R.id.prod_calc_amount)).setText("120");
        calculator.findViewById(R.id.prod_quick_offer).performClick();
        JobLogin.idleUntil(() -> JobLogin.shown(calculator, R.id.prod_tap_calc));
        calculator.findViewById(R.id.prod_tap_calc).performClick();
        NewSavingConfirmOfferActivity offer = Robolectric.buildActivity(NewSavingConfirmOfferActivity.class,
                JobLogin.nextScreen(calculator)).setup().get();
        ((LabelEditText) offer.findViewById(R.id.label)).setText("Demand closing");
        ((CompoundButton) offer.findViewById(R.id.agreement_checkbox)).setChecked(true);
        offer.findViewById(R.id.confirm_button).performClick();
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
