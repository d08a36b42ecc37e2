/*
 * Drives the customer's standing-order list, then the details screen of one order, then back to a
 * rebuilt list. list() builds the list screen and waits for its adapter. row() finds the order by
 * its description and scrolls it to the top. act() clicks that row and builds the details screen
 * from the recorded intent. It then clicks the action whose status matches and answers the dialogs
 * through accept(), which finds the showing dialog with dialog(). Every check reads a freshly
 * built list, because a list screen built earlier still holds the rows it loaded before the
 * action.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer's standing orders, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): the list shows the effective order "Support for Ana"; on its details screen skipping
 * the next payment moves the payment date the list shows, and cancelling it takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class StandingOrdersJobTest {

    /**
     * Rows are matched by this description, which must appear in the text of the order's row.
     */
    private static final String ORDER = "Support for Ana";

    private static StandingOrdersActivity list() throws Exception {
        Intent intent = new Intent().putExtra(NewStandingOrderMenuActivity.ENTITY_STANDING_ORDER, false);
        final StandingOrdersActivity list = Robolectric.buildActivity(StandingOrdersActivity.class, intent).setup().get();
        // The adapter is set only once rows arrive; row() calls getAdapter().getCount(), which
        // needs it to be non-null.
        JobLogin.idleUntil(() -> ((ListView) list.findViewById(R.id.payments_pending_bill_lv_id)).getAdapter() != null);
        return list;
    }

    /** The row of the order in the list, scrolled to (other tests' orders may come first), or null. */
    private static View row(StandingOrdersActivity list) throws Exception {
        ListView view = list.findViewById(R.id.payments_pending_bill_lv_id);
        // Each position gets a freshly inflated view, so the text is tested whether or not the row
        // is on screen; the first matching position wins.
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (JobLogin.holdsText(view.getAdapter().getView(i, null, view), ORDER)) {
                final int position = i;
                // After scrolling, the test waits until the wanted position is first visible, so
                // that child 0 is that row and not another order's row.
                view.setSelection(position);
                JobLogin.idleUntil(() -> view.getFirstVisiblePosition() == position);
                return view.getChildAt(0);
            }
        }
        // Null means no row holds the description; the final assertion relies on this after
        // cancelling.
        return null;
    }

    /** Opens the order's details and chooses the action of the given status, accepting its question. */
    private static void act(StandingOrdersActivity list, int status) throws Exception {
        ListView view = list.findViewById(R.id.payments_pending_bill_lv_id);
        // getPositionForView maps the on-screen child back to its adapter position, which
        // performItemClick needs along with its id.
        int position = view.getPositionForView(row(list));
        view.performItemClick(row(list), position, view.getItemIdAtPosition(position));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(StandingOrdersDetailsActivity.class.getName(), next.getComponent().getClassName());
        final StandingOrdersDetailsActivity details = Robolectric.buildActivity(StandingOrdersDetailsActivity.class, next)
                .setup().get();
        ListView actions = details.findViewById(R.id.list);
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            Object item = actions.getAdapter().getItem(i);
            // Only StandingOrderDetailItem entries carry a status. If none matches, nothing is
            // clicked, and accept() then fails with "no question shown".
            if (item instanceof StandingOrderDetailItem && ((StandingOrderDetailItem) item).getStatus() == status) {
                actions.performItemClick(null, i, i);
            }
        }
        // This first accept answers the question the chosen action asks.
        accept(details);
        if (status == 4) {  // the termination is confirmed by a message that closes the screen
            JobLogin.idleUntil(() -> details.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
            accept(details);
        }
        // The assertion catches a wait that ended without the screen finishing.
        JobLogin.idleUntil(details::isFinishing);
        assertTrue("the details screen stayed open", details.isFinishing());
    }

    private static void accept(FragmentActivity screen) throws Exception {
        JobLogin.idleUntil(() -> dialog(screen) != null);
        DialogFragment dialog = dialog(screen);
        assertNotNull("no question shown", dialog);
        // A question has an accept button and a plain message has only its own button, so this one
        // method answers both.
        View button = dialog.getDialog().findViewById(R.id.dialogAcceptButton);
        (button != null ? button : dialog.getDialog().findViewById(R.id.messageDialogButton)).performClick();
        // The condition never holds, so this simply lets the work queued by the click run for as
        // long as idleUntil waits.
        JobLogin.idleUntil(() -> false);
    }

    private static DialogFragment dialog(FragmentActivity screen) {
        // Dialogs that are dismissed or not yet created are skipped, so a closed question is not
        // picked up again.
        for (Object f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /**
     * The text of this field is compared as shown, so a change in its format counts as a changed
     * payment date.
     */
    private static String paymentDate(View row) {
        return ((TextView) row.findViewById(R.id.standingOrdDetails)).getText().toString();
    }

    @Test
    public void skipMovesTheNextPaymentAndCancelRemovesTheOrder() throws Exception {
        JobLogin.logIn("standing-orders-test");
        StandingOrdersActivity list = list();
        assertNotNull("the effective standing order is not listed", row(list));
        String before = paymentDate(row(list));

        // Status 3 is the action whose effect is checked below as a moved next payment date.
        act(list, 3);
        list = list();
        assertFalse("skipping left the next payment date " + before, before.equals(paymentDate(row(list))));

        act(list, 4);
        // The list is rebuilt after the termination, and no row holding the description may
        // remain.
        assertEquals("the cancelled order is still listed", null, row(list()));
    }
}
