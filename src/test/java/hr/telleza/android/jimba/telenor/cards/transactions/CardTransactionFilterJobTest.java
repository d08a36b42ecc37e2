package hr.telleza.android.jimba.telenor.cards.transactions;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.cards.CardActivity;
import hr.telleza.android.jimba.telenor.cards.CardsListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Filtering a card's payments, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts
 * it): the card's transactions tab lists the supermarket and the petrol station payments; the filter
 * screen, opened from the tab's menu, takes a description, and the list then holds only the payment
 * that matches it.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTransactionFilterJobTest {

    private static ListView transactions(CardActivity card) {
        for (Fragment host : card.getSupportFragmentManager().getFragments()) {
            if (host instanceof TransactionsHostFragment) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (f instanceof CardTransactionsFragment && f.getView() != null) {
                        return f.getView().findViewById(R.id.list);
                    }
                }
            }
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a row of the card's transactions shows the text. */
    private static boolean lists(CardActivity card, String text) {
        ListView list = transactions(card);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) != null && holds(list.getAdapter().getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void filterKeepsThePaymentsThatMatch() throws Exception {
        JobLogin.logIn("card-filter-test");
        Activity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        ListView cardList = cards.findViewById(R.id.list);
        JobLogin.idleUntil(() -> cardList.getAdapter().getCount() > 1);
        for (int i = 0; i < cardList.getAdapter().getCount(); i++) {
            if (holds(cardList.getAdapter().getView(i, null, cardList), "0001")) {
                cardList.performItemClick(null, i, i);
            }
        }
        CardActivity card = Robolectric.buildActivity(CardActivity.class, JobLogin.nextScreen(cards)).setup().get();
        ((ViewPager) card.findViewById(R.id.pager)).setCurrentItem(3);
        JobLogin.idleUntil(() -> lists(card, "Supermarket") && lists(card, "Petrol station"));
        assertTrue("the card's payments are not listed", lists(card, "Petrol station"));

        shadowOf(card).clickMenuItem(R.id.menu_filter);
        ShadowActivity.IntentForResult opened;
        do {
            opened = shadowOf(card).getNextStartedActivityForResult();  // past the tips the card screen shows first
        } while (opened != null && !CardTransactionsFilterActivity.class.getName().equals(opened.intent.getComponent().getClassName()));
        CardTransactionsFilterActivity filter = Robolectric.buildActivity(CardTransactionsFilterActivity.class, opened.intent).setup().get();
        JobLogin.type(filter, R.id.description_field, "market");
        filter.findViewById(R.id.btnApplyFilters).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(card).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        JobLogin.idleUntil(() -> lists(card, "Supermarket") && !lists(card, "Petrol station"));
        assertTrue("the matching payment is not listed", lists(card, "Supermarket"));
        assertFalse("a payment that does not match is listed", lists(card, "Petrol station"));
    }
}
