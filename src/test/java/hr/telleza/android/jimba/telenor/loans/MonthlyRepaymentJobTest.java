package hr.telleza.android.jimba.telenor.loans;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.myaccounts.items.BaseRow;
import hr.telleza.android.widget.CoolAmountLabelEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new minimal monthly payment for the credit card account, against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): the loans screen's plan tab offers the change; sent
 * empty, the bank refuses it and the screen says why; a typed amount is accepted, the success screen
 * says so, and the account's details then show it as the minimum payment.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthlyRepaymentJobTest {

    /** The list of the loans screen's tab (0 details, 1 plan), once it holds more than rows rows. */
    private static ListView tab(LoansActivity loans, int tab, int rows) throws Exception {
        final ListView[] list = new ListView[1];
        JobLogin.idleUntil(() -> {
            Fragment f = loans.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_tabsPager + ":" + tab);
            list[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.listView);
            return list[0] != null && list[0].getCount() > rows;
        });
        return list[0];
    }

    /** Whether a row of the list (on screen or below it) shows the title and the value. */
    private static boolean shows(ListView list, String title, String value) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (JobLogin.holdsText(row, title) && JobLogin.holdsText(row, value)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void monthlyPaymentIsRefusedEmptyAndShownOnceChanged() throws Exception {
        JobLogin.logIn("monthly-repayment-test");
        LoansActivity loans = Robolectric.buildActivity(LoansActivity.class).setup().get();
        ListView plan = tab(loans, 1, 3);
        for (int row = 0; row < plan.getCount(); row++) {
            if (plan.getItemAtPosition(row) instanceof BaseRow && ((BaseRow) plan.getItemAtPosition(row)).getRowType() == 18) {
                plan.performItemClick(null, row, row);
            }
        }
        final ChangeMonthlyValueActivity activity = Robolectric.buildActivity(ChangeMonthlyValueActivity.class,
                JobLogin.nextScreen(loans)).setup().get();

        // empty: the bank refuses it, and the screen shows its reason
        activity.findViewById(R.id.bl_confirmButton).performClick();
        JobLogin.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull("the refusal shows nothing", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("above 0"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ((CoolAmountLabelEdit) activity.findViewById(R.id.ccae_amountInputText)).setText("4321");
        activity.findViewById(R.id.bl_confirmButton).performClick();
        Intent next = JobLogin.nextScreen(activity);
        assertEquals(ChangeMonthlyValueSuccessActivity.class.getName(), next.getComponent().getClassName());

        JobLogin.logIn("monthly-repayment-test");
        ListView details = tab(Robolectric.buildActivity(LoansActivity.class).setup().get(), 0, 4);
        String minimum = activity.getString(R.string.rs_minimum_debt_payment);
        JobLogin.idleUntil(() -> shows(details, minimum, "4.321,00"));
        assertTrue("the new minimum payment is not shown", shows(details, minimum, "4.321,00"));
    }
}
