package hr.telleza.android.jimba.telenor.loans;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.viewpager.widget.ViewPager;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.myaccounts.items.BaseRow;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A loan's details, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): the
 * loans screen lists the customer's cash loan, its details tab shows the date the loan took
 * effect, its amount, its next installment's date and the installments left, and its plan tab the loan's own rows; its upcoming installments show without the empty
 * text, and the skip dialog, opened twice, names the charge once; confirmed, the skip takes the charge from the current
 * account; their pages read 1/6 to 6/6, the last with installment 60.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the details list has room for its rows
public class LoanDetailsJobTest {

    @Test
    public void loanDetailsShowTheEffectiveDate() throws Exception {
        double current = JobLogin.balance(JobLogin.logIn("loan-details-test"), "160000000000000101");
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
        // its next installment (the 15th of next month) and the installments left of its 60
        String next = FormatHelper.formatDate(Date.from(LocalDate.now(ZoneOffset.UTC).withDayOfMonth(15).plusMonths(1)
                .atStartOfDay().toInstant(ZoneOffset.UTC)), TimeZone.getTimeZone("Europe/Belgrade"));
        assertTrue("the next installment's date is not " + next, shows(details, loans.getString(R.string.rs_upcoming_repayment_date), next));
        assertTrue("the installments left are not shown", shows(details, loans.getString(R.string.rs_available_repayments), "60/60"));
        assertTrue("the loan's amount is not shown", shows(details, loans.getString(R.string.rs_credit_amount), "300.000,00"));

        // its plan tab holds the loan's rows (its repayment plan), not the credit card account's (its payment day)
        final Fragment planTab = loans.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_tabsPager + ":1");
        final ListView plan = planTab.getView().findViewById(R.id.listView);
        JobLogin.idleUntil(() -> row(plan, 28) >= 0);
        assertTrue("the plan tab lacks the loan's repayment plan", row(plan, 28) >= 0);
        assertTrue("the plan tab holds the credit card account's rows", row(plan, 19) < 0);

        // its upcoming installments: the list without the empty text; the skip dialog names the charge once
        plan.performItemClick(null, row(plan, 17), row(plan, 17));
        final UpcomingInstallmentsActivity upcoming = Robolectric.buildActivity(UpcomingInstallmentsActivity.class,
                JobLogin.nextScreen(loans)).setup().get();
        final Fragment installments = upcoming.getSupportFragmentManager().findFragmentByTag("UpcomingInstallmentsFragment");
        JobLogin.idleUntil(() -> upcoming.<ListView>findViewById(R.id.list_item).getCount() > 2);
        assertFalse("the empty text shows under the plan", JobLogin.shown(upcoming, R.id.emptyText));
        String charge = upcoming.getString(R.string.charge_short) + ": ";
        for (int open = 0; open < 2; open++) {
            final long later = System.currentTimeMillis() + 1600;  // the screen takes one menu tap in 1.5 s
            JobLogin.idleUntil(() -> System.currentTimeMillis() > later);
            shadowOf(upcoming).clickMenuItem(R.id.action_skip_installment);
            JobLogin.idleUntil(() -> installments.getChildFragmentManager().findFragmentByTag("MessageChoiceDialog") != null);
            View dialog = ((DialogFragment) installments.getChildFragmentManager().findFragmentByTag("MessageChoiceDialog"))
                    .getDialog().getWindow().getDecorView();
            String text = dialog.<TextView>findViewById(R.id.dialog_message_content).getText().toString();
            assertEquals(text, text.indexOf(charge), text.lastIndexOf(charge));
            assertTrue(text, text.contains(charge));
            dialog.findViewById(open == 0 ? R.id.dialog_button_cancel : R.id.dialog_button_accept).performClick();
            JobLogin.idleUntil(() -> installments.getChildFragmentManager().findFragmentByTag("MessageChoiceDialog") == null);
            current -= open == 0 ? 0 : Double.parseDouble(text.substring(text.indexOf(charge) + charge.length()).split(" ")[0]);
        }
        JobLogin.idleUntil(() -> installments.getChildFragmentManager().findFragmentByTag("MessageDialog") != null);
        final ListView rows = upcoming.findViewById(R.id.list_item);
        assertEquals("1/6", label(rows));
        for (int page = 2; page <= 6; page++) {
            final String shown = page + "/6";
            footer(rows).findViewById(R.id.navbar_next).performClick();
            JobLogin.idleUntil(() -> shown.equals(label(rows)) && rows.getCount() > 2);
        }
        assertTrue("the last installment can't be reached", JobLogin.lists(rows, "Installment 60"));
        assertEquals(current, JobLogin.balance(JobLogin.logIn("loan-details-test"), "160000000000000101"), 0.001);
    }

    /** The page bar below the list's rows. */
    private static View footer(ListView list) {
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    private static String label(ListView list) {
        return list.getAdapter() == null ? null : footer(list).<TextView>findViewById(R.id.navbar_label).getText().toString();
    }

    /** Whether a row of the list (on screen or below it) shows the title and the value. */
    static boolean shows(ListView list, String title, String value) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (JobLogin.holdsText(row, title) && JobLogin.holdsText(row, value)) {
                return true;
            }
        }
        return false;
    }

    /** The position of the list's action row of the type, or -1. */
    private static int row(ListView list, int type) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof BaseRow && ((BaseRow) list.getAdapter().getItem(i)).getRowType() == type) {
                return i;
            }
        }
        return -1;
    }
}
