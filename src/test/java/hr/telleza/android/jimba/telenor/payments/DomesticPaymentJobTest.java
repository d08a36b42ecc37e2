package hr.telleza.android.jimba.telenor.payments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.concurrent.Executors;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.model.DomesticPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.transactions.TransactionsListJobTest;
import hr.telleza.android.widget.CoolAmountEdit;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The domestic payment job as a user runs it, against the bank stand-in (stubs/bank/bank_server.py
 * on the port of R.string.service_url; .ci/run starts it): after login the payment form is filled
 * and continued, the confirmation screen it opens is confirmed, and the current account's balance
 * read afterwards from the bank is lower by the amount and the fee shown. A payment dated a later day waits in the
 * future tab, whose details show the day picked, and the balance stays.
 */
@RunWith(RobolectricTestRunner.class)
public class DomesticPaymentJobTest {

    private static final String CURRENT = "160000000000000101";
    /** An outside account (160 bank) with a valid mod-97 control number. */
    private static final String CREDITOR = "160000000000005508";

    private static final String CARD = "160000000000000404";

    private static double balance(LoginObjectTN login) {
        return JobLogin.balance(login, CURRENT);
    }

    /** Moves money between the customer's own accounts, as a balance transfer sends it. */
    private static void move(String from, String to, double amount) throws Exception {
        TelenorClientService bank = (TelenorClientService) ((TelenorApp) RuntimeEnvironment.getApplication())
                .openStore(TelenorClientService.class, "initiateBalanceTransferTN");
        Executors.newSingleThreadExecutor().submit(() -> bank.createBillPayment(null, to, null, from, null, null,
                "Move", null, new CurrencyTN("RSD", amount), null, null, null, null)).get();
    }

    /** Fills the payment form as a user types it (the date field left at today unless picked). */
    public static DomesticPaymentActivity fill(String description) throws Exception {
        final DomesticPaymentActivity form = Robolectric.buildActivity(DomesticPaymentActivity.class).setup().get();
        // Bank time, working day and purpose codes load first; the purpose list then holds codes.
        JobLogin.idleUntil(() -> ((Spinner) form.findViewById(R.id.purpose_spinner)).getCount() > 1);
        // and the bank's instant default (on, dated today) is set before the user types
        JobLogin.idleUntil(() -> ((CompoundButton) form.findViewById(R.id.instant_switch)).isChecked());
        ((TextView) form.findViewById(R.id.name_view_2)).setText("Ana Anic");
        ((TextView) form.findViewById(R.id.number_input)).setText(CREDITOR);
        ((TextView) form.findViewById(R.id.address_view)).setText("Main Street 1");
        ((TextView) form.findViewById(R.id.city_view)).setText("Belgrade");
        ((CoolAmountEdit) form.findViewById(R.id.amount_edit_2)).setText("1500");
        // As a touch does: the spinner reports the choice on its next layout, with the chosen row.
        ((Spinner) form.findViewById(R.id.purpose_spinner)).setSelection(1, false);
        JobLogin.idleUntil(() -> ((Spinner) form.findViewById(R.id.purpose_spinner)).getSelectedView() != null);
        ((TextView) form.findViewById(R.id.description_view)).setText(description);
        return form;
    }

    /** Continues the form, confirms the order on the confirmation screen and answers the screen that follows. */
    static Intent pay(DomesticPaymentActivity form) throws Exception {
        JobLogin.idleUntil(() -> true);  // the date picked is shown
        String day = ((TextView) form.findViewById(R.id.date_picker)).getText().toString();
        form.findViewById(R.id.continue_button_2).performClick();

        // Validated by the bank and the fee calculated, the form opens the confirmation screen.
        Intent confirmIntent = JobLogin.nextScreen(form);
        assertEquals(ConfirmDomesticPaymentActivity.class.getName(), confirmIntent.getComponent().getClassName());
        ConfirmDomesticPaymentActivity confirm = Robolectric.buildActivity(ConfirmDomesticPaymentActivity.class,
                confirmIntent).setup().get();
        assertEquals("Ana Anic", ((TextView) confirm.findViewById(R.id.fTV24)).getText().toString());
        assertEquals("the day on the form is not the day confirmed", day, ((TextView) confirm.findViewById(R.id.fTV41)).getText().toString());
        DomesticPaymentOrder order = confirmIntent.getParcelableExtra("paymentOrder");
        assertEquals(CREDITOR, order.getCreditorAccount().replace("-", ""));
        View pay = confirm.findViewById(R.id.btn_confirm);
        pay.performClick();
        return JobLogin.nextScreen(confirm);
    }

    @Test
    public void paymentMadeOnTheFormLowersTheBalance() throws Exception {
        double before = balance(JobLogin.logIn("payment-test"));

        DomesticPaymentActivity form = fill("Groceries");
        // Instant off, the date field shows the bank's working day again (the purpose list reloads after it):
        // the bank's (Belgrade) today, on a device in any zone.
        SpinnerAdapter codes = ((Spinner) form.findViewById(R.id.purpose_spinner)).getAdapter();
        ((CompoundButton) form.findViewById(R.id.instant_switch)).setChecked(false);
        JobLogin.idleUntil(() -> ((Spinner) form.findViewById(R.id.purpose_spinner)).getAdapter() != codes);
        // Sent, the order opens the done screen.
        assertEquals(DomesticPaymentDoneActivity.class.getName(), pay(form).getComponent().getClassName());
        // the amount and the fee the confirmation showed
        assertEquals(before - 1500 - 50, balance(JobLogin.logIn("payment-test")), 0.001);
    }

    @Test
    public void paymentTheBankRefusesCanBeConfirmedAgain() throws Exception {
        double before = balance(JobLogin.logIn("refused-payment-test"));

        // A payment of all but 1 of the balance waits on its confirmation screen ...
        DomesticPaymentActivity form = fill("Car");
        ((CoolAmountEdit) form.findViewById(R.id.amount_edit_2)).setText(String.valueOf((long) before - 1));
        form.findViewById(R.id.continue_button_2).performClick();
        ConfirmDomesticPaymentActivity confirm = Robolectric.buildActivity(ConfirmDomesticPaymentActivity.class,
                JobLogin.nextScreen(form)).setup().get();
        // ... while 2 move to the credit card account, after which the account no longer holds that amount
        move(CURRENT, CARD, 2);

        // The bank refuses the first; once its answer is shown, Confirm can be pressed again.
        View button = confirm.findViewById(R.id.btn_confirm);
        button.performClick();
        JobLogin.idleUntil(button::isEnabled);
        assertTrue("Confirm stays disabled after the bank refused the payment", button.isEnabled());
        // the refused payment moved no money (2, not more, as later tests pay from the account)
        assertEquals(before - 2, balance(JobLogin.logIn("refused-payment-test")), 0.001);
    }

    @Test
    public void paymentDatedLaterWaitsInTheFutureTab() throws Exception {
        LoginObjectTN login = JobLogin.logIn("future-payment-test");
        double before = balance(login);

        DomesticPaymentActivity form = fill("Gym for next week");
        // The user picks a working day a week ahead in the date field's dialog.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 7);
        while (later.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || later.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            later.add(Calendar.DAY_OF_MONTH, 1);
        }
        form.findViewById(R.id.date_picker).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(DomesticPaymentDoneActivity.class.getName(), pay(form).getComponent().getClassName());

        // The bank keeps it for its day: no money has moved, and the future tab lists it.
        assertEquals(before, balance(JobLogin.logIn("future-payment-test")), 0.001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionsListActivity.class)
                .putExtra("rs.brarilor.ACCOUNT", (AccountTN) login.getAccount().get(0)).putExtra("shownTab", TransactionFilter.future);
        TransactionsListActivity list = Robolectric.buildActivity(TransactionsListActivity.class, intent).setup().get();
        assertTrue("the future tab does not list the payment", TransactionsListJobTest.lists(
                TransactionsListJobTest.list(list, TransactionFilter.future), "Gym for next week"));
        // its details show the day picked
        String day = String.format("%02d.%02d.%d", later.get(Calendar.DAY_OF_MONTH), later.get(Calendar.MONTH) + 1, later.get(Calendar.YEAR));
        View details = TransactionsListJobTest.details((AccountTN) login.getAccount().get(0), TransactionFilter.future,
                "Gym for next week").getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.lists(details, day));
        assertTrue("the order's details do not show " + day, JobLogin.lists(details, day));
    }
}
