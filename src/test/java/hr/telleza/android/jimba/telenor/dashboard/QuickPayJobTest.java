package hr.telleza.android.jimba.telenor.dashboard;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.p2p.P2MobileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard's quick payments for a resident customer, against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): the mobile, bill and bill-me-later payments show
 * with their words while the non-resident ones stay hidden, and Pay to mobile opens the mobile
 * payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPayJobTest {

    @Test
    public void residentPaysToMobile() throws Exception {
        JobLogin.logIn("quick-pay-test");
        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        JobLogin.idleUntil(() -> dashboard.findViewById(R.id.pay_mobile_button) != null);

        View root = dashboard.findViewById(R.id.dashboard_widgets);
        assertTrue(JobLogin.showsText(root, dashboard.getString(R.string.pay_mobile)));
        assertTrue(JobLogin.showsText(root, dashboard.getString(R.string.bill_me_later_header)));
        assertFalse(dashboard.findViewById(R.id.pay_account_non_resident).isShown());
        assertFalse(dashboard.findViewById(R.id.pay_account_button_nonres).isShown());

        dashboard.findViewById(R.id.pay_mobile_button).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertNotNull("Pay to mobile opened nothing", next);
        assertEquals(P2MobileActivity.class.getName(), next.getComponent().getClassName());
    }
}
