package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.robolectric.Robolectric;

import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;

/** The product application status screen, as the job tests read it. */
final class StatusScreen {

    static final int DELIVERY = 2;  // the select-delivery-method (continue) action's index
    static final int CANCEL = 3;  // the cancel-request action's index
    static final long NONE = ExpandableListView.PACKED_POSITION_VALUE_NULL;

    /** The packed position of the application's enabled action with the index, or NONE. */
    static long action(ProductApplicationStatusActivity activity, String workitem, int index) {
        ExpandableListView list = activity.findViewById(R.id.productAppStatusList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            IProductAppWrapper application = ((ProductApplicationStatusItem) adapter.getGroup(g)).getWrapper();
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                ProductAppStatusItem item = (ProductAppStatusItem) adapter.getChild(g, c);
                if (item.getIndex() == index && item.isEnabled() && application != null && workitem.equals(application.getRequestId())) {
                    return ExpandableListView.getPackedPositionForChild(g, c);
                }
            }
        }
        return NONE;
    }

    /** The status screen the intent opens (as the app's menu opens it when null), once it lists the applications. */
    static ProductApplicationStatusActivity open(Intent intent) throws Exception {
        if (intent != null) {
            assertEquals(ProductApplicationStatusActivity.class.getName(), intent.getComponent().getClassName());
        }
        ProductApplicationStatusActivity status = Robolectric.buildActivity(ProductApplicationStatusActivity.class, intent).setup().get();
        ExpandableListView list = status.findViewById(R.id.productAppStatusList);
        JobLogin.idleUntil(() -> list.getExpandableListAdapter() != null);
        return status;
    }
}
