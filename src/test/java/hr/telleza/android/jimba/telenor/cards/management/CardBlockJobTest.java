package hr.telleza.android.jimba.telenor.cards.management;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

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
 * action of the second card's row in My cards opens the block form, which offers the bank's block
 * reasons; with "Card stolen" chosen and the block confirmed, My cards shows the card blocked.
 */
@RunWith(RobolectricTestRunner.class)
public class CardBlockJobTest {

    /** My cards' row of the card with the number (its views bound), or null. */
    private static View row(Activity cards, String number) throws Exception {
        ListView list = cards.findViewById(R.id.list);
        JobLogin.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.card_number)).getText().toString().equals(number.substring(12))) {
                return row;
            }
        }
        return null;
    }

    private static Fragment shown(Fragment parent, String tag) throws Exception {
        JobLogin.idleUntil(() -> parent.getChildFragmentManager().findFragmentByTag(tag) != null);
        return parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void cardIsBlockedForTheChosenReason() throws Exception {
        JobLogin.logIn("card-block-test");
        Activity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        row(cards, "4000000000000002").findViewById(R.id.layout_actions).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(cards).getNextStartedActivityForResult();
        assertNotNull("the row's action opens no card", opened);

        CardActivity card = Robolectric.buildActivity(CardActivity.class, opened.intent).setup().get();
        final Fragment[] block = new Fragment[1];
        JobLogin.idleUntil(() -> {
            for (Fragment f : card.getSupportFragmentManager().getFragments()) {
                block[0] = f instanceof CardBlockFragment && f.getView() != null ? f : block[0];
            }
            return block[0] != null && ((Spinner) block[0].getView().findViewById(R.id.card_reason)).getCount() > 0;
        });
        assertNotNull("the block form does not open", block[0]);
        Spinner reasons = block[0].getView().findViewById(R.id.card_reason);
        assertEquals(3, reasons.getCount());
        reasons.setSelection(1);
        assertEquals("Card stolen", ((ClassificationValueTN) reasons.getSelectedItem()).getLiteral());

        block[0].getView().findViewById(R.id.button).performClick();
        ((DialogFragment) shown(block[0], "MessageChoiceDialog")).getDialog().findViewById(R.id.dialogAcceptButton).performClick();
        ((DialogFragment) shown(block[0], "MessageDialog")).getDialog().findViewById(R.id.messageDialogButton).performClick();
        JobLogin.idleUntil(card::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());

        View blocked = row(Robolectric.buildActivity(CardsListActivity.class).setup().get(), "4000000000000002");
        assertEquals("My cards does not show the card blocked", card.getString(R.string.dcs_temporarily_blocked),
                ((TextView) blocked.findViewById(R.id.card_status)).getText().toString());
    }
}
