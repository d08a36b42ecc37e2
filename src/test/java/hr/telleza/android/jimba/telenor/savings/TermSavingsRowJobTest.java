package hr.telleza.android.jimba.telenor.savings;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Executors;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;
import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A term account's "Term savings" row, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): the savings screen's actions tab of the customer's term account offers the row, which
 * searches the term-deposit products offered to the customer and opens, in the catalogue, the term
 * savings product's page with its terms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the lists have room for their rows
public class TermSavingsRowJobTest {

    /** The savings screen's details (0) or actions (1) tab list. */
    private static ListView tab(SavingsActivity savings, int index) {
        Fragment tab = savings.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":" + index);
        return tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.list_view_2);
    }

    @Test
    public void rowOpensTheTermSavingsProduct() throws Exception {
        JobLogin.logIn("term-row-test");
        // a term account of its own: 200 EUR for 6 months of term savings, paid in from the current account
        final TelenorClientService bank = (TelenorClientService) ((TelenorApp) RuntimeEnvironment.getApplication())
                .openStore(TelenorClientService.class, "openSavingAccountTN");
        final String number = Executors.newSingleThreadExecutor().submit(() -> bank.applyForSavingAccount("term-deposit",
                new CurrencyTN("EUR", 200.0), "1001001", new SimpleTimePeriodTN(6, "M"), "SAVE", "Row test", null,
                "160000000000000101", "160000000000000101", null, null).getSavingAccountNumber()).get();
        // the next login, taken as WelcomeActivity takes it, knows the account (its arrangement)
        UserSession.requireSession().setProfile(JobLogin.logIn("term-row-test").getProfile());

        final SavingsActivity savings = Robolectric.buildActivity(SavingsActivity.class).setup().get();
        final ViewPager pages = savings.findViewById(R.id.view_pager_my_savings);
        JobLogin.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            AccountTN page = ((FragmentTabAdapter) pages.getAdapter()).getItem(i).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
            if (number.equals(page.getAccountNumber())) {
                pages.setCurrentItem(i);
            }
        }
        final String row = savings.getString(R.string.header_term_savings);
        JobLogin.idleUntil(() -> JobLogin.lists(tab(savings, 0), number) && JobLogin.lists(tab(savings, 1), row));
        ListView actions = tab(savings, 1);
        int at = 0;
        while (!JobLogin.holdsText(actions.getAdapter().getView(at, null, actions), row)) {
            at++;
        }
        actions.performItemClick(actions.getAdapter().getView(at, null, actions), at, at);

        Intent next = JobLogin.nextScreen(savings);
        assertEquals(ProductCatalogueActivity.class.getName(), next.getComponent().getClassName());
        ProductCatalogueActivity catalogue = Robolectric.buildActivity(ProductCatalogueActivity.class, next).setup().get();
        final View root = catalogue.getWindow().getDecorView();
        String months = catalogue.getString(R.string.common_unit_of_time_m);
        JobLogin.idleUntil(() -> JobLogin.lists(root, "3 " + months + " - 36 " + months));
        assertTrue("the term savings' terms are not shown", JobLogin.lists(root, "3 " + months + " - 36 " + months));
        assertTrue("the page is not the term savings'", JobLogin.showsText(root, "Term savings"));
    }
}
