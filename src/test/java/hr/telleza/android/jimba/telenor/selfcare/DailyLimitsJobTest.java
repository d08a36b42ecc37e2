package hr.telleza.android.jimba.telenor.selfcare;

import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The settings' daily limits, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts
 * it): opening the settings loads the current account's limits per channel (internet, mobile, pay
 * by link) into the daily limits tab, with no error on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyLimitsJobTest {

    @Test
    public void settingsShowTheAccountsDailyLimits() throws Exception {
        JobLogin.logIn("daily-limits-test");
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        final View root = settings.getWindow().getDecorView();
        JobLogin.idleUntil(() -> root.findViewById(R.id.list_alias) != null
                && ((ExpandableListView) root.findViewById(R.id.list_alias)).getExpandableListAdapter() != null);
        assertNull("opening the settings reports an error", ShadowToast.getTextOfLatestToast());
        ExpandableListView limits = root.findViewById(R.id.list_alias);
        assertEquals("the daily limits lack their channels", 3, limits.getExpandableListAdapter().getGroupCount());
    }
}
