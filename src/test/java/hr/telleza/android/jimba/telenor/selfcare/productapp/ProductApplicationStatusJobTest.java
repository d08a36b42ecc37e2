package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;
import hr.telleza.android.jimba.telenor.selfcare.SelfcareActivity;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The product applications' states, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): the self-care menu's application status opens the list, where each application reads
 * its own state in words: the account opening in approval reads in progress, each cash loan a
 * loan's state (never the bare request in progress), and no row shows a state code or a step; each
 * shows the bank's (Belgrade) day it was made, on a device in any zone.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductApplicationStatusJobTest {

    /** Whether the text is one of the app's words (a state's code is not). */
    private static boolean words(ProductApplicationStatusActivity screen, String text) throws Exception {
        for (java.lang.reflect.Field word : R.string.class.getFields()) {
            if (text.equals(screen.getString(word.getInt(null)))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachApplicationReadsItsOwnState() throws Exception {
        JobLogin.logIn("product-status-test");
        SelfcareActivity selfcare = Robolectric.buildActivity(SelfcareActivity.class).setup().get();
        ListView menu = selfcare.findViewById(R.id.menu);
        int row = 4;  // application status
        assertEquals(selfcare.getString(R.string.product_app_status),
                ((TextView) menu.getAdapter().getView(row, null, menu)).getText().toString());
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        ProductApplicationStatusActivity status = StatusScreen.open(JobLogin.nextScreen(selfcare));

        ExpandableListView list = status.findViewById(R.id.productAppStatusList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int loans = 0;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            IProductAppWrapper application = ((ProductApplicationStatusItem) adapter.getGroup(g)).getWrapper();
            if (application == null) {
                continue;
            }
            Calendar made = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
            made.setTime(application.getStartDate().getTime());
            View card = adapter.getGroupView(g, false, null, list);
            assertEquals(application.getRequestId() + " shows another day", String.format("%02d.%02d.%d", made.get(Calendar.DAY_OF_MONTH),
                    made.get(Calendar.MONTH) + 1, made.get(Calendar.YEAR)), ((TextView) card.findViewById(R.id.item_product_app_date)).getText().toString());
            String state = ((TextView) card.findViewById(R.id.item_product_app_status)).getText().toString();
            assertTrue(application.getRequestId() + " shows its state's code: " + state, words(status, state));
            assertEquals(application.getRequestId() + " shows its step", "",
                    ((TextView) card.findViewById(R.id.item_product_app_subtitle)).getText().toString());
            if ("WI1".equals(application.getRequestId())) {
                assertEquals(status.getString(R.string.dp_accounts_request_status_in_progress), state);
            }
            if (ProductApplicationType.CASH_LOAN_REQUEST.toString().equals(application.getCustomerId())) {
                assertNotEquals(application.getRequestId(), status.getString(R.string.dp_request_in_progress), state);
                loans++;
            }
        }
        assertTrue("no cash loan is listed", loans > 0);
    }
}
