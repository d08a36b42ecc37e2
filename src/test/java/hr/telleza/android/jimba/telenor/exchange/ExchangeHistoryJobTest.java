package hr.telleza.android.jimba.telenor.exchange;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exchange history, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): the
 * currency exchange menu's transactions row lists the customer's exchanges (the stand-in holds an
 * earlier purchase of euros); a tapped exchange opens its details, and the filter, set to sales,
 * leaves the purchase out; its "to" field shows the day picked, and its "from" picker opens on its "from" day
 * (the "to" day while none is picked) and offers the days up to the "to" day; filtered to the purchase's day,
 * the history lists it; the filter's direction named a currency purchase keeps the purchase.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen
public class ExchangeHistoryJobTest {

    private static final String PURCHASE = "Euros for the holiday";

    /**
     * The list position of the exchange whose row says text, or -1: every row the history holds is
     * looked at, since other tests exchange too (one stand-in) and the row may sit below the screen.
     */
    private static int positionOf(ExpandableListView history, String text) {
        ExpandableListAdapter rows = history != null ? history.getExpandableListAdapter() : null;
        for (int group = 0; rows != null && group < rows.getGroupCount(); group++) {
            for (int child = 0; child < rows.getChildrenCount(group); child++) {
                if (JobLogin.holdsText(rows.getChildView(group, child, false, null, history), text)) {
                    return history.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
                }
            }
        }
        return -1;
    }

    private static CurrencyExchangeActivity openHistory(String device) throws Exception {
        JobLogin.logIn(device);
        CurrencyExchangeActivity exchange = Robolectric.buildActivity(CurrencyExchangeActivity.class).setup().get();
        final View root = exchange.getWindow().getDecorView();
        final ListView menu = root.findViewById(R.id.list_view_2);
        JobLogin.idleUntil(() -> menu.getCount() > 3);
        for (int row = 0; row < menu.getCount(); row++) {
            Object item = menu.getItemAtPosition(row);
            if (item instanceof ExchangeListItem && ((ExchangeListItem) item).getType() == 3) {
                menu.performItemClick(null, row, row);
            }
        }
        JobLogin.idleUntil(() -> positionOf(exchange.findViewById(R.id.list_view), PURCHASE) >= 0);
        assertTrue("the history lacks the earlier purchase", positionOf(exchange.findViewById(R.id.list_view), PURCHASE) >= 0);
        assertFalse("the rates list shows beside the history", JobLogin.shown(exchange, R.id.list_view_2));
        return exchange;
    }

    @Test
    public void tappedExchangeShowsItsDetails() throws Exception {
        CurrencyExchangeActivity exchange = openHistory("exchange-details-test");
        ExpandableListView history = exchange.findViewById(R.id.list_view);
        history.performItemClick(null, positionOf(history, PURCHASE), 0);

        Intent details = shadowOf(exchange).getNextStartedActivity();
        assertEquals(CurrencyTransactionDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(CurrencyTransactionDetailsActivity.class, details).setup().get();
        final View root = shown.getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.showsText(root, "200,00"));
        assertTrue("the details lack the exchange's amount", JobLogin.showsText(root, "200,00"));
    }

    @Test
    public void filterBySalesLeavesThePurchaseOut() throws Exception {
        CurrencyExchangeActivity exchange = openHistory("exchange-filter-test");
        shadowOf(exchange).clickMenuItem(R.id.action_filter);
        Intent filterIntent = shadowOf(exchange).getNextStartedActivity();
        assertEquals(CurrencyTransactionsFilterActivity.class.getName(), filterIntent.getComponent().getClassName());
        CurrencyTransactionsFilterActivity filter = Robolectric.buildActivity(CurrencyTransactionsFilterActivity.class, filterIntent).setup().get();
        // the day picked as "to" is the day its field shows; the "from" picker then opens on it and offers
        // the days up to it (the picker counts days in the device's zone)
        filter.findViewById(R.id.filter_icon_to).performClick();
        JobLogin.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        DatePickerDialog toDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String to = day(toDialog.getDatePicker());
        toDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobLogin.idleUntil(() -> !toDialog.isShowing());
        assertEquals(to, ((LabelEditText) filter.findViewById(R.id.filter_date_input_to)).getEditable().toString());
        filter.findViewById(R.id.filter_icon_from).performClick();
        JobLogin.idleUntil(() -> ShadowDialog.getLatestDialog() != toDialog);
        DatePickerDialog fromDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker from = fromDialog.getDatePicker();
        assertEquals(to, day(from));
        assertEquals(to, FormatHelper.formatDate(new Date(from.getMaxDate())));
        // a "from" day picked three days earlier: the picker opens on it again, still up to the "to" day
        from.updateDate(from.getYear(), from.getMonth(), from.getDayOfMonth() - 3);
        String picked = day(from);
        fromDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobLogin.idleUntil(() -> !fromDialog.isShowing());
        filter.findViewById(R.id.filter_icon_from).performClick();
        JobLogin.idleUntil(() -> ShadowDialog.getLatestDialog() != fromDialog);
        from = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(picked, day(from));
        assertEquals(to, FormatHelper.formatDate(new Date(from.getMaxDate())));
        ShadowDialog.getLatestDialog().dismiss();
        ((Spinner) filter.findViewById(R.id.payment_filter_direction_spinner)).setSelection(1); // sales
        filter.findViewById(R.id.payment_filter_apply_button).performClick();

        shadowOf(exchange).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        final ExpandableListView history = exchange.findViewById(R.id.list_view);
        JobLogin.idleUntil(() -> positionOf(history, PURCHASE) < 0);
        assertEquals("the filtered history still lists the purchase", -1, positionOf(history, PURCHASE));
    }

    @Test
    public void filterToThePurchaseDayListsIt() throws Exception {
        CurrencyExchangeActivity exchange = openHistory("exchange-to-day-test");
        shadowOf(exchange).clickMenuItem(R.id.action_filter);
        Intent filterIntent = shadowOf(exchange).getNextStartedActivity();
        CurrencyTransactionsFilterActivity filter = Robolectric.buildActivity(CurrencyTransactionsFilterActivity.class, filterIntent).setup().get();
        LocalDate bought = LocalDate.now(ZoneId.of("Europe/Belgrade")).minusDays(10);  // the stand-in's purchase
        filter.findViewById(R.id.filter_icon_to).performClick();
        JobLogin.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        DatePickerDialog toDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        toDialog.getDatePicker().updateDate(bought.getYear(), bought.getMonthValue() - 1, bought.getDayOfMonth());
        toDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ExpandableListView history = applyFilter(exchange, filterIntent, filter);
        assertTrue("the history filtered to the purchase's day lacks it", positionOf(history, PURCHASE) >= 0);
    }

    @Test
    public void filterByPurchasesKeepsThePurchase() throws Exception {
        CurrencyExchangeActivity exchange = openHistory("exchange-purchases-test");
        shadowOf(exchange).clickMenuItem(R.id.action_filter);
        Intent filterIntent = shadowOf(exchange).getNextStartedActivity();
        CurrencyTransactionsFilterActivity filter = Robolectric.buildActivity(CurrencyTransactionsFilterActivity.class, filterIntent).setup().get();
        Spinner direction = filter.findViewById(R.id.payment_filter_direction_spinner);
        for (int i = 0; i < direction.getCount(); i++) {
            if (JobLogin.holdsText(direction.getAdapter().getDropDownView(i, null, direction), filter.getString(R.string.buy_currency))) {
                direction.setSelection(i);
            }
        }
        ExpandableListView history = applyFilter(exchange, filterIntent, filter);
        assertTrue("the history filtered to purchases lacks the purchase", positionOf(history, PURCHASE) >= 0);
    }

    /** Applies the filter and waits for the history's list to be rebuilt from the bank's answer. */
    private static ExpandableListView applyFilter(CurrencyExchangeActivity exchange, Intent filterIntent,
            CurrencyTransactionsFilterActivity filter) throws Exception {
        filter.findViewById(R.id.payment_filter_apply_button).performClick();
        final ExpandableListView history = exchange.findViewById(R.id.list_view);
        final ExpandableListAdapter before = history.getExpandableListAdapter();
        shadowOf(exchange).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        JobLogin.idleUntil(() -> history.getExpandableListAdapter() != before);
        return history;
    }

    private static String day(DatePicker picker) {
        return String.format("%02d.%02d.%d", picker.getDayOfMonth(), picker.getMonth() + 1, picker.getYear());
    }
}
