package hr.telleza.android.jimba.telenor.exchange;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The side menu's Exchange, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts
 * it): the exchange screen loads the bank's rates and lists each currency's rates followed by the
 * rows that lead on to buying and selling currency; a day picked ten days back lists the rates of the
 * stand-in's list in force on that day (its list of 30 days back) under that day.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeListJobTest {

    @Test
    public void exchangeListShowsRatesAndActions() throws Exception {
        JobLogin.logIn("exchange-list-test");
        final CurrencyExchangeActivity activity = Robolectric.buildActivity(CurrencyExchangeActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.list_view_2);
        JobLogin.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);

        ListAdapter adapter = list.getAdapter();
        String shown = rows(list);
        assertTrue("no EUR rate in " + shown, shown.contains("EUR"));
        assertTrue("no buy and sell row in " + shown,
                shown.contains(activity.getString(R.string.currency_exchange_fragment_text)));

        // a day ten days back picked: that day's rates (USD's middle rate was 109,4000, today 107,7000) under
        // that day, and the picker opens on it again
        LocalDate day = LocalDate.now(ZoneId.of("Europe/Belgrade")).minusDays(10);
        DatePickerDialog dialog = openPicker(list);
        dialog.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobLogin.idleUntil(() -> rows(list).contains("109,4000"));
        assertTrue("no USD middle rate of that day in " + rows(list), rows(list).contains("109,4000") && !rows(list).contains("107,7000"));
        assertEquals(activity.getString(R.string.currency_exchange_fragment_text_3, day.getDayOfMonth() + " "
                        + activity.getResources().getStringArray(R.array.short_full_month_names)[day.getMonthValue() - 1] + " " + day.getYear()),
                ((android.widget.TextView) activity.findViewById(R.id.date_view)).getText().toString());
        assertEquals(day.getDayOfMonth(), openPicker(list).getDatePicker().getDayOfMonth());
        ShadowDialog.getLatestDialog().dismiss();

        // a rate's details, then back: the list has its own title again
        android.widget.TextView title = (android.widget.TextView) activity.getSupportActionBar().getCustomView();
        String listTitle = title.getText().toString();
        list.performItemClick(adapter.getView(0, null, list), 0, 0);
        JobLogin.idleUntil(() -> !title.getText().toString().equals(listTitle));
        activity.onBackPressed();
        JobLogin.idleUntil(() -> title.getText().toString().equals(listTitle));
        assertEquals("the list keeps the details' title", listTitle, title.getText().toString());
    }

    /** Taps the calendar beside the list's date field. */
    private static DatePickerDialog openPicker(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof DatePickerListItem) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.date_picker_list_item_view).performClick();
            }
        }
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    /** Every row as the list draws it while the user scrolls. */
    private static String rows(ListView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(text(list.getAdapter().getView(i, null, list))).append('|');
        }
        return shown.toString();
    }

    private static String text(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((android.view.ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return sb.toString();
    }
}
