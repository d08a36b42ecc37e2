package hr.telleza.android.jimba.telenor.loans;

import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertTrue;

/**
 * A loan's details, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): the
 * loans screen lists the customer's cash loan, and its details tab shows the date the loan took
 * effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the details list has room for its rows
public class LoanDetailsJobTest {

    @Test
    public void loanDetailsShowTheEffectiveDate() throws Exception {
        JobLogin.logIn("loan-details-test");
        LoansActivity loans = Robolectric.buildActivity(LoansActivity.class).setup().get();
        final View root = loans.getWindow().getDecorView();
        // The credit card account comes first; the cash loan is the next page.
        final ViewPager pages = root.findViewById(R.id.vp_accountPager);
        JobLogin.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 1);
        pages.setCurrentItem(1);
        final ListView details = root.findViewById(R.id.listView);
        JobLogin.idleUntil(() -> details.getCount() > 3);
        // Scrolled down to the fourth row, as a user does, past the account number, kind and status.
        details.setSelection(3);
        JobLogin.idleUntil(() -> JobLogin.showsText(root, loans.getString(R.string.rs_effective_date)));
        assertTrue("the loan's details lack its effective date", JobLogin.showsText(root, loans.getString(R.string.rs_effective_date)));
    }
}
