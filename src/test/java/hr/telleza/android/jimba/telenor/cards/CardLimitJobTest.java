package hr.telleza.android.jimba.telenor.cards;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card's status and a limit change against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): My cards' row shows the balance of the card's account, and opens the customer's first
 * card, whose status reads as active and whose expiry date and linked account show; its limits tab captions the monthly
 * limits and opens the first
 * limit for editing, the new amount is saved, and the reopened card's limit holds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the card details have room for their rows
public class CardLimitJobTest {

    /** The card and its row that My cards listed last. */
    private static CardTN listed;
    private static View row;

    /** Opens the customer's first card as My cards does: at once when it is the only card, else from the list. */
    private static CardActivity openCard() throws Exception {
        Activity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        ListView list = cards.findViewById(R.id.list);
        JobLogin.idleUntil(() -> cards.isFinishing() || list.getAdapter().getCount() > 0);
        for (int i = 0; !cards.isFinishing() && i < list.getAdapter().getCount(); i++) {
            if (((CardListItem) list.getAdapter().getItem(i)).card.getNumber().equals("4000000000000001")) {
                listed = ((CardListItem) list.getAdapter().getItem(i)).card;
                row = list.getAdapter().getView(i, null, list);
                list.performItemClick(null, i, i);
            }
        }
        Intent card;
        do {
            card = shadowOf(cards).getNextStartedActivity();
        } while (card != null && !CardActivity.class.getName().equals(card.getComponent().getClassName()));
        assertNotNull("My cards opens no card", card);
        CardActivity activity = Robolectric.buildActivity(CardActivity.class, card).setup().get();
        JobLogin.idleUntil(() -> limits(activity) != null && limits(activity).getExpandableListAdapter() != null);
        return activity;
    }

    private static ExpandableListView limits(CardActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CardLimitsFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.listView);
            }
        }
        return null;
    }

    private static Intent editFirstLimit(CardActivity activity) {
        ExpandableListView list = limits(activity);
        list.expandGroup(0);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void activeCardTakesANewLimit() throws Exception {
        LoginObjectTN login = JobLogin.logIn("card-limit-test");
        CardActivity card = openCard();
        assertTrue("the card's status is not shown as active",
                JobLogin.showsText(card.getWindow().getDecorView(), card.getString(R.string.dcs_active)));
        assertTrue("My cards' row does not show the account's balance", JobLogin.holdsText(row, FormatHelper.formatCurrency(
                new CurrencyTN("RSD", JobLogin.balance(login, "160000000000000101")), false).toString()));
        assertNotNull("the card has no expiry date", listed.getExpiryDate());
        String expires = FormatHelper.formatBelgradeDate(listed.getExpiryDate());
        JobLogin.idleUntil(() -> JobLogin.showsText(card.getWindow().getDecorView(), expires));
        assertTrue("the card details do not show when the card expires", JobLogin.showsText(card.getWindow().getDecorView(), expires));
        String account = AccountHelper.findArrangementByAccountNumber("160000000000000101").getNickname();
        assertTrue("the card details' linked account row does not show " + account, JobLogin.showsText(card.getWindow().getDecorView(), account));

        limits(card).expandGroup(0);
        assertTrue("the monthly limit has no caption", JobLogin.lists(limits(card), card.getString(R.string.limit_PER_PERIODIC_SINGLEWITHDRAWAL)));
        Intent edit = editFirstLimit(card);
        assertNotNull("the limit is not offered for a change", edit);
        CardLimitEditActivity limit = Robolectric.buildActivity(CardLimitEditActivity.class, edit).setup().get();
        TextView amount = limit.findViewById(R.id.amount);
        long newAmount = Long.parseLong(amount.getText().toString().replace(".", "")) + 1000;
        amount.setText(String.valueOf(newAmount));
        limit.findViewById(R.id.next_button_2).performClick();
        JobLogin.idleUntil(limit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(limit).getResultCode());

        Intent again = editFirstLimit(openCard());
        CardLimitEditActivity reopened = Robolectric.buildActivity(CardLimitEditActivity.class, again).setup().get();
        assertEquals("the reopened card's limit is not the new amount", String.format("%,d", newAmount).replace(',', '.'),
                ((TextView) reopened.findViewById(R.id.amount)).getText().toString());
    }
}
