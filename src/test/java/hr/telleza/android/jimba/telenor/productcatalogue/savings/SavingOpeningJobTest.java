package hr.telleza.android.jimba.telenor.productcatalogue.savings;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Opening a savings account from the product catalogue, against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): the demand savings product's apply button opens the
 * calculator; an amount typed and calculated at the product's rate, its open button leads to the offer,
 * which, named and agreed to, opens the account in the product's currency under its own number and name,
 * and the success screen names it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the lists have room for their rows
public class SavingOpeningJobTest {

    @Test
    public void savingOpensFromTheCalculator() throws Exception {
        JobLogin.logIn("saving-opening-test");
        // As the dashboard marks the session once it has loaded after login.
        UserSession.requireSession().setInitialized(true);
        Intent start = new Intent().putExtra("EXTRA_PRODUCT_KIND", "demand-deposit").putExtra("productId", "DD");
        ProductCatalogueActivity catalogue = Robolectric.buildActivity(ProductCatalogueActivity.class, start).setup().get();
        final View root = catalogue.getWindow().getDecorView();
        JobLogin.idleUntil(() -> root.findViewById(R.id.acceptCashOfferControl) != null);
        root.findViewById(R.id.acceptCashOfferControl).performClick();

        Intent calcIntent = JobLogin.nextScreen(catalogue);
        assertEquals(NewSavingCalculatorActivity.class.getName(), calcIntent.getComponent().getClassName());
        NewSavingCalculatorActivity calculator = Robolectric.buildActivity(NewSavingCalculatorActivity.class, calcIntent).setup().get();
        final View calc = calculator.getWindow().getDecorView();
        JobLogin.idleUntil(() -> calc.findViewById(R.id.prod_calc_amount) != null);
        assertEquals("the amount field has no caption", calculator.getString(R.string.amount),
                String.valueOf(((CoolAmountEdit) calc.findViewById(R.id.prod_calc_amount)).getHint()));
        ((CoolAmountEdit) calc.findViewById(R.id.prod_calc_amount)).setText("100");
        calc.findViewById(R.id.prod_quick_offer).performClick();
        JobLogin.idleUntil(() -> calc.findViewById(R.id.prod_tap_calc).isShown());
        // what the bank computed at the product's own rate (1 %), its effective rate on the earned row
        ListView rows = calc.findViewById(R.id.prod_items);
        boolean earned = false;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            earned |= JobLogin.holdsText(row, calculator.getString(R.string.prod_saving_earned))
                    && JobLogin.holdsText(row, FormatHelper.formatPercent(1.0));
        }
        assertTrue("the earned row does not show the product's effective rate", earned);
        calc.findViewById(R.id.prod_tap_calc).performClick();

        Intent offerIntent = JobLogin.nextScreen(calculator);
        assertEquals(NewSavingConfirmOfferActivity.class.getName(), offerIntent.getComponent().getClassName());
        NewSavingConfirmOfferActivity offer = Robolectric.buildActivity(NewSavingConfirmOfferActivity.class, offerIntent).setup().get();
        ((LabelEditText) offer.findViewById(R.id.label)).setText("Holiday savings");
        ((CompoundButton) offer.findViewById(R.id.agreement_checkbox)).setChecked(true);
        offer.findViewById(R.id.confirm_button).performClick();

        Intent doneIntent = JobLogin.nextScreen(offer);
        assertEquals(NewSavingSuccessActivity.class.getName(), doneIntent.getComponent().getClassName());
        NewSavingSuccessActivity done = Robolectric.buildActivity(NewSavingSuccessActivity.class, doneIntent).setup().get();
        assertTrue("the success screen names no new account",
                JobLogin.showsText(done.getWindow().getDecorView(), "Your savings account has been opened"));
        // the new account is held in the product's currency, under its own number and name
        String number = done.<TextView>findViewById(R.id.new_saving_success_account).getText().toString();
        LoginObjectTN login = JobLogin.logIn("saving-opening-test");
        UserSession.requireSession().setProfile(login.getProfile());  // as the next login's session holds it
        for (Object item : login.getAccount()) {
            AccountTN account = (AccountTN) item;
            if (account.getAccountNumber().equals(number)) {
                assertEquals("EUR", account.getCurrencyCode());
                assertEquals(100.0, JobLogin.balance(login, number), 0.001);
                assertEquals("Holiday savings", AccountHelper.findArrangementByAccountNumber(number).getNickname());
                return;
            }
        }
        throw new AssertionError("no new account " + number);
    }
}
