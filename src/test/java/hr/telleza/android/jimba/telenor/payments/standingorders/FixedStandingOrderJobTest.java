package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.payments.model.StandingOrder;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new fixed standing order, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts
 * it): the form the standing-order menu opens for a fixed amount in dinars is filled without the
 * optional other debtor, whose fields stay hidden, and is submitted; the bank checks the order and
 * the save screen opens with it.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedStandingOrderJobTest {

    private static final String CREDITOR = "160000000000005508";

    @Test
    public void fixedOrderIsCheckedAndOffered() throws Exception {
        JobLogin.logIn("fixed-standing-order-test");
        Intent intent = new Intent().putExtra(NewStandingOrderMenuActivity.STANDING_ORDER_TAG, 0);
        final NewStandingOrderActivity activity = Robolectric.buildActivity(NewStandingOrderActivity.class, intent).setup().get();
        final Spinner purpose = activity.findViewById(R.id.purpose_spinner);
        JobLogin.idleUntil(() -> purpose.getCount() > 1);
        assertFalse(activity.findViewById(R.id.debtor_name_edit).isShown());

        ((TextView) activity.findViewById(R.id.name_view_2)).setText("Ana Anic");
        ((TextView) activity.findViewById(R.id.number_input)).setText(CREDITOR);
        ((LabelEditText) activity.findViewById(R.id.address_view)).setText("Main Street 1");
        ((LabelEditText) activity.findViewById(R.id.city_view)).setText("Belgrade");
        ((CoolAmountEdit) activity.findViewById(R.id.amount_edit_2)).setText("2500");
        purpose.setSelection(1, false);
        ((Spinner) activity.findViewById(R.id.period_unit_spinner)).setSelection(1, false);
        JobLogin.idleUntil(() -> purpose.getSelectedView() != null);
        ((TextView) activity.findViewById(R.id.purpose_text)).setText("Rent");
        ((TextView) activity.findViewById(R.id.reference_view)).setText("1234");
        ((TextView) activity.findViewById(R.id.device_name_view)).setText("Monthly rent");
        activity.findViewById(R.id.submit_button_2).performClick();

        final Intent[] next = new Intent[1];
        JobLogin.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("the submitted order opened no screen", next[0]);
        assertEquals(NewStandingOrderSaveActivity.class.getName(), next[0].getComponent().getClassName());
        StandingOrder order = next[0].getParcelableExtra(".EXTRA_STANDING_ORDER");
        assertEquals("Monthly rent", order.getDescription());
    }
}
