package hr.telleza.android.jimba.telenor.loans;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.myaccounts.items.BaseRow;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A new payment day for the credit card account, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): the loans screen's plan tab offers the change, the screen it opens offers the
 * days, and the chosen one, confirmed, is sent to the bank, the success screen says so, and the
 * account's details then show the next due date on that day.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentDayJobTest {

    /** The list of the loans screen's tab (0 details, 1 plan), once it holds more than rows rows. */
    static ListView tab(LoansActivity loans, int tab, int rows) throws Exception {
        final ListView[] list = new ListView[1];
        JobLogin.idleUntil(() -> {
            Fragment f = loans.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_tabsPager + ":" + tab);
            list[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.listView);
            return list[0] != null && list[0].getCount() > rows;
        });
        return list[0];
    }

    /** Whether a row of the list (on screen or below it) shows the text. */
    private static boolean holds(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (JobLogin.holdsText(list.getAdapter().getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void chosenPaymentDayIsSent() throws Exception {
        JobLogin.logIn("payment-day-test");
        LoansActivity loans = Robolectric.buildActivity(LoansActivity.class).setup().get();
        ListView plan = tab(loans, 1, 3);
        for (int row = 0; row < plan.getCount(); row++) {
            if (plan.getItemAtPosition(row) instanceof BaseRow && ((BaseRow) plan.getItemAtPosition(row)).getRowType() == 19) {
                plan.performItemClick(null, row, row);
            }
        }
        final ChangeMonthlyValueActivity activity = Robolectric.buildActivity(ChangeMonthlyValueActivity.class,
                JobLogin.nextScreen(loans)).setup().get();

        Spinner days = activity.findViewById(R.id.sl_standingOrderDateSpinner);
        days.setSelection(2, false);
        assertEquals("12", days.getSelectedItem());
        activity.findViewById(R.id.bl_confirmButton).performClick();

        Intent next = JobLogin.nextScreen(activity);
        assertEquals(ChangeMonthlyValueSuccessActivity.class.getName(), next.getComponent().getClassName());
        ChangeMonthlyValueSuccessActivity done = Robolectric.buildActivity(ChangeMonthlyValueSuccessActivity.class, next).setup().get();
        assertTrue(JobLogin.showsText(done.getWindow().getDecorView(), done.getString(R.string.change_done)));

        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate due = today.getDayOfMonth() < 12 ? today.withDayOfMonth(12) : today.plusMonths(1).withDayOfMonth(12);
        String shown = FormatHelper.formatDate(Date.from(due.atTime(12, 0).toInstant(ZoneOffset.UTC)), TimeZone.getTimeZone("Europe/Belgrade"));
        JobLogin.logIn("payment-day-test");
        ListView details = tab(Robolectric.buildActivity(LoansActivity.class).setup().get(), 0, 4);
        JobLogin.idleUntil(() -> holds(details, shown));
        assertTrue("the new due date is not shown: " + shown, holds(details, shown));
    }
}
