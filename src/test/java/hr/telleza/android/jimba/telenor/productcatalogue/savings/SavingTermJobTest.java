package hr.telleza.android.jimba.telenor.productcatalogue.savings;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.savings.SavingsActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The term savings product's terms in words, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): the product catalogue's details of term savings show its term range in months,
 * and the calculator its apply button opens offers each term in months; for 720 EUR over 7 months it shows the tax
 * in cents rounded half up (1,575 as 1,58) and the payout that makes; the account opened for 7 months shows, on the
 * savings screen, its maturity date and term, and the action to renew the term deposit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the lists have room for their rows
public class SavingTermJobTest {

    @Test
    public void termsReadInMonths() throws Exception {
        JobLogin.logIn("saving-term-test");
        // As the dashboard marks the session once it has loaded after login.
        UserSession.requireSession().setInitialized(true);
        Intent start = new Intent().putExtra("EXTRA_PRODUCT_KIND", "term-deposit").putExtra("productId", "SAVE");
        ProductCatalogueActivity catalogue = Robolectric.buildActivity(ProductCatalogueActivity.class, start).setup().get();
        final View root = catalogue.getWindow().getDecorView();
        String months = catalogue.getString(R.string.common_unit_of_time_m);
        JobLogin.idleUntil(() -> JobLogin.lists(root, "3 " + months + " - 36 " + months));
        assertTrue("the term does not read in months", JobLogin.lists(root, "3 " + months + " - 36 " + months));

        root.findViewById(R.id.acceptCashOfferControl).performClick();
        Intent calcIntent = JobLogin.nextScreen(catalogue);
        assertEquals(NewSavingCalculatorActivity.class.getName(), calcIntent.getComponent().getClassName());
        NewSavingCalculatorActivity calculator = Robolectric.buildActivity(NewSavingCalculatorActivity.class, calcIntent).setup().get();
        final View calc = calculator.getWindow().getDecorView();
        JobLogin.idleUntil(() -> calc.findViewById(R.id.prod_period) != null
                && ((Spinner) calc.findViewById(R.id.prod_period)).getAdapter() != null);
        Spinner periods = calc.findViewById(R.id.prod_period);
        assertEquals(34, periods.getAdapter().getCount());
        assertTrue("a period does not read in months",
                JobLogin.holdsText(periods.getAdapter().getView(4, null, periods), "7 " + months));

        periods.setSelection(4);
        ((CoolAmountEdit) calc.findViewById(R.id.prod_calc_amount)).setText("720");
        calc.findViewById(R.id.prod_quick_offer).performClick();
        JobLogin.idleUntil(() -> calc.findViewById(R.id.prod_tap_calc).isShown());
        // 2.5 % of 720 EUR for 7 months is 10,50, its 15 % tax 1,575; the payout is 720 and 10,50 less the tax
        ListView rows = calc.findViewById(R.id.prod_items);
        assertTrue("the tax is not rounded half up", JobLogin.lists(rows, FormatHelper.formatCurrency(new CurrencyTN("EUR", 1.58)).toString()));
        assertTrue("the payout is not the amount and the net interest",
                JobLogin.lists(rows, FormatHelper.formatCurrency(new CurrencyTN("EUR", 728.92)).toString()));
        calc.findViewById(R.id.prod_tap_calc).performClick();
        NewSavingConfirmOfferActivity offer = Robolectric.buildActivity(NewSavingConfirmOfferActivity.class,
                JobLogin.nextScreen(calculator)).setup().get();
        ((LabelEditText) offer.findViewById(R.id.label)).setText("Seven months");
        ((CompoundButton) offer.findViewById(R.id.agreement_checkbox)).setChecked(true);
        offer.findViewById(R.id.confirm_button).performClick();
        JobLogin.idleUntil(() -> offer.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);  // opened
        String number = null;
        for (Object account : UserSession.requireSession().getAccounts()) {  // as the offer reloaded them
            number = "Seven months".equals(((AccountTN) account).getDescription()) ? ((AccountTN) account).getAccountNumber() : number;
        }
        final String opened = number;

        SavingsActivity savings = Robolectric.buildActivity(SavingsActivity.class).setup().get();
        ViewPager pages = savings.findViewById(R.id.view_pager_my_savings);
        JobLogin.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 1);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        JobLogin.idleUntil(() -> opened != null && JobLogin.lists(tab(savings, 0), opened) && tab(savings, 1) != null);
        assertTrue("no maturity date", JobLogin.lists(tab(savings, 0), savings.getString(R.string.maturity_date)));
        assertTrue("no term", JobLogin.lists(tab(savings, 0), "7 " + savings.getString(R.string.structure_months)));
        assertTrue("no term savings action", JobLogin.lists(tab(savings, 1), savings.getString(R.string.header_term_savings)));
    }

    /** The savings screen's details (0) or actions (1) tab list. */
    private static ListView tab(SavingsActivity savings, int index) {
        Fragment tab = savings.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":" + index);
        return tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.list_view_2);
    }
}
