/*
 * Walks one card through a block and then an unblock, building each started activity by hand from
 * the intent the previous screen started. row finds the card's list row by its last four digits.
 * opened clicks that row's action, builds the CardActivity from the recorded intent and waits for
 * the wanted fragment. shown waits for a tagged child dialog. The card list is built anew after
 * each change, so the status it shows comes from a fresh load, and the unblock starts from the row
 * of the blocked card.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ClassificationValueTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.cards.CardActivity;
import hr.telleza.android.jimba.telenor.cards.CardState;
import hr.telleza.android.jimba.telenor.cards.CardsListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Blocking a card, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): the
 * action of the second card's row in My cards opens the block form, which offers the bank's block
 * reasons; with "Card stolen" chosen and the block confirmed, My cards shows the card blocked. The
 * blocked card's action then opens its unblock: "Activate card" asks for the card number's third group
 * of digits; wrong digits show the tries left, the right ones unblock it and My cards shows it active.
 */
@RunWith(RobolectricTestRunner.class)
public class CardBlockJobTest {

    /** My cards' row of the card with the number (its views bound), or null. */
    private static View row(Activity cards, String number) throws Exception {
        ListView list = cards.findViewById(R.id.list);
        // Waits for more than one row, since the card being searched for is not the first.
        JobLogin.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView builds a fresh bound row instead of reading an attached child, so rows that
            // are off screen are found too; opened uses this row's click and context.
            View row = list.getAdapter().getView(i, null, list);
            // Rows show the last four digits: for "4000000000000002", substring(12) gives "0002".
            // A number shorter than 12 characters would throw here.
            if (((TextView) row.findViewById(R.id.card_number)).getText().toString().equals(number.substring(12))) {
                return row;
            }
        }
        // Null means no row matched, and passing it on to opened then fails at its first
        // findViewById.
        return null;
    }

    /** The card screen that the row's action opens, once its fragment of the class shows. */
    private static Fragment opened(View row, Class<?> kind) throws Exception {
        row.findViewById(R.id.layout_actions).performClick();
        // The click starts an activity for result, which Robolectric only records, so the intent
        // is taken from the shadow of the row's activity and the CardActivity is built from it.
        ShadowActivity.IntentForResult opened = shadowOf((Activity) row.getContext()).getNextStartedActivityForResult();
        CardActivity card = Robolectric.buildActivity(CardActivity.class, opened.intent).setup().get();
        // A one-slot array lets the lambda keep the match. The loop keeps the last fragment of the
        // class whose view already exists, so a fragment not yet laid out is skipped.
        final Fragment[] shown = new Fragment[1];
        JobLogin.idleUntil(() -> {
            for (Fragment f : card.getSupportFragmentManager().getFragments()) {
                shown[0] = kind.isInstance(f) && f.getView() != null ? f : shown[0];
            }
            return shown[0] != null;
        });
        // Fails here, naming the fragment's class, if the wait ended without a match.
        assertNotNull("the card's action opens no " + kind.getSimpleName(), shown[0]);
        return shown[0];
    }

    /**
     * Waits for a fragment with the tag among the parent's child fragments, where the block form's
     * dialogs appear, and returns it.
     */
    private static Fragment shown(Fragment parent, String tag) throws Exception {
        JobLogin.idleUntil(() -> parent.getChildFragmentManager().findFragmentByTag(tag) != null);
        return parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void cardIsBlockedThenUnblockedWithItsDigits() throws Exception {
        JobLogin.logIn("card-block-test");
        Activity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        Fragment block = opened(row(cards, "4000000000000002"), CardBlockFragment.class);
        // The reasons arrive after the form shows, so the count is awaited; three are expected,
        // with "Card stolen" at index 1.
        JobLogin.idleUntil(() -> ((Spinner) block.getView().findViewById(R.id.card_reason)).getCount() > 0);
        Activity card = block.getActivity();
        Spinner reasons = block.getView().findViewById(R.id.card_reason);
        assertEquals(3, reasons.getCount());
        reasons.setSelection(1);
        assertEquals("Card stolen", ((ClassificationValueTN) reasons.getSelectedItem()).getLiteral());

        // The button first asks for confirmation. Accepting leads to the MessageDialog with the
        // success text, whose button finishes the card activity with RESULT_OK.
        block.getView().findViewById(R.id.button).performClick();
        ((DialogFragment) shown(block, "MessageChoiceDialog")).getDialog().findViewById(R.id.dialogAcceptButton).performClick();
        Dialog done = ((DialogFragment) shown(block, "MessageDialog")).getDialog();
        assertTrue("the block does not say it is done", JobLogin.showsText(done.getWindow().getDecorView(),
                block.getString(R.string.card_block_success)));
        done.findViewById(R.id.messageDialogButton).performClick();
        JobLogin.idleUntil(card::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());

        // A newly built list loads the cards again, so the status it shows reflects the block.
        View blocked = row(Robolectric.buildActivity(CardsListActivity.class).setup().get(), "4000000000000002");
        assertEquals("My cards does not show the card blocked", cards.getString(R.string.dcs_temporarily_blocked),
                ((TextView) blocked.findViewById(R.id.card_status)).getText().toString());

        Fragment actions = opened(blocked, CardActionsFragment.class);
        Activity unblock = actions.getActivity();
        // The activate screen is looked for in the manager that holds the actions fragment, not in
        // that fragment's child manager.
        FragmentManager screens = actions.getFragmentManager();
        actions.getView().findViewById(R.id.fr_btn_submit).performClick();
        JobLogin.idleUntil(() -> screens.findFragmentByTag("CardActivateFragment") != null);
        View digits = screens.findFragmentByTag("CardActivateFragment").getView();
        for (String typed : new String[] {"1234", "0000"}) {  // wrong, then the number's third group
            ((TextView) digits.findViewById(R.id.input_third_part)).setText(typed);
            digits.findViewById(R.id.activate_button).performClick();
            // Each try ends in a MessageDialog. Only the wrong digits are checked for the text
            // with 2 tries left; for the right digits the assert passes on its first operand.
            JobLogin.idleUntil(() -> screens.findFragmentByTag("MessageDialog") != null);
            DialogFragment told = (DialogFragment) screens.findFragmentByTag("MessageDialog");
            assertTrue("wrong digits do not show the tries left", !typed.equals("1234") || JobLogin.showsText(
                    told.getDialog().getWindow().getDecorView(), cards.getString(R.string.activate_card_cond2, 2)));
            told.getDialog().findViewById(R.id.messageDialogButton).performClick();
            // Waiting for the dialog to close keeps the next try from finding the old one.
            JobLogin.idleUntil(() -> screens.findFragmentByTag("MessageDialog") == null);
        }
        // The right digits finish the unblock activity with RESULT_OK, and a freshly built list
        // must then show the card's active label.
        JobLogin.idleUntil(unblock::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(unblock).getResultCode());

        View active = row(Robolectric.buildActivity(CardsListActivity.class).setup().get(), "4000000000000002");
        assertEquals("My cards does not show the card active", cards.getString(CardState.active.getLabelResId()),
                ((TextView) active.findViewById(R.id.card_status)).getText().toString());
    }
}
