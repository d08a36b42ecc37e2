package hr.telleza.android.jimba.telenor.exchange;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The side menu's Exchange, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts
 * it): the exchange screen loads the bank's rates and lists each currency's rates followed by the
 * rows that lead on to buying and selling currency.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeListJobTest {

    @Test
    public void exchangeListShowsRatesAndActions() throws Exception {
        JobLogin.logIn("exchange-list-test");
        final CurrencyExchangeActivity activity = Robolectric.buildActivity(CurrencyExchangeActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.list_view_2);
        JobLogin.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);

        // Every row as the list draws it while the user scrolls.
        ListAdapter adapter = list.getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.append(text(adapter.getView(i, null, list))).append('|');
        }
        assertTrue("no EUR rate in " + shown, shown.toString().contains("EUR"));
        assertTrue("no buy and sell row in " + shown,
                shown.toString().contains(activity.getString(R.string.currency_exchange_fragment_text)));

        // a rate's details, then back: the list has its own title again
        android.widget.TextView title = (android.widget.TextView) activity.getSupportActionBar().getCustomView();
        String listTitle = title.getText().toString();
        list.performItemClick(adapter.getView(0, null, list), 0, 0);
        JobLogin.idleUntil(() -> !title.getText().toString().equals(listTitle));
        activity.onBackPressed();
        JobLogin.idleUntil(() -> title.getText().toString().equals(listTitle));
        assertEquals("the list keeps the details' title", listTitle, title.getText().toString());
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
