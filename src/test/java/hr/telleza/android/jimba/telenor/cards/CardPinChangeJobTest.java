/*
 * Drives a card's PIN change through the screens and checks its effect on the card's account. The
 * helpers wait for My cards to load, find card 0001's row and report its position through a
 * one-element array, and read the dinar balance from that row. The test reads the balance first,
 * walks through the fee dialog and the PIN form, then builds a fresh My cards to read the balance
 * again and compare the two.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.cards.management.CardChangePinFragment;
import hr.telleza.android.jimba.telenor.cards.management.CardReplacementJobTest;
import hr.telleza.android.jimba.telenor.cards.management.ManagementMenuFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A card's PIN change, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): card 0001 of
 * My cards offers "Change PIN" in its management tab, which first shows the bank's fee; the new PIN typed twice
 * (a mismatch refused) is changed, and My cards shows the card's account 50,00 RSD lower.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPinChangeJobTest {

    /** My cards, once its list has loaded. */
    private static ListView myCards(Activity cards) throws Exception {
        ListView list = cards.findViewById(R.id.list);
        // Checking for a null adapter first keeps getCount from failing while the list is still
        // loading.
        JobLogin.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        return list;
    }

    /** The row of card 0001 in My cards, at its position. */
    private static View card0001(ListView list, int[] position) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the recycled view builds a new, bound row for every position,
            // whether or not the list has laid it out.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.card_number)).getText().toString().equals("0001")) {
                // The row is the return value, so the position goes back through the caller's
                // array for the item click.
                position[0] = i;
                return row;
            }
        }
        throw new AssertionError("My cards does not list 0001");
    }

    /** The available dinars a card's row shows, one line of its balances (85.000,00 RSD reads 85000.0). */
    private static double balance(View row) {
        for (String line : ((TextView) row.findViewById(R.id.bottom_amount)).getText().toString().split("\n")) {
            if (line.endsWith(" RSD")) {
                // Example: "85.000,00 RSD" loses everything but digits, commas and minus signs,
                // giving "85000,00", then the comma becomes a dot, giving 85000.0.
                return Double.parseDouble(line.replaceAll("[^0-9,-]", "").replace(',', '.'));
            }
        }
        throw new AssertionError("the card's row shows no dinars");
    }

    @Test
    public void pinIsChangedAndItsFeePaid() throws Exception {
        JobLogin.logIn("card-pin-change-test");
        Activity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        ListView list = myCards(cards);
        int[] position = new int[1];
        double before = balance(card0001(list, position));
        list.performItemClick(null, position[0], position[0]);
        // The item click only records the started intent, so the card screen is built from that
        // intent here.
        CardActivity card = Robolectric.buildActivity(CardActivity.class,
                shadowOf(cards).getNextStartedActivityForResult().intent).setup().get();
        FragmentManager screens = card.getSupportFragmentManager();
        card.viewPager.setCurrentItem(2);  // the Management tab
        ListView menu = CardReplacementJobTest.shown(screens, ManagementMenuFragment.class).getView().findViewById(R.id.list_view_2);
        int changePin = -1;
        // Starts at 1 because row 0 is the card's header; the last matching row wins, and -1
        // remains if none matches.
        for (int i = 1; i < menu.getCount(); i++) {
            changePin = JobLogin.holdsText(menu.getAdapter().getView(i, null, menu),
                    card.getString(R.string.card_management_change_pin)) ? i : changePin;
        }
        assertTrue("the card's management offers no PIN change", changePin > 0);
        menu.performItemClick(null, changePin, changePin);

        View fee = CardReplacementJobTest.dialog(screens, "MessageChoiceDialog");
        assertTrue("the PIN change's fee is not shown", JobLogin.showsText(fee, "The PIN change fee is 50,00 RSD"));
        fee.findViewById(R.id.dialogAcceptButton).performClick();

        CardChangePinFragment form = CardReplacementJobTest.shown(screens, CardChangePinFragment.class);
        JobLogin.typePin(form.getView().findViewById(R.id.pin_new), "1357");
        // The confirmation differs from the new PIN, so saving must be refused with the mismatch
        // toast.
        JobLogin.typePin(form.getView().findViewById(R.id.pin_confirm), "1375");
        form.getView().findViewById(R.id.save).performClick();
        assertEquals(card.getString(R.string.pin_change_mismatch), ShadowToast.getTextOfLatestToast());
        // Both fields are typed again, this time with the same PIN, so the next save goes through.
        JobLogin.typePin(form.getView().findViewById(R.id.pin_new), "1357");
        JobLogin.typePin(form.getView().findViewById(R.id.pin_confirm), "1357");
        form.getView().findViewById(R.id.save).performClick();
        View done = CardReplacementJobTest.dialog(screens, "MessageDialog");
        assertTrue("the app does not say the PIN is changed", JobLogin.showsText(done, "The PIN has been changed."));
        done.findViewById(R.id.messageDialogButton).performClick();

        // A new My cards loads the cards again, so the second balance reflects the charge;
        // card0001 overwrites the position array.
        ListView after = myCards(Robolectric.buildActivity(CardsListActivity.class).setup().get());
        // The fee is 50 RSD, so a balance of 85000.0 before must read 84950.0 after, within 0.001.
        assertEquals(before - 50, balance(card0001(after, position)), 0.001);
    }
}
