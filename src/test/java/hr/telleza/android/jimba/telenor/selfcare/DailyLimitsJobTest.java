package hr.telleza.android.jimba.telenor.selfcare;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.cards.CardLimitEditActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings' daily limits, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts
 * it): opening the settings loads the current account's limits per channel (internet, mobile, pay
 * by link) into the daily limits tab, with no error on the way. A channel's limit opens for a
 * change: an amount over the maximum is refused, a lower one is kept and listed when the settings
 * open again.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyLimitsJobTest {

    private static ExpandableListView openLimits() throws Exception {
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        final View root = settings.getWindow().getDecorView();
        JobLogin.idleUntil(() -> root.findViewById(R.id.list_alias) != null
                && ((ExpandableListView) root.findViewById(R.id.list_alias)).getExpandableListAdapter() != null);
        ExpandableListView limits = root.findViewById(R.id.list_alias);
        limits.expandGroup(0);
        return limits;
    }

    @Test
    public void settingsShowTheAccountsDailyLimits() throws Exception {
        JobLogin.logIn("daily-limits-test");
        ExpandableListView limits = openLimits();
        assertNull("opening the settings reports an error", ShadowToast.getTextOfLatestToast());
        assertEquals("the daily limits lack their channels", 3, limits.getExpandableListAdapter().getGroupCount());

        limits.performItemClick(null, limits.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent next = JobLogin.nextScreen((Activity) limits.getContext());
        CardLimitEditActivity edit = Robolectric.buildActivity(CardLimitEditActivity.class, next).setup().get();
        EditText amount = edit.findViewById(R.id.amount);
        long current = Long.parseLong(amount.getText().toString().replace(".", ""));
        JobLogin.type(edit, R.id.amount, "600000");
        edit.findViewById(R.id.next_button_2).performClick();
        JobLogin.idleUntil(() -> amount.getError() != null);
        assertTrue("a limit over its maximum was taken", !edit.isFinishing()
                && amount.getError().toString().contains("500.000"));  // the limit's maximum
        long newAmount = current > 100000 ? current - 1000 : current + 1000;
        JobLogin.type(edit, R.id.amount, String.valueOf(newAmount));
        edit.findViewById(R.id.next_button_2).performClick();
        JobLogin.idleUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        String shown = FormatHelper.formatCurrency(new CurrencyTN("RSD", (double) newAmount)).toString();
        ExpandableListView again = openLimits();
        JobLogin.idleUntil(() -> JobLogin.holdsText(again, shown));  // the rows are laid out
        assertTrue("the new limit " + shown + " is not listed", JobLogin.holdsText(again, shown));
    }
}
