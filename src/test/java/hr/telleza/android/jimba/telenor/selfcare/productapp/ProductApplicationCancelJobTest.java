/*
 * Drives the cancel action for the request TR1 from start to end. The status list is searched for
 * TR1's cancel action and its row is clicked. The cancel screen is built from the intent that
 * click starts and its confirm button is tapped. The status screen is then opened from the intent
 * the cancel screen starts, and TR1 must no longer offer the action.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.content.Intent;
import android.widget.ExpandableListView;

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
 * Product applications against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it):
 * the customer's request to close the savings account (TR1) is listed with a cancel action; cancelling
 * it returns to the status screen, where the request no longer offers the cancel action.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductApplicationCancelJobTest {

    @Test
    public void closingRequestIsCancelled() throws Exception {
        JobLogin.logIn("product-application-test");
        ProductApplicationStatusActivity status = Robolectric.buildActivity(ProductApplicationStatusActivity.class).setup().get();
        // StatusScreen.action gives NONE until the list holds TR1's cancel row, so the wait ends
        // once that row is loaded. The value is read again below because the wait does not keep
        // it.
        JobLogin.idleUntil(() -> StatusScreen.action(status, "TR1", StatusScreen.CANCEL) != StatusScreen.NONE);
        long cancel = StatusScreen.action(status, "TR1", StatusScreen.CANCEL);
        assertTrue("no request offers to be cancelled", cancel != StatusScreen.NONE);
        ExpandableListView list = status.findViewById(R.id.productAppStatusList);
        // The group has to be expanded first: getFlatListPosition finds a child only in an
        // expanded group, so a collapsed one would give no flat position to click.
        list.expandGroup(ExpandableListView.getPackedPositionGroup(cancel));
        list.performItemClick(null, list.getFlatListPosition(cancel), 0);
        Intent cancelScreen = shadowOf(status).getNextStartedActivity();
        assertNotNull("the cancel screen does not open", cancelScreen);

        ProductAppCancelRequestActivity request = Robolectric.buildActivity(ProductAppCancelRequestActivity.class, cancelScreen).setup().get();
        request.findViewById(R.id.productapp_cancel_btn_confirm).performClick();
        // The started intent is read only after the screen finishes, so the return to the status
        // screen has been started by then.
        JobLogin.idleUntil(request::isFinishing);
        Intent back = shadowOf(request).getNextStartedActivity();

        ProductApplicationStatusActivity again = StatusScreen.open(back);
        assertEquals("the cancelled request still offers to be cancelled", StatusScreen.NONE, StatusScreen.action(again, "TR1", StatusScreen.CANCEL));
    }
}
