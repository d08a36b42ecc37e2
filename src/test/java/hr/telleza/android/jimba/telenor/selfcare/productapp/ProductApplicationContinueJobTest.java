/*
 * Two tests share continueApplication, which logs in with the given name, waits for the workitem's
 * delivery action on the status screen, clicks it and builds the continue screen from the intent
 * it starts. One test accepts the offer with a button on that screen's last row and closes the
 * message dialog. The other declines, types a comment on the cancel screen and confirms it. Both
 * then open the status screen from the next started intent and expect the workitem to offer no
 * delivery action.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Product applications against the bank stand-in: a cash loan the bank approved is continued from
 * the status screen's delivery action, and the continue screen shows the approved loan. Once the
 * customer accepts it (or declines another, with a comment, on the cancel screen) the status screen
 * no longer offers to continue it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductApplicationContinueJobTest {

    /** Logs in, continues the application from the status screen and returns the continue screen. */
    private static ProductAppContinueProcessActivity continueApplication(String device, String workitem) throws Exception {
        JobLogin.logIn(device);
        ProductApplicationStatusActivity status = Robolectric.buildActivity(ProductApplicationStatusActivity.class).setup().get();
        // The wait and the assertion below read the same action. If the list never shows it, the
        // assertion names the workitem that could not be continued.
        JobLogin.idleUntil(() -> StatusScreen.action(status, workitem, StatusScreen.DELIVERY) != StatusScreen.NONE);
        long action = StatusScreen.action(status, workitem, StatusScreen.DELIVERY);
        assertTrue(workitem + " can not be continued", action != StatusScreen.NONE);
        ExpandableListView list = status.findViewById(R.id.productAppStatusList);
        // Expanding comes before getFlatListPosition, which finds a child only inside an expanded
        // group.
        list.expandGroup(ExpandableListView.getPackedPositionGroup(action));
        list.performItemClick(null, list.getFlatListPosition(action), 0);
        Intent next = JobLogin.nextScreen(status);
        assertNotNull("the continue screen does not open", next);
        // Checking the class name makes a wrong screen fail here, before the continue screen is
        // built from the intent.
        assertEquals(ProductAppContinueProcessActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ProductAppContinueProcessActivity.class, next).setup().get();
    }

    /** The button with the id on the continue screen's last row (the offer's amount and actions). */
    private static View offerButton(ProductAppContinueProcessActivity offer, int id) {
        ListView rows = offer.findViewById(2131297316);
        // rows.getCount() - 1 is the last position. The row is built from the adapter with no view
        // to reuse, and the button is looked up inside that new row.
        return rows.getAdapter().getView(rows.getCount() - 1, null, rows).findViewById(id);
    }

    @Test
    public void approvedLoanIsAccepted() throws Exception {
        ProductAppContinueProcessActivity offer = continueApplication("product-continue-test", "WI2");
        // The amount is matched as the screen formats it, with dots between thousands and a comma
        // before the decimals: 250.000,00 RSD.
        assertTrue("the approved amount is not shown", JobLogin.showsText(offer.getWindow().getDecorView(), "250.000,00 RSD"));
        offerButton(offer, R.id.app_modification_input_accept_button).performClick();
        // The dialog is looked up by its tag once it is added. Its button is then found in the
        // dialog's own window, since it is not among the activity's views.
        JobLogin.idleUntil(() -> offer.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        ((DialogFragment) offer.getSupportFragmentManager().findFragmentByTag("MessageDialog")).getDialog().getWindow()
                .getDecorView().findViewById(R.id.messageDialogButton).performClick();
        // The status screen is built from the intent the offer started after the dialog closed,
        // and WI2's delivery action must be gone from it.
        assertEquals("the accepted loan still offers to be continued", StatusScreen.NONE,
                StatusScreen.action(StatusScreen.open(JobLogin.nextScreen(offer)), "WI2", StatusScreen.DELIVERY));
    }

    @Test
    public void approvedLoanIsDeclined() throws Exception {
        ProductAppContinueProcessActivity offer = continueApplication("product-decline-test", "WI3");
        offerButton(offer, R.id.app_modification_input_cancel_button).performClick();
        // The intent is read straight after the click, with no wait, and must name the cancel
        // screen.
        Intent cancelScreen = shadowOf(offer).getNextStartedActivity();
        assertEquals(ProductAppCancelRequestActivity.class.getName(), cancelScreen.getComponent().getClassName());
        ProductAppCancelRequestActivity cancel = Robolectric.buildActivity(ProductAppCancelRequestActivity.class, cancelScreen).setup().get();
        JobLogin.type(cancel, R.id.productapp_cancel_txt_comment, "Too expensive");
        cancel.findViewById(R.id.productapp_cancel_btn_confirm).performClick();
        // The next started intent is read only after the cancel screen finishes. It has to lead
        // back to the status screen, where WI3 offers no delivery.
        JobLogin.idleUntil(cancel::isFinishing);
        assertEquals("the declined loan still offers to be continued", StatusScreen.NONE,
                StatusScreen.action(StatusScreen.open(shadowOf(cancel).getNextStartedActivity()), "WI3", StatusScreen.DELIVERY));
    }
}
