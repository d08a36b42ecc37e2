package hr.telleza.android.jimba.telenor.transactions;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import hr.telleza.android.widget.LabelEditText;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsFilterActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Filtering an account's transactions, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): on the current account's transaction list the menu's one Filter opens the filter screen,
 * a payee's name typed and the search pressed; the list then shows that payee's booking (the
 * electricity bill to Power Company the stand-in holds) and not the latest card payment; reopened,
 * the filter shows the days it searched, and its "from" picker offers the days up to the "to" day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the list has room for its rows
public class TransactionFilterJobTest {


    @Test
    public void typedTextFiltersTheAccountsTransactions() throws Exception {
        AccountTN current = (AccountTN) JobLogin.logIn("transaction-filter-test").getAccount().get(0);
        Intent start = new Intent().putExtra("rs.brarilor.ACCOUNT", current).putExtra("shownTab", TransactionFilter.executed);
        final TransactionsListActivity list = Robolectric.buildActivity(TransactionsListActivity.class, start).setup().get();
        final View root = list.getWindow().getDecorView();
        // any row: other tests book on the account too (one stand-in), so its newest page may hold no seeded booking
        JobLogin.idleUntil(() -> JobLogin.lists(root, ""));
        assertTrue("the list does not show the account's bookings", JobLogin.lists(root, ""));

        // The list's menu holds one Filter, which opens the filter screen.
        RoboMenu menu = new RoboMenu(list);
        list.onCreateOptionsMenu(menu);
        MenuItem filterItem = null;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(list.getString(R.string.dashboard_menu_filter))) {
                assertEquals("the menu holds two Filters", null, filterItem);
                filterItem = menu.getItem(i);
            }
        }
        list.onOptionsItemSelected(filterItem);
        Intent filterIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(TransactionsFilterActivity.class.getName(), filterIntent.getComponent().getClassName());
        TransactionsFilterActivity filter = Robolectric.buildActivity(TransactionsFilterActivity.class, filterIntent).setup().get();
        String from = ((LabelEditText) filter.findViewById(R.id.dateFrom)).getEditable().toString();
        String to = ((LabelEditText) filter.findViewById(R.id.dateTo)).getEditable().toString();
        ((LabelEditText) filter.findViewById(R.id.transactionFilterDesc)).setText("Power");
        filter.findViewById(R.id.search).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        shadowOf(list).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        JobLogin.idleUntil(() -> JobLogin.lists(root, "Power Company") && !JobLogin.lists(root, "Market Ltd"));
        assertTrue("the filtered list lacks the payee's booking", JobLogin.lists(root, "Power Company"));
        assertFalse("the filtered list still shows other bookings", JobLogin.lists(root, "Market Ltd"));

        // reopened, the filter shows the days it searched (on a device in any zone)
        Thread.sleep(1600);  // a second tap, not a double tap (the screen drops taps within 1.5 s of the last)
        shadowOf(list).clickMenuItem(R.id.menu_filter);
        Intent againIntent = shadowOf(list).getNextStartedActivity();
        assertTrue("the filter does not reopen with its search", againIntent != null && againIntent.hasExtra("rs.brarilor.FILTER_DATA"));
        TransactionsFilterActivity again = Robolectric.buildActivity(TransactionsFilterActivity.class, againIntent).setup().get();
        assertEquals(from, ((LabelEditText) again.findViewById(R.id.dateFrom)).getEditable().toString());
        assertEquals(to, ((LabelEditText) again.findViewById(R.id.dateTo)).getEditable().toString());
        // and its date picker opens on the day of the field
        again.findViewById(R.id.fromPicker).performClick();
        JobLogin.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(from, String.format("%02d.%02d.%d", picker.getDayOfMonth(), picker.getMonth() + 1, picker.getYear()));
        // and it offers the days up to the "to" field's day (the picker counts days in the device's zone)
        assertEquals(to, FormatHelper.formatDate(new Date(picker.getMaxDate())));
    }

    /** The "from" picker, rebuilt when the device turns, keeps its bound and still writes the "from" day. */
    @Test
    public void fromPickerOutlivesATurn() throws Exception {
        JobLogin.logIn("transaction-filter-turn-test");
        ActivityController<TransactionsFilterActivity> filter = Robolectric.buildActivity(TransactionsFilterActivity.class).setup();
        filter.get().findViewById(R.id.fromPicker).performClick();
        JobLogin.idleUntil(() -> filter.get().getSupportFragmentManager().findFragmentByTag("fromDate") != null);
        filter.recreate();
        String to = ((LabelEditText) filter.get().findViewById(R.id.dateTo)).getEditable().toString();
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) filter.get().getSupportFragmentManager().findFragmentByTag("fromDate")).getDialog();
        assertEquals(to, FormatHelper.formatDate(new Date(dialog.getDatePicker().getMaxDate())));
        dialog.getDatePicker().updateDate(2024, 0, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15.01.2024", ((LabelEditText) filter.get().findViewById(R.id.dateFrom)).getEditable().toString());
        assertEquals(to, ((LabelEditText) filter.get().findViewById(R.id.dateTo)).getEditable().toString());
    }
}
