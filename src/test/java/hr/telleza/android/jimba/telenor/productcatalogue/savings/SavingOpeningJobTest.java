package hr.telleza.android.jimba.telenor.productcatalogue.savings;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.savings.SavingsActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Opening a savings account from the product catalogue, against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): the demand savings product's apply button opens the
 * calculator; an amount typed and calculated at the product's rate (its net interest after tax, which with
 * the amount makes the payout shown), its
 * open button leads to the offer, which, named and agreed to, opens the account of the product's
 * kind in its currency under its own number and name; the success screen names it, and the savings
 * screen's details of the account show the day it opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the lists have room for their rows
public class SavingOpeningJobTest {

    /** Whether a text view at or below view shows exactly the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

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
        ((CoolAmountEdit) calc.findViewById(R.id.prod_calc_amount)).setText("130");
        calc.findViewById(R.id.prod_quick_offer).performClick();
        JobLogin.idleUntil(() -> calc.findViewById(R.id.prod_tap_calc).isShown());
        // what the bank computed at the product's own rate (1 %), its effective rate on the earned row
        ListView rows = calc.findViewById(R.id.prod_items);
        // and the net interest: a year's 1 % of 130 EUR (1,30) less its 15 % tax (0,20), the payout the amount and that
        boolean earned = false;
        boolean net = false;
        boolean payout = false;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            earned |= JobLogin.holdsText(row, calculator.getString(R.string.prod_saving_earned))
                    && JobLogin.holdsText(row, FormatHelper.formatPercent(1.0));
            net |= JobLogin.holdsText(row, calculator.getString(R.string.zero_prod_net))
                    && shows(row, FormatHelper.formatCurrency(new CurrencyTN("EUR", 1.10)).toString());
            payout |= shows(row, FormatHelper.formatCurrency(new CurrencyTN("EUR", 131.10)).toString());
        }
        assertTrue("the earned row does not show the product's effective rate", earned);
        assertTrue("the net interest row does not show the interest after tax", net);
        assertTrue("the payout is not the amount and the net interest", payout);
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
        // the new account is of the product's kind, held in its currency, under its own number and name
        String number = done.<TextView>findViewById(R.id.new_saving_success_account).getText().toString();
        LoginObjectTN login = JobLogin.logIn("saving-opening-test");
        UserSession.requireSession().setProfile(login.getProfile());  // as the next login's session holds it
        UserSession.requireSession().setAccounts(login.getAccount());
        AccountTN opened = null;
        for (Object item : login.getAccount()) {
            if (((AccountTN) item).getAccountNumber().equals(number)) {
                opened = (AccountTN) item;
            }
        }
        assertNotNull("no new account " + number, opened);
        assertEquals("deposit", opened.getKind());  // the account object's kind; the product's is the arrangement's
        assertEquals("demand-deposit", AccountHelper.findArrangementByAccountNumber(number).getKind());
        assertEquals("EUR", opened.getCurrencyCode());
        assertEquals(130.0, JobLogin.balance(login, number), 0.001);
        assertEquals("Holiday savings", AccountHelper.findArrangementByAccountNumber(number).getNickname());

        // My accounts' savings: the new account's page (the last), its details showing the day it opened
        SavingsActivity savings = Robolectric.buildActivity(SavingsActivity.class).setup().get();
        ViewPager pages = savings.findViewById(R.id.view_pager_my_savings);
        JobLogin.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 1);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        String today = FormatHelper.formatBelgradeDate(Calendar.getInstance());
        View shown = savings.getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.showsText(shown, number) && opensOn(savings, today));
        assertTrue("the savings account's details lack its opening date", opensOn(savings, today));
    }

    /** Whether the savings screen's details tab shows the opening date. */
    private static boolean opensOn(SavingsActivity savings, String day) {
        Fragment details = savings.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":0");
        ListView list = details == null || details.getView() == null ? null : details.getView().findViewById(R.id.list_view_2);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (JobLogin.holdsText(row, savings.getString(R.string.opening_date)) && JobLogin.holdsText(row, day)) {
                return true;
            }
        }
        return false;
    }
}
