package hr.telleza.android.jimba.telenor.cards;

import android.app.Activity;
import android.content.Intent;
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

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.cards.transactions.CardTransactionsFragment;
import hr.telleza.android.jimba.telenor.cards.transactions.TransactionsHostFragment;
import hr.telleza.android.jimba.telenor.cards.transactions.CardTransactionDetailsActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A card payment's details against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it):
 * the card's transactions tab lists the supermarket payment; tapping it loads its details from the
 * bank and opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTransactionJobTest {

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

    /** The position of the list's row that shows the text, or -1. */
    private static int row(ListView list, String text) {
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) != null && holds(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void cardPaymentDetailsOpen() throws Exception {
        JobLogin.logIn("card-transaction-test");
        Activity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        ListView cardList = cards.findViewById(R.id.list);
        JobLogin.idleUntil(() -> cards.isFinishing() || cardList.getAdapter().getCount() > 0);
        for (int i = 0; !cards.isFinishing() && i < cardList.getAdapter().getCount(); i++) {
            if (((CardListItem) cardList.getAdapter().getItem(i)).card.getNumber().equals("4000000000000001")) {
                cardList.performItemClick(null, i, i);
            }
        }
        Intent open;
        do {
            open = shadowOf(cards).getNextStartedActivity();
        } while (open != null && !CardActivity.class.getName().equals(open.getComponent().getClassName()));
        CardActivity card = Robolectric.buildActivity(CardActivity.class, open).setup().get();
        ((ViewPager) card.findViewById(R.id.pager)).setCurrentItem(3);
        JobLogin.idleUntil(() -> row(transactions(card), "Supermarket") >= 0);
        ListView list = transactions(card);
        int row = row(list, "Supermarket");
        assertTrue("the card's payment is not listed", row >= 0);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);

        JobLogin.idleUntil(() -> {
            Intent next = shadowOf(card).peekNextStartedActivity();
            if (next != null && !CardTransactionDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
                shadowOf(card).getNextStartedActivity();  // the tips the card screen shows first
            }
            return next != null && CardTransactionDetailsActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent details = shadowOf(card).getNextStartedActivity();
        assertNotNull("the payment's details do not open", details);
        CardTransactionDetailsActivity shown = Robolectric.buildActivity(CardTransactionDetailsActivity.class, details).setup().get();
        assertTrue("the details do not show the payment", JobLogin.showsText(shown.getWindow().getDecorView(), "Supermarket"));
    }
}
