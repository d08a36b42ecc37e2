package hr.telleza.android.jimba.telenor.payments.internal;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BalanceTransferLoader2;
import hr.telleza.android.fragment.TabPagerAdapter;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentJobTest;
import hr.telleza.android.widget.CoolAmountLabelEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A transfer between the customer's own accounts, against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): from the current account to the cash loan, the
 * amount typed is checked by the bank and confirmed, the done screen opens, and the current account holds that much less
 * while the loan owes that much less; paid from the current account the same way, after a domestic payment of the
 * amount left at its confirmation, the credit card account owes that much less and the current account pays no fee.
 */
@RunWith(RobolectricTestRunner.class)
public class InternalTransferJobTest {

    private static final String CURRENT = "160000000000000101";
    private static final String LOAN = "160000000000000303";
    private static final String CARD = "160000000000000404";

    @Test
    public void transferToTheLoanMovesTheAmount() throws Exception {
        transfer("internal-transfer-test", LOAN, false);
    }

    @Test
    public void currentAccountPaysTheCreditCard() throws Exception {
        transfer("credit-card-payment-test", CARD, true);
    }

    /**
     * On the confirmation of a transfer from the credit card account (more than its credit, so the bank
     * refuses it and no money moves), confirm is tapped, the app is left and come back to before the
     * bank answers, and confirm is tapped again: one transfer is sent.
     */
    @Test
    public void confirmAfterComingBackSendsNoSecondTransfer() throws Exception {
        LoginObjectTN login = JobLogin.logIn("internal-transfer-resume-test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmInternalClientTransferActivity.class);
        for (Object account : login.getAccount()) {
            String number = ((AccountTN) account).getAccountNumber().replace("-", "");
            if (number.equals(CARD) || number.equals(CURRENT)) {
                intent.putExtra(number.equals(CARD) ? "source" : "destination", (AccountTN) account);
            }
        }
        ServiceFeeCalculationTN fee = new ServiceFeeCalculationTN();
        fee.setCharge(new CurrencyTN("RSD", 0d));
        intent.putExtra("fee", fee).putExtra("amount", new CurrencyTN("RSD", 10000000d))
                .putExtra("debtor", new DebtorTN("Demo Customer", "", "", "")).putExtra("creditor", new CreditorTN("Demo Customer", "", "", ""));
        ActivityController<ConfirmInternalClientTransferActivity> controller =
                Robolectric.buildActivity(ConfirmInternalClientTransferActivity.class, intent).setup();
        ConfirmInternalClientTransferActivity confirm = controller.get();

        confirm.findViewById(R.id.confirm_button_confirm).performClick();
        controller.pause().resume();  // the main looper does not run: the bank's answer is not in yet
        confirm.findViewById(R.id.confirm_button_confirm).performClick();
        confirm.getSupportFragmentManager().executePendingTransactions();
        int sent = 0;
        for (Fragment fragment : confirm.getSupportFragmentManager().getFragments()) {
            sent += fragment instanceof BalanceTransferLoader2 ? 1 : 0;
        }
        assertEquals("transfers sent", 1, sent);
    }

    /** Transfers 1500 from the current account to the account given, as a user does on the form. */
    private static void transfer(String device, String target, boolean paymentLeft) throws Exception {
        LoginObjectTN login = JobLogin.logIn(device);
        double current = JobLogin.balance(login, CURRENT);
        double owed = JobLogin.balance(login, target);
        if (paymentLeft) {  // its fee quoted, its confirmation opened and left
            DomesticPaymentActivity payment = DomesticPaymentJobTest.fill("Left");
            payment.findViewById(R.id.continue_button_2).performClick();
            JobLogin.nextScreen(payment);
        }

        final InternalClientTransferActivity form = Robolectric.buildActivity(InternalClientTransferActivity.class).setup().get();
        ViewPager from = form.findViewById(R.id.source_pager);
        ViewPager to = form.findViewById(R.id.destination_pager);
        from.setCurrentItem(((TabPagerAdapter) from.getAdapter()).indexOfTitle(CURRENT));
        to.setCurrentItem(((TabPagerAdapter) to.getAdapter()).indexOfTitle(target));
        JobLogin.idleUntil(() -> false);
        ((CoolAmountLabelEdit) form.findViewById(R.id.amount_edit)).setText("1500");
        form.findViewById(R.id.transfer_button).performClick();

        // Checked by the bank, the transfer is confirmed in a question and sent.
        JobLogin.idleUntil(() -> form.getSupportFragmentManager().findFragmentByTag("MessageChoiceDialog") != null);
        DialogFragment question = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("MessageChoiceDialog");
        assertNotNull("the transfer was not put to the customer", question);
        question.getDialog().findViewById(R.id.dialogAcceptButton).performClick();
        assertEquals(InterClientTransferDoneActivity.class.getName(), JobLogin.nextScreen(form).getComponent().getClassName());

        login = JobLogin.logIn(device);
        assertEquals(current - 1500, JobLogin.balance(login, CURRENT), 0.001);
        assertEquals(owed + 1500, JobLogin.balance(login, target), 0.001);
    }
}
