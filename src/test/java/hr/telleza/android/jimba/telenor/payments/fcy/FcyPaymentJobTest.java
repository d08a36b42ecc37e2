package hr.telleza.android.jimba.telenor.payments.fcy;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;

/**
 * A foreign-currency payment abroad, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): from the euro savings account to an Austrian account, the order typed on the form is
 * confirmed (dated the bank's today, the bank's fee reserved: 50 RSD in euros, 0,43), the success screen opens
 * and the savings account holds the euros and the fee less.
 */
@RunWith(RobolectricTestRunner.class)
public class FcyPaymentJobTest {

    private static final String SAVINGS = "160000000000000202";

    private static double balance(LoginObjectTN login) {
        return JobLogin.balance(login, SAVINGS);
    }

    @Test
    public void paymentAbroadLowersTheEuroBalance() throws Exception {
        double before = balance(JobLogin.logIn("fcy-payment-test"));
        FCYNewPaymentActivity form = Robolectric.buildActivity(FCYNewPaymentActivity.class).setup().get();
        // the form, and its confirmation, show the bank's today (the host runs UTC, not Belgrade time)
        SimpleDateFormat day = new SimpleDateFormat("dd.MM.yyyy");
        day.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
        String today = day.format(new Date());
        assertEquals(today, ((TextView) form.findViewById(R.id.fcy_date)).getText().toString());
        Spinner accounts = form.findViewById(R.id.fcy_account);
        for (int i = 0; i < accounts.getCount(); i++) {
            if (SAVINGS.equals(String.valueOf(accounts.getItemAtPosition(i)).replace("-", ""))) {
                accounts.setSelection(i, false);
            }
        }
        ((LabelEditText) form.findViewById(R.id.fcy_creditor_name)).getEditable().append("Hans Huber");
        ((LabelEditText) form.findViewById(R.id.fcy_creditor_account)).getEditable().append("AT611904300234573201");
        ((LabelEditText) form.findViewById(R.id.fcy_creditor_address)).getEditable().append("Ring 1");
        ((LabelEditText) form.findViewById(R.id.fcy_creditor_country)).getEditable().append("AT");
        ((TextView) form.findViewById(R.id.fcy_amount)).setText("120");
        ((TextView) form.findViewById(R.id.fcy_currency)).setText("EUR");
        ((LabelEditText) form.findViewById(R.id.fcy_note)).getEditable().append("Rent Vienna");
        form.findViewById(R.id.fcy_next).performClick();

        Intent confirmIntent = JobLogin.nextScreen(form);
        assertEquals(ConfirmFCYPaymentActivity.class.getName(), confirmIntent.getComponent().getClassName());
        ConfirmFCYPaymentActivity confirm = Robolectric.buildActivity(ConfirmFCYPaymentActivity.class, confirmIntent)
                .setup().get();
        assertEquals(today, ((TextView) confirm.findViewById(R.id.tv_payment_date)).getText().toString());
        assertEquals("0,43", ((TextView) confirm.findViewById(R.id.tv_reservation_amount)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        assertEquals(SuccessFCYPaymentActivity.class.getName(), JobLogin.nextScreen(confirm).getComponent().getClassName());
        assertEquals(before - 120.43, balance(JobLogin.logIn("fcy-payment-test")), 0.001);
    }
}
