package hr.telleza.android.jimba.telenor.cards.management;

import android.content.Intent;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ClassificationValueTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.cards.CardActivity;
import hr.telleza.android.jimba.telenor.cards.CardsListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Blocking a card, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): the
 * cards list opens the customer's one card, its management tab opens the block form, and the form
 * offers the bank's block reasons.
 */
@RunWith(RobolectricTestRunner.class)
public class CardBlockReasonsJobTest {

    @Test
    public void blockFormOffersTheBanksReasons() throws Exception {
        JobLogin.logIn("card-block-test");
        final CardsListActivity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        JobLogin.idleUntil(() -> shadowOf(cards).peekNextStartedActivity() != null);
        Intent card = shadowOf(cards).getNextStartedActivity();
        assertNotNull("the card is not opened", card);

        // as a card row's block action opens it: on the management tab
        final CardActivity activity = Robolectric.buildActivity(CardActivity.class,
                card.putExtra("rs.brarilor.EXTRA_TAB_INDEX", 2)).setup().get();
        final Spinner[] reasons = new Spinner[1];
        JobLogin.idleUntil(() -> {
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                Fragment block = tab.getFragmentManager().findFragmentByTag("CardBlockFragment");
                if (block != null && block.getView() != null) {
                    reasons[0] = block.getView().findViewById(R.id.card_reason);
                }
            }
            return reasons[0] != null && reasons[0].getCount() > 0;
        });
        assertNotNull("the block form does not open", reasons[0]);
        assertEquals(3, reasons[0].getCount());
        assertEquals("Card lost", ((ClassificationValueTN) reasons[0].getItemAtPosition(0)).getLiteral());
    }
}
