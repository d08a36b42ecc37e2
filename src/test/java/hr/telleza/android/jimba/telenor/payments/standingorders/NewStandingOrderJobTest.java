package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * A new standing order confirmed as a user does it, against the bank stand-in: the confirmation
 * screen gets the order the transfer form builds (no end date on its transfer), its confirm button
 * sends it, and the bank's success message closes the screen with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class NewStandingOrderJobTest {

    private static final String FROM = "160000000000000101";
    private static final String TO = "160000000000000202";

    @Test
    public void newStandingOrderIsConfirmed() throws Exception {
        JobLogin.logIn("standing-order-test");
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        // As NewStandingOrderFragment2 builds it.
        CustomerOrderCreditTransferTN transfer = new CustomerOrderCreditTransferTN();
        transfer.setCreditor(new CreditorTN(null, null, null, null));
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

    }
}
