/*
 * Drives the incoming-payments screens end to end in Robolectric. One test logs in, opens My
 * accounts, taps the remittances row, then follows each started intent into the list, the filter
 * and a payment's details, checking payer names and texts at each step. Each screen is built by
 * hand from the intent the previous one started, and the filter's result is handed back by hand.
 * The other test turns the filter screen while its from-date picker is open and checks that the
 * pick still lands only in the from field.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.myaccounts.MyAccountsActivity;
import hr.telleza.android.jimba.telenor.myaccounts.items.BaseRow;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Incoming foreign payments against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it):
 * the remittances row of My accounts' account actions lists each payer with its status; the filter
 * keeps those in process up to the day one came; a payment's details show its payer and the bank's comment;
 * the filter's from picker still writes the from date after the screen turns.
 */
@RunWith(RobolectricTestRunner.class)
public class RemittanceJobTest {

    /**
     * One day in milliseconds, 86,400,000, kept as a long so that 30 * DAY = 2,592,000,000 does
     * not overflow int.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void remittancesAreListedFilteredAndShown() throws Exception {
        JobLogin.logIn("remittance-test");
        MyAccountsActivity accounts = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        ViewPager tabs = accounts.findViewById(R.id.telenor_pager);
        // The adapter must exist before it is cast to FragmentTabAdapter and asked for the tag of
        // position 1 below.
        JobLogin.idleUntil(() -> tabs.getAdapter() != null);
        tabs.setCurrentItem(1);  // the current account's actions
        ListView rows = accounts.getSupportFragmentManager().findFragmentByTag(
                ((FragmentTabAdapter) tabs.getAdapter()).getFragmentTag(1)).getView().findViewById(R.id.list_view_2);
        JobLogin.idleUntil(() -> rows.getCount() > 0);
        // Every BaseRow with row type 8 is clicked, and the list screen below is then built from
        // JobLogin.nextScreen(accounts).
        for (int row = 0; row < rows.getCount(); row++) {
            if (rows.getItemAtPosition(row) instanceof BaseRow && ((BaseRow) rows.getItemAtPosition(row)).getRowType() == 8) {
                rows.performItemClick(null, row, row);
            }
        }
        RemittanceActivity activity = Robolectric.buildActivity(RemittanceActivity.class, JobLogin.nextScreen(accounts)).setup().get();
        View root = activity.getWindow().getDecorView();
        // Checks one payer first, so the asserts on the other payer and its status run against a
        // loaded list.
        JobLogin.idleUntil(() -> JobLogin.showsText(root, "Swiss Rent AG"));
        assertTrue("the payment waiting for documents is not listed", JobLogin.showsText(root, "Euro Employer GmbH"));
        assertTrue("its status is not shown", JobLogin.showsText(root, activity.getString(R.string.remittance_waiting_for_documents)));

        // In Robolectric the menu click only records the intent for a result, so the filter screen
        // is built from that intent by hand.
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        ShadowActivity.IntentForResult filterIntent = shadowOf(activity).getNextStartedActivityForResult();
        RemitancesFilterActivity filter = Robolectric.buildActivity(RemitancesFilterActivity.class, filterIntent.intent).setup().get();
        // Before anything is typed, the from field's getText returns the date_from caption.
        assertEquals("the from date has no caption", filter.getString(R.string.date_from),
                ((LabelEditText) filter.findViewById(R.id.from_date)).getText());
        // Dates are typed as dd.MM.yyyy in the default time zone, e.g. 15.01.2024, the same form
        // checked in the second test.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("dd.MM.yyyy");
        ((LabelEditText) filter.findViewById(R.id.from_date)).setText(day.format(new Date(System.currentTimeMillis() - 30 * DAY)));
        // to the day the payment in process came (three days ago): the whole day is in the list
        ((LabelEditText) filter.findViewById(R.id.to_date)).setText(day.format(new Date(System.currentTimeMillis() - 3 * DAY)));
        ((Spinner) filter.findViewById(R.id.transaction_type)).setSelection(1);  // in process
        filter.findViewById(R.id.submit_button).performClick();
        JobLogin.idleUntil(filter::isFinishing);
        // Robolectric does not pass results between separately built activities, so the filter's
        // result intent is delivered to the list through receiveResult with RESULT_OK.
        shadowOf(activity).receiveResult(filterIntent.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        JobLogin.idleUntil(() -> !JobLogin.showsText(root, "Euro Employer GmbH"));
        assertFalse("the filter keeps a payment that is not in process", JobLogin.showsText(root, "Euro Employer GmbH"));
        assertTrue("the filter drops the payment in process", JobLogin.showsText(root, "Swiss Rent AG"));

        ListView list = root.findViewById(R.id.listView);
        // Position 0 is the first row left after filtering. getNextStartedActivity returns null if
        // the click started nothing, and the assert below catches that case.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the payment's details do not open", details);
        RemittanceDetailsActivity shown = Robolectric.buildActivity(RemittanceDetailsActivity.class, details).setup().get();
        View detailsRoot = shown.getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.showsText(detailsRoot, "The bank is checking the purpose."));
        assertTrue("the details do not show the payer", JobLogin.showsText(detailsRoot, "Swiss Rent AG"));
        assertTrue("the details do not show the bank's comment", JobLogin.showsText(detailsRoot, "The bank is checking the purpose."));
    }

    @Test
    public void fromPickerOutlivesATurn() throws Exception {
        JobLogin.logIn("remittance-filter-turn-test");
        ActivityController<RemitancesFilterActivity> filter = Robolectric.buildActivity(RemitancesFilterActivity.class).setup();
        filter.get().findViewById(R.id.calendar_from).performClick();
        JobLogin.idleUntil(() -> filter.get().getSupportFragmentManager().findFragmentByTag("fromDate") != null);
        // recreate destroys and rebuilds the activity, so the picker is looked up again by its
        // "fromDate" tag to get the restored fragment rather than the one from before the turn.
        filter.recreate();
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) filter.get().getSupportFragmentManager().findFragmentByTag("fromDate")).getDialog();
        // DatePicker months are zero-based, so 0 is January and the field should read 15.01.2024.
        dialog.getDatePicker().updateDate(2024, 0, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the positive button's work before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15.01.2024", ((LabelEditText) filter.get().findViewById(R.id.from_date)).getEditable().toString());
        // The to field stays empty, so the restored picker wrote only the from date.
        assertEquals("", ((LabelEditText) filter.get().findViewById(R.id.to_date)).getEditable().toString());
    }
}
