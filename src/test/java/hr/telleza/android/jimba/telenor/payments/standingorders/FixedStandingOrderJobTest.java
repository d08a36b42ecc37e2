package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import hr.telleza.android.jimba.telenor.payments.model.StandingOrder;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.DateEditPicker;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new fixed standing order, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts
 * it): the form the standing-order menu opens for a fixed amount in dinars shows on screen and is filled without the
 * optional other debtor, whose fields stay hidden; without an amount it is refused; a quarterly
 * order's end moves a quarter after the start picked, and it may end after two quarters; submitted, the bank checks the order and the save screen opens
 * with it; saved, its details show its description.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedStandingOrderJobTest {

    private static final String CREDITOR = "160000000000005508";
    /** Its own amount: the bank refuses a second effective order of the same payee and amount. */
    private static final long AMOUNT = 2000 + System.currentTimeMillis() % 100000;

    @Test
    public void fixedOrderIsCheckedAndOffered() throws Exception {
        JobLogin.logIn("fixed-standing-order-test");
        Intent intent = new Intent().putExtra(NewStandingOrderMenuActivity.STANDING_ORDER_TAG, 0);
        final NewStandingOrderActivity activity = Robolectric.buildActivity(NewStandingOrderActivity.class, intent).setup().get();
        final Spinner purpose = activity.findViewById(R.id.purpose_spinner);
        JobLogin.idleUntil(() -> purpose.getCount() > 1);
        assertFalse(activity.findViewById(R.id.debtor_name_edit).isShown());
        // The form is on screen under its title: its first field has a size and shows its caption.
        TextView name = activity.findViewById(R.id.name_view_2);
        int[] at = new int[2];
        name.getLocationOnScreen(at);
        assertTrue("the form is not on screen", name.isShown() && name.getHeight() > 0
                && at[1] < activity.getWindow().getDecorView().getHeight());
        assertEquals(activity.getString(R.string.beneficiary_name), name.getHint().toString());

        ((TextView) activity.findViewById(R.id.name_view_2)).setText("Ana Anic");
        ((TextView) activity.findViewById(R.id.number_input)).setText(CREDITOR);
        ((LabelEditText) activity.findViewById(R.id.address_view)).setText("Main Street 1");
        ((LabelEditText) activity.findViewById(R.id.city_view)).setText("Belgrade");
        purpose.setSelection(1, false);
        ((Spinner) activity.findViewById(R.id.period_unit_spinner)).setSelection(4, false);  // quarterly
        JobLogin.idleUntil(() -> purpose.getSelectedView() != null);
        ((TextView) activity.findViewById(R.id.purpose_text)).setText("Rent " + AMOUNT);
        ((TextView) activity.findViewById(R.id.reference_view)).setText("1234");
        ((TextView) activity.findViewById(R.id.device_name_view)).setText("Quarterly rent " + AMOUNT);

        // Without an amount the form is refused, the amount field says why.
        CoolAmountEdit amount = activity.findViewById(R.id.amount_edit_2);
        activity.findViewById(R.id.submit_button_2).performClick();
        JobLogin.idleUntil(() -> false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull("the empty amount shows no error", amount.getError());
        amount.setText(String.valueOf(AMOUNT));

        // A start picked a week later moves the end a quarter after it.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 7);
        activity.findViewById(R.id.date_picker).performClick();
        DatePickerDialog startDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        startDialog.getDatePicker().updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        startDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobLogin.idleUntil(() -> !startDialog.isShowing());
        start.add(Calendar.MONTH, 3);
        assertEquals(String.format("%02d.%02d.%d", start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.MONTH) + 1, start.get(Calendar.YEAR)),
                ((TextView) activity.findViewById(R.id.end_date_picker)).getText().toString());

        // The order ends after two quarters, picked in the end date's dialog.
        Calendar end = Calendar.getInstance();
        end.setTime(((DateEditPicker) activity.findViewById(R.id.date_picker)).getDate());
        end.add(Calendar.MONTH, 6);
        activity.findViewById(R.id.end_date_picker).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobLogin.idleUntil(() -> !dialog.isShowing());
        activity.findViewById(R.id.submit_button_2).performClick();

        final Intent[] next = new Intent[1];
        JobLogin.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("the submitted order opened no screen", next[0]);
        assertEquals(NewStandingOrderSaveActivity.class.getName(), next[0].getComponent().getClassName());
        StandingOrder order = next[0].getParcelableExtra(".EXTRA_STANDING_ORDER");
        assertEquals("Quarterly rent " + AMOUNT, order.getDescription());
        // the day picked, as the bank reads it (its Belgrade day)
        assertEquals(FormatHelper.formatDotDate(end), FormatHelper.formatBelgradeDate(order.getEndDate()));

        // Saved, its details show its description.
        NewStandingOrderSaveActivity save = Robolectric.buildActivity(NewStandingOrderSaveActivity.class, next[0]).setup().get();
        save.findViewById(R.id.button_lower_right).performClick();
        JobLogin.idleUntil(() -> save.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        StandingOrdersActivity list = Robolectric.buildActivity(StandingOrdersActivity.class,
                new Intent().putExtra(NewStandingOrderMenuActivity.ENTITY_STANDING_ORDER, false)).setup().get();
        ListView rows = list.findViewById(R.id.payments_pending_bill_lv_id);
        JobLogin.idleUntil(() -> rows.getAdapter() != null);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (JobLogin.holdsText(rows.getAdapter().getView(i, null, rows), "Quarterly rent " + AMOUNT)) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            }
        }
        StandingOrdersDetailsActivity details = Robolectric.buildActivity(StandingOrdersDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ListView shown = details.findViewById(R.id.list);
        boolean described = false;
        for (int i = 0; i < shown.getAdapter().getCount(); i++) {
            described |= JobLogin.holdsText(shown.getAdapter().getView(i, null, shown), "Rent " + AMOUNT);
        }
        assertTrue("the details do not show the description", described);
    }

    /**
     * A fixed order of AMOUNT + extra to the creditor, filled on a new order screen by a user of its
     * own up to its reference (a model first where one is given).
     */
    private static NewStandingOrderActivity fillOrder(String login, int extra, String name, String model, String reference) throws Exception {
        JobLogin.logIn(login);
        Intent intent = new Intent().putExtra(NewStandingOrderMenuActivity.STANDING_ORDER_TAG, 0);
        final NewStandingOrderActivity activity = Robolectric.buildActivity(NewStandingOrderActivity.class, intent).setup().get();
        final Spinner purpose = activity.findViewById(R.id.purpose_spinner);
        JobLogin.idleUntil(() -> purpose.getCount() > 1);
        ((TextView) activity.findViewById(R.id.name_view_2)).setText("Ana Anic");
        ((TextView) activity.findViewById(R.id.number_input)).setText(CREDITOR);
        ((LabelEditText) activity.findViewById(R.id.address_view)).setText("Main Street 1");
        ((LabelEditText) activity.findViewById(R.id.city_view)).setText("Belgrade");
        purpose.setSelection(1, false);
        ((Spinner) activity.findViewById(R.id.period_unit_spinner)).setSelection(4, false);
        JobLogin.idleUntil(() -> purpose.getSelectedView() != null);
        ((TextView) activity.findViewById(R.id.purpose_text)).setText("Rent " + (AMOUNT + extra));
        if (model != null)
            ((TextView) activity.findViewById(R.id.model_view)).setText(model);
        ((TextView) activity.findViewById(R.id.reference_view)).setText(reference);
        ((TextView) activity.findViewById(R.id.device_name_view)).setText(name + " " + (AMOUNT + extra));
        ((CoolAmountEdit) activity.findViewById(R.id.amount_edit_2)).setText(String.valueOf(AMOUNT + extra));
        return activity;
    }

    /** Submits the filled order and asserts that the save screen opens next. */
    private static void submitOpensSaveScreen(NewStandingOrderActivity activity, String order) throws Exception {
        activity.findViewById(R.id.submit_button_2).performClick();
        final Intent[] next = new Intent[1];
        JobLogin.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("the order " + order + " opened no screen", next[0]);
        assertEquals(NewStandingOrderSaveActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void orderForAnotherDebtorIsChecked() throws Exception {
        NewStandingOrderActivity activity = fillOrder("fixed-standing-order-debtor-test", 1, "Rent for Marko", null, "1234");

        // The other debtor's fields, his reference number short.
        ((CompoundButton) activity.findViewById(R.id.debtor_switch)).setChecked(true);
        ((LabelEditText) activity.findViewById(R.id.debtor_name_edit)).setText("Marko Markovic");
        ((LabelEditText) activity.findViewById(R.id.debtor_address_edit)).setText("Side Street 2");
        ((LabelEditText) activity.findViewById(R.id.debtor_city_edit)).setText("Novi Sad");
        ((LabelEditText) activity.findViewById(R.id.debtor_reference_edit)).setText("5678");
        submitOpensSaveScreen(activity, "for another debtor");
    }

    @Test
    public void orderWithLongModel97ReferenceIsChecked() throws Exception {
        // a 20-digit reference whose control number 88 holds under model 97
        submitOpensSaveScreen(fillOrder("fixed-standing-order-model97-test", 2, "Rent by reference", "97", "12345678901234567888"),
                "with a valid 20-digit model-97 reference");
    }
}
