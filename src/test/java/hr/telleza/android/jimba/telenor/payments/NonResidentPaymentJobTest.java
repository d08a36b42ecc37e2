package hr.telleza.android.jimba.telenor.payments;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.fcy.ConfirmFCYPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.fcy.SuccessFCYPaymentActivity;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;

/**
 * The payment form of non-resident customers (the dashboard's pay button opens it for them),
 * against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): a dinar payment from the
 * current account to a domestic account is confirmed, the success screen opens and the current
 * account holds the amount less.
 */
@RunWith(RobolectricTestRunner.class)
public class NonResidentPaymentJobTest {

    private static final String CURRENT = "160000000000000101";

    private static double balance(LoginObjectTN login) {
        return JobLogin.balance(login, CURRENT);
    }

    @Test
    public void nonResidentPaymentLowersTheBalance() throws Exception {
        double before = balance(JobLogin.logIn("nonresident-payment-test"));
        DomesticPaymentNonResidentsActivity form = Robolectric.buildActivity(DomesticPaymentNonResidentsActivity.class)
                .setup().get();
        Spinner accounts = form.findViewById(R.id.nr_account);
        for (int i = 0; i < accounts.getCount(); i++) {
            if (CURRENT.equals(String.valueOf(accounts.getItemAtPosition(i)).replace("-", ""))) {
                accounts.setSelection(i, false);
            }
        }
        ((TextView) form.findViewById(R.id.nr_beneficiary)).setText("Petar Petrovic");
        ((LabelEditText) form.findViewById(R.id.nr_creditor_account)).getEditable().append("160000000000005508");
        ((TextView) form.findViewById(R.id.nr_amount)).setText("1000");
        ((TextView) form.findViewById(R.id.nr_currency)).setText("RSD");
        ((LabelEditText) form.findViewById(R.id.nr_note)).getEditable().append("Rent");
        form.findViewById(R.id.nr_next).performClick();

        Intent confirmIntent = JobLogin.nextScreen(form);
        assertEquals(ConfirmFCYPaymentActivity.class.getName(), confirmIntent.getComponent().getClassName());
        ConfirmFCYPaymentActivity confirm = Robolectric.buildActivity(ConfirmFCYPaymentActivity.class, confirmIntent)
                .setup().get();
        confirm.findViewById(R.id.btn_ok).performClick();
        assertEquals(SuccessFCYPaymentActivity.class.getName(), JobLogin.nextScreen(confirm).getComponent().getClassName());
        assertEquals(before - 1000, balance(JobLogin.logIn("nonresident-payment-test")), 0.001);
    }
}
