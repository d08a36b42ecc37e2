package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;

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

    private static final int CANCEL = 3;  // the cancel-request action's index

    private static final long NONE = ExpandableListView.PACKED_POSITION_VALUE_NULL;

    /** The packed position of the request's cancel action, or NONE. */
    private static long cancelAction(ProductApplicationStatusActivity activity, String workitem) {
        ExpandableListView list = activity.findViewById(R.id.productAppStatusList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            IProductAppWrapper request = ((ProductApplicationStatusItem) adapter.getGroup(g)).getWrapper();
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((ProductAppStatusItem) adapter.getChild(g, c)).getIndex() == CANCEL && request != null
                        && workitem.equals(request.getRequestId())) {
                    return ExpandableListView.getPackedPositionForChild(g, c);
                }
            }
        }
        return NONE;
    }

    @Test
    public void closingRequestIsCancelled() throws Exception {
        JobLogin.logIn("product-application-test");
        ProductApplicationStatusActivity status = Robolectric.buildActivity(ProductApplicationStatusActivity.class).setup().get();
        JobLogin.idleUntil(() -> cancelAction(status, "TR1") != NONE);
        long cancel = cancelAction(status, "TR1");
        assertTrue("no request offers to be cancelled", cancel != NONE);
        ExpandableListView list = status.findViewById(R.id.productAppStatusList);
        list.expandGroup(ExpandableListView.getPackedPositionGroup(cancel));
        list.performItemClick(null, list.getFlatListPosition(cancel), 0);
        Intent cancelScreen = shadowOf(status).getNextStartedActivity();
        assertNotNull("the cancel screen does not open", cancelScreen);

        ProductAppCancelRequestActivity request = Robolectric.buildActivity(ProductAppCancelRequestActivity.class, cancelScreen).setup().get();
        request.findViewById(R.id.productapp_cancel_btn_confirm).performClick();
        JobLogin.idleUntil(request::isFinishing);
        Intent back = shadowOf(request).getNextStartedActivity();
        assertEquals(ProductApplicationStatusActivity.class.getName(), back.getComponent().getClassName());

        ProductApplicationStatusActivity again = Robolectric.buildActivity(ProductApplicationStatusActivity.class, back).setup().get();
        ExpandableListView reloaded = again.findViewById(R.id.productAppStatusList);
        JobLogin.idleUntil(() -> reloaded.getExpandableListAdapter() != null);
        assertEquals("the cancelled request still offers to be cancelled", NONE, cancelAction(again, "TR1"));
    }
}
