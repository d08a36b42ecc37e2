package hr.telleza.android.jimba.telenor.loans;

import android.content.Intent;
import android.widget.ListView;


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

    @Test
    public void monthlyPaymentIsRefusedEmptyAndShownOnceChanged() throws Exception {
        JobLogin.logIn("monthly-repayment-test");
        LoansActivity loans = Robolectric.buildActivity(LoansActivity.class).setup().get();
        ListView plan = PaymentDayJobTest.tab(loans, 1, 3);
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
        ListView details = PaymentDayJobTest.tab(Robolectric.buildActivity(LoansActivity.class).setup().get(), 0, 4);
        String minimum = activity.getString(R.string.rs_minimum_debt_payment);
        JobLogin.idleUntil(() -> LoanDetailsJobTest.shows(details, minimum, "4.321,00"));
        assertTrue("the new minimum payment is not shown", LoanDetailsJobTest.shows(details, minimum, "4.321,00"));
    }
}
