package hr.telleza.android.jimba.telenor.cards.management;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyPostalAddressTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.cards.CardActivity;
import hr.telleza.android.jimba.telenor.cards.CardsListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A card replacement, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): the third
 * card of My cards opens, its management tab offers "Replace card", whose form shows the bank's fee; with the
 * replacement and the delivery address confirmed, the app says the request is sent and the card's current
 * account has paid the fee.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReplacementJobTest {

    private static final String CURRENT = "160000000000000101";

    /** The fragment of the class that the fragment manager shows, once it does (CardPinChangeJobTest uses it too). */
    public static <T extends Fragment> T shown(FragmentManager screens, Class<T> kind) throws Exception {
        final Fragment[] shown = new Fragment[1];
        JobLogin.idleUntil(() -> {
            for (Fragment f : screens.getFragments()) {
                shown[0] = kind.isInstance(f) && f.getView() != null ? f : shown[0];
            }
            return shown[0] != null;
        });
        return kind.cast(shown[0]);
    }

    public static View dialog(FragmentManager screens, String tag) throws Exception {
        JobLogin.idleUntil(() -> screens.findFragmentByTag(tag) != null);
        return ((DialogFragment) screens.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Card 0003's management screen, opened from the card list as a user does. */
    private static CardActivity openCard() throws Exception {
        Activity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        ListView list = cards.findViewById(R.id.list);
        JobLogin.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.card_number)).getText().toString().equals("0003")) {
                list.performItemClick(null, i, i);
            }
        }
        return Robolectric.buildActivity(CardActivity.class, shadowOf(cards).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Taps the management menu's replacement row. */
    private static void chooseReplacement(CardActivity card, ListView menu) {
        for (int i = 1; i < menu.getCount(); i++) {
            if (JobLogin.holdsText(menu.getAdapter().getView(i, null, menu), card.getString(R.string.card_management_replacement))) {
                menu.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void replacementIsSentAndItsFeePaid() throws Exception {
        double before = JobLogin.balance(JobLogin.logIn("card-replacement-test"), CURRENT);
        CardActivity card = openCard();
        FragmentManager screens = card.getSupportFragmentManager();
        ListView menu = shown(screens, ManagementMenuFragment.class).getView().findViewById(R.id.list_view_2);
        chooseReplacement(card, menu);

        CardReplacementFragment form = shown(screens, CardReplacementFragment.class);
        TextView fee = form.getView().findViewById(R.id.fr_tv_fee);
        JobLogin.idleUntil(() -> fee.length() > 0);
        assertEquals("Fee: 50,00 RSD", fee.getText().toString());
        form.getView().findViewById(R.id.fr_btn_submit).performClick();
        dialog(form.getChildFragmentManager(), "MessageChoiceDialog").findViewById(R.id.dialogAcceptButton).performClick();
        dialog(screens, "CardReplacedDialog").findViewById(R.id.dialog_btn_yes).performClick();
        View done = dialog(form.getChildFragmentManager(), "MessageDialog");
        assertTrue("the replacement does not say it is sent",
                JobLogin.showsText(done, card.getString(R.string.dialog_card_replacement_done)));
        done.findViewById(R.id.messageDialogButton).performClick();
        assertEquals(before - 50, JobLogin.balance(JobLogin.logIn("card-replacement-test"), CURRENT), 0.001);
    }

    /** The card headers that the shown screens hold. */
    private static int headers(FragmentManager screens) {
        int count = 0;
        for (Fragment f : screens.getFragments()) {
            count += f instanceof CardHeaderFragment ? 1 : f.isAdded() ? headers(f.getChildFragmentManager()) : 0;
        }
        return count;
    }

    /** The management menu and the replacement form, left by back and opened again, each show one card header. */
    @Test
    public void screensShowOneHeaderWhenOpenedAgain() throws Exception {
        JobLogin.logIn("card-header-test");
        CardActivity card = openCard();
        FragmentManager screens = card.getSupportFragmentManager();
        for (int time = 0; time < 2; time++) {
            ListView menu = shown(screens, ManagementMenuFragment.class).getView().findViewById(R.id.list_view_2);
            JobLogin.idleUntil(() -> headers(screens) > 0);
            assertEquals("the menu's card headers", 1, headers(screens));
            chooseReplacement(card, menu);
            shown(screens, CardReplacementFragment.class);
            JobLogin.idleUntil(() -> headers(screens) > 0);
            assertEquals("the replacement form's card headers", 1, headers(screens));
            card.onBackPressed();
        }
    }

    /** The delivery address question, rebuilt when the device turns, still shows the address. */
    @Test
    public void addressQuestionKeepsItsAddressWhenTheScreenTurns() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        CardReplacedDialog.show(screen.get().getSupportFragmentManager(), "Demo Customer", new PartyPostalAddressTN(
                "Serbia", "Beograd", "Knez Mihailova", "5", null, null, null, null, "11000", null, null), 10, "CardReplacementFragment");
        dialog(screen.get().getSupportFragmentManager(), "CardReplacedDialog");
        screen.recreate();
        assertTrue("the turned dialog lost the address", JobLogin.showsText(
                dialog(screen.get().getSupportFragmentManager(), "CardReplacedDialog"), "Knez Mihailova 5"));
    }
}
