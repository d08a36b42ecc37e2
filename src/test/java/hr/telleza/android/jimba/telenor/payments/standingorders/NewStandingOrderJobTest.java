package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.payments.model.StandingOrder;
import hr.telleza.android.jimba.telenor.util.AccountHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new standing order confirmed as a user does it, against the bank stand-in: the confirmation
 * screen gets the order the transfer form builds (no end date on its transfer), its confirm button
 * sends it, and the bank's success message closes the screen with RESULT_OK. The order, starting
 * tomorrow and ending a year later (midnight in Belgrade, as the bank's days are), shows those days
 * in the list and on its details, on a device in any zone.
 */
@RunWith(RobolectricTestRunner.class)
public class NewStandingOrderJobTest {

    private static final String FROM = "160000000000000101";
    private static final String TO = "160000000000000202";

    @Test
    public void newStandingOrderIsConfirmed() throws Exception {
        JobLogin.logIn("standing-order-test");
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH) + 1, 0, 0, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.YEAR, 1);
        String startDay = day(start);
        String endDay = day(end);
        // As NewCurrencyConversionStandingOrderFragment builds it.
        CustomerOrderCreditTransferTN transfer = new CustomerOrderCreditTransferTN();
        // the payee (the customer's own account) and the description, which the details show
        transfer.setCreditor(new CreditorTN(UserSession.requireSession().getProfile().getFullName(), null, null, null));
        transfer.setPaymentDescription("Savings");
        transfer.setDebtor(new DebtorTN(null, null, null, null));
        transfer.setDebtorAccountNumber(AccountHelper.findArrangementByAccountNumber(FROM).getArrangementNumber());
        transfer.setCreditorAccountNumber(AccountHelper.findArrangementByAccountNumber(TO).getArrangementNumber());
        transfer.setAmount(new CurrencyTN("RSD", Double.valueOf(2500)));
        transfer.setValueDate(start);
        transfer.setExecutedDate(start);
        StandingOrder order = new StandingOrder();
        order.setDescription("Monthly savings test");
        order.setReference(UserSession.requireSession().getProfile().getId());
        order.setTransfer(transfer);
        order.setQuantity(Integer.valueOf(1));
        order.setInterval(Integer.valueOf(0));
        order.setDayOfMonth(Integer.valueOf(0));
        order.setMonth(Integer.valueOf(0));
        order.setNotes("M");
        order.setDuration(Integer.valueOf(1));
        order.setStartDate(start);
        order.setEndDate(end);

        NewStandingOrderSaveActivity save = Robolectric.buildActivity(NewStandingOrderSaveActivity.class,
                new Intent().putExtra(".EXTRA_STANDING_ORDER", order)).setup().get();
        save.findViewById(R.id.button_lower_right).performClick();
        JobLogin.idleUntil(() -> save.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        View dialog = ((DialogFragment) save.getSupportFragmentManager().findFragmentByTag("MessageDialog")).getDialog()
                .getWindow().getDecorView();
        // Shown once the bank has made the order.
        assertEquals(save.getString(R.string.bills_saved_success), ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());
        dialog.findViewById(R.id.messageDialogButton).performClick();
        JobLogin.idleUntil(save::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());

        // The list shows its next payment on the start day; its details the start and end days.
        StandingOrdersActivity list = Robolectric.buildActivity(StandingOrdersActivity.class,
                new Intent().putExtra(NewStandingOrderMenuActivity.ENTITY_STANDING_ORDER, false)).setup().get();
        ListView rows = list.findViewById(R.id.payments_pending_bill_lv_id);
        JobLogin.idleUntil(() -> rows.getAdapter() != null);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (JobLogin.holdsText(row, "Monthly savings test")) {
                assertTrue("the list does not show the start day " + startDay, JobLogin.holdsText(row, startDay));
                rows.performItemClick(row, i, i);
            }
        }
        StandingOrdersDetailsActivity details = Robolectric.buildActivity(StandingOrdersDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View shown = details.getWindow().getDecorView();
        assertTrue("the details do not show the start day " + startDay, JobLogin.lists(shown, startDay));
        assertTrue("the details do not show the end day " + endDay, JobLogin.lists(shown, endDay));
    }

    private static String day(Calendar day) {
        return String.format("%02d.%02d.%d", day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR));
    }
}
