package hr.telleza.android.jimba.telenor.cards.management;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.cards.CardActivity;
import hr.telleza.android.jimba.telenor.cards.CardsListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Activating a card, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): the row of
 * the card that was delivered (0004) offers "Activate" in My cards, which asks for the card number's third
 * group of digits (wrong digits show the tries left), then the new PIN twice (a mismatch is refused); the
 * bank activates the card, the app says so, and My cards shows it active, with an active card's menu.
 * The stand-in holds that one card waiting for activation: it activates once per stand-in run.
 */
@RunWith(RobolectricTestRunner.class)
public class CardActivationJobTest {

    private static final String DELIVERED = "4000000000000004";

    /** My cards' row of the card with the number (its views bound), once the list holds it. */
    private static View row(Activity cards, String number) throws Exception {
        ListView list = cards.findViewById(R.id.list);
        final View[] row = new View[1];
        JobLogin.idleUntil(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View r = list.getAdapter().getView(i, null, list);
                row[0] = ((TextView) r.findViewById(R.id.card_number)).getText().toString().equals(number.substring(12))
                        ? r : row[0];
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The fragment of the class that the card screen shows, once it does. */
    private static <T extends Fragment> T shown(CardActivity card, Class<T> kind) throws Exception {
        final Fragment[] shown = new Fragment[1];
        JobLogin.idleUntil(() -> {
            for (Fragment f : card.getSupportFragmentManager().getFragments()) {
                shown[0] = kind.isInstance(f) && f.getView() != null ? f : shown[0];
            }
            return shown[0] != null;
        });
        return kind.cast(shown[0]);
    }

    private static View dialog(FragmentManager screens) throws Exception {
        JobLogin.idleUntil(() -> screens.findFragmentByTag("MessageDialog") != null);
        return ((DialogFragment) screens.findFragmentByTag("MessageDialog")).getDialog().getWindow().getDecorView();
    }

    /** The items of the management menu of the card with the number, opened from My cards. */
    private static List<String> menu(Activity cards, String number) throws Exception {
        View row = row(cards, number);
        ListView list = cards.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.card_number)).getText()
                    .toString().equals(number.substring(12))) {
                list.performItemClick(row, i, i);
            }
        }
        CardActivity card = Robolectric.buildActivity(CardActivity.class,
                shadowOf(cards).getNextStartedActivityForResult().intent).setup().get();
        ListView menu = shown(card, ManagementMenuFragment.class).getView().findViewById(R.id.list_view_2);
        List<String> items = new ArrayList<>();
        for (int i = 1; i < menu.getCount(); i++) {  // 0 is the card's header
            items.add(((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.label_3)).getText().toString());
        }
        return items;
    }

    @Test
    public void deliveredCardIsActivatedWithItsDigitsAndNewPin() throws Exception {
        JobLogin.logIn("card-activation-test");
        Activity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        View delivered = row(cards, DELIVERED);
        assertEquals("the card no longer waits for activation (it activates once per stand-in run)",
                cards.getString(R.string.cards_activate_card_short),
                ((TextView) delivered.findViewById(R.id.tv_action)).getText().toString());
        delivered.findViewById(R.id.layout_actions).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(cards).getNextStartedActivityForResult();
        CardActivity card = Robolectric.buildActivity(CardActivity.class, opened.intent).setup().get();
        FragmentManager screens = card.getSupportFragmentManager();

        View digits = shown(card, CardActivationFragment.class).getView();
        for (String typed : new String[] {"1234", "0000"}) {  // wrong, then the number's third group
            ((TextView) digits.findViewById(R.id.input_third_part)).setText(typed);
            digits.findViewById(R.id.activate_button).performClick();
            if (typed.equals("1234")) {
                View told = dialog(screens);
                assertTrue("wrong digits do not show the tries left",
                        JobLogin.showsText(told, card.getString(R.string.activate_card_cond2, 2)));
                told.findViewById(R.id.messageDialogButton).performClick();
                JobLogin.idleUntil(() -> screens.findFragmentByTag("MessageDialog") == null);
            }
        }

        View pins = shown(card, CardChangePinFragment.class).getView();
        for (String confirm : new String[] {"2581", "2580"}) {  // a mismatch, then the same PIN
            JobLogin.typePin(pins.findViewById(R.id.pin_new), "2580");
            JobLogin.typePin(pins.findViewById(R.id.pin_confirm), confirm);
            pins.findViewById(R.id.save).performClick();
            assertTrue("a mismatch is not refused", !confirm.equals("2581")
                    || card.getString(R.string.pin_change_mismatch).equals(ShadowToast.getTextOfLatestToast()));
        }
        View done = dialog(screens);
        assertTrue("the app does not say the card is activated",
                JobLogin.showsText(done, card.getString(R.string.card_activation_success_content)));
        done.findViewById(R.id.messageDialogButton).performClick();
        JobLogin.idleUntil(card::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());

        shadowOf(cards).receiveResult(opened.intent, Activity.RESULT_OK, null);  // back in My cards, which reloads
        JobLogin.idleUntil(() -> ((TextView) row(cards, DELIVERED).findViewById(R.id.card_status)).getText().toString()
                .equals(cards.getString(R.string.dcs_active)));
        assertEquals("My cards does not show the card active", cards.getString(R.string.dcs_active),
                ((TextView) row(cards, DELIVERED).findViewById(R.id.card_status)).getText().toString());
        assertEquals("the card's menu is not an active card's", menu(cards, "4000000000000001"), menu(cards, DELIVERED));
    }
}
