package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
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
 * Product applications against the bank stand-in: the cash loan the bank approved is continued
 * from the status screen's delivery action; the continue screen shows the approved loan, and once
 * the customer accepts it the status screen no longer offers to continue it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductApplicationContinueJobTest {

    private static final int CONTINUE = 2;  // the select-delivery-method action's index

    private static final long NONE = ExpandableListView.PACKED_POSITION_VALUE_NULL;

    /** The packed position of the first enabled continue action listed, or NONE. */
    private static long continueAction(ProductApplicationStatusActivity activity) {
        ExpandableListView list = activity.findViewById(R.id.productAppStatusList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                ProductAppStatusItem item = (ProductAppStatusItem) adapter.getChild(g, c);
                if (item.getIndex() == CONTINUE && item.isEnabled()) {
                    return ExpandableListView.getPackedPositionForChild(g, c);
                }
            }
        }
        return NONE;
    }

    @Test
    public void approvedLoanIsAccepted() throws Exception {
        JobLogin.logIn("product-continue-test");
        ProductApplicationStatusActivity status = Robolectric.buildActivity(ProductApplicationStatusActivity.class).setup().get();
        JobLogin.idleUntil(() -> continueAction(status) != NONE);
        long action = continueAction(status);
        assertTrue("no application can be continued", action != NONE);
        ExpandableListView list = status.findViewById(R.id.productAppStatusList);
        list.expandGroup(ExpandableListView.getPackedPositionGroup(action));
        list.performItemClick(null, list.getFlatListPosition(action), 0);
        Intent next = JobLogin.nextScreen(status);
        assertNotNull("the continue screen does not open", next);
        assertEquals(ProductAppContinueProcessActivity.class.getName(), next.getComponent().getClassName());

        ProductAppContinueProcessActivity offer = Robolectric.buildActivity(ProductAppContinueProcessActivity.class, next).setup().get();
        ListView rows = offer.findViewById(2131297316);
        assertTrue("the approved amount is not shown", JobLogin.showsText(offer.getWindow().getDecorView(), "250.000,00 RSD"));
        // The accept button sits on the list's last row.
        View accept = rows.getAdapter().getView(rows.getCount() - 1, null, rows).findViewById(R.id.app_modification_input_accept_button);
        accept.performClick();
        JobLogin.idleUntil(() -> offer.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        ((DialogFragment) offer.getSupportFragmentManager().findFragmentByTag("MessageDialog")).getDialog().getWindow()
                .getDecorView().findViewById(R.id.messageDialogButton).performClick();
        Intent back = JobLogin.nextScreen(offer);
        assertEquals(ProductApplicationStatusActivity.class.getName(), back.getComponent().getClassName());

        ProductApplicationStatusActivity again = Robolectric.buildActivity(ProductApplicationStatusActivity.class, back).setup().get();
        ExpandableListView reloaded = again.findViewById(R.id.productAppStatusList);
        JobLogin.idleUntil(() -> reloaded.getExpandableListAdapter() != null);
        assertEquals("the accepted loan still offers to be continued", NONE, continueAction(again));
    }
}
