package hr.telleza.android.jimba.telenor.cards;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.cards.transactions.CardTransactionsFilterActivity;
import hr.telleza.android.jimba.telenor.cards.transactions.CardTransactionsFragment;
import hr.telleza.android.jimba.telenor.cards.transactions.TransactionsHostFragment;
import hr.telleza.android.jimba.telenor.cards.transactions.CardTransactionDetailsActivity;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.LabelEditText;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A card's payments against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): the
 * card's transactions tab lists the supermarket and the petrol station payments; tapping one loads
 * its details from the bank and opens them, on the bank's (Belgrade) day of the payment, on a device in any zone; the filter screen, opened from the tab's menu, opens its "from" picker on its "from" day and offers
 * "from" days up to its "to" day, takes a description, and the list then holds only the payment that matches it.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTransactionJobTest {

    /** The card's transactions list, once the bank has answered it (PaymentPlaceJobTest reads it too). */
    public static ListView transactions(CardActivity card) {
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

    /** The position of the card's transactions row that shows the text, or -1. */
    public static int row(CardActivity card, String text) {
        ListView list = transactions(card);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) != null && JobLogin.holdsText(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        return -1;
    }

    /** My cards opens the card with the number; its transactions tab is shown. */
    private static CardActivity openCard(String number) throws Exception {
        Activity cards = Robolectric.buildActivity(CardsListActivity.class).setup().get();
        ListView cardList = cards.findViewById(R.id.list);
        JobLogin.idleUntil(() -> cardList.getAdapter().getCount() > 1);
        for (int i = 0; i < cardList.getAdapter().getCount(); i++) {
            if (((CardListItem) cardList.getAdapter().getItem(i)).card.getNumber().equals(number)) {
                cardList.performItemClick(null, i, i);
            }
        }
        CardActivity card = Robolectric.buildActivity(CardActivity.class, JobLogin.nextScreen(cards)).setup().get();
        ((ViewPager) card.findViewById(R.id.pager)).setCurrentItem(3);
        return card;
    }

    @Test
    public void cardPaymentDetailsOpen() throws Exception {
        JobLogin.logIn("card-transaction-test");
        CardActivity card = openCard("4000000000000001");
        JobLogin.idleUntil(() -> row(card, "Supermarket") >= 0);
        ListView list = transactions(card);
        int row = row(card, "Supermarket");
        assertTrue("the card's payment is not listed", row >= 0);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);

        Intent details = JobLogin.nextScreen(card);
        assertEquals(CardTransactionDetailsActivity.class.getName(), details.getComponent().getClassName());
        Calendar paid = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
        paid.setTime(((ITransactionWrapper) details.getParcelableExtra("rs.brarilor.TRANSACTION")).getBookingDate().getTime());
        String day = String.format("%02d.%02d.%d", paid.get(Calendar.DAY_OF_MONTH), paid.get(Calendar.MONTH) + 1, paid.get(Calendar.YEAR));
        CardTransactionDetailsActivity shown = Robolectric.buildActivity(CardTransactionDetailsActivity.class, details).setup().get();
        JobLogin.idleUntil(() -> JobLogin.showsText(shown.getWindow().getDecorView(), "Supermarket"));
        assertTrue("the details do not show the payment", JobLogin.showsText(shown.getWindow().getDecorView(), "Supermarket"));
        assertTrue("the details do not show the payment's day " + day, JobLogin.lists(shown.getWindow().getDecorView(), day));
    }

    @Test
    public void filterKeepsThePaymentsThatMatch() throws Exception {
        JobLogin.logIn("card-filter-test");
        CardActivity card = openCard("4000000000000001");
        JobLogin.idleUntil(() -> row(card, "Supermarket") >= 0 && row(card, "Petrol station") >= 0);
        assertTrue("the card's payments are not listed", row(card, "Petrol station") >= 0);

        shadowOf(card).clickMenuItem(R.id.menu_filter);
        ShadowActivity.IntentForResult opened;
        do {
            opened = shadowOf(card).getNextStartedActivityForResult();  // past the tips the card screen shows first
        } while (opened != null && !CardTransactionsFilterActivity.class.getName().equals(opened.intent.getComponent().getClassName()));
        assertNotNull("the filter does not open", opened);
        CardTransactionsFilterActivity filter = Robolectric.buildActivity(CardTransactionsFilterActivity.class, opened.intent).setup().get();
        // its "from" picker opens on the "from" day and offers the days up to the "to" day (the picker counts days in the device's zone)
        String from = ((LabelEditText) filter.findViewById(R.id.fromDateField)).getEditable().toString();
        String to = ((LabelEditText) filter.findViewById(R.id.toDateField)).getEditable().toString();
        filter.findViewById(R.id.fromDateFieldIcon).performClick();
        JobLogin.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        assertEquals(from, String.format("%02d.%02d.%d", picker.getDayOfMonth(), picker.getMonth() + 1, picker.getYear()));
        assertEquals(to, FormatHelper.formatDate(new Date(picker.getMaxDate())));
        dialog.dismiss();
        JobLogin.type(filter, R.id.description_field, "market");
        filter.findViewById(R.id.btnApplyFilters).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(card).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        JobLogin.idleUntil(() -> row(card, "Supermarket") >= 0 && row(card, "Petrol station") < 0);
        assertTrue("the matching payment is not listed", row(card, "Supermarket") >= 0);
        assertFalse("a payment that does not match is listed", row(card, "Petrol station") >= 0);
    }

    /** The "from" picker, rebuilt when the device turns, keeps its bound and still writes the "from" day. */
    @Test
    public void fromPickerOutlivesATurn() throws Exception {
        JobLogin.logIn("card-filter-turn-test");
        ActivityController<CardTransactionsFilterActivity> filter = Robolectric.buildActivity(CardTransactionsFilterActivity.class).setup();
        filter.get().findViewById(R.id.fromDateFieldIcon).performClick();
        JobLogin.idleUntil(() -> filter.get().getSupportFragmentManager().findFragmentByTag("fromDate") != null);
        filter.recreate();
        String to = ((LabelEditText) filter.get().findViewById(R.id.toDateField)).getEditable().toString();
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) filter.get().getSupportFragmentManager().findFragmentByTag("fromDate")).getDialog();
        assertEquals(to, FormatHelper.formatDate(new Date(dialog.getDatePicker().getMaxDate())));
        dialog.getDatePicker().updateDate(2024, 0, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15.01.2024", ((LabelEditText) filter.get().findViewById(R.id.fromDateField)).getEditable().toString());
        assertEquals(to, ((LabelEditText) filter.get().findViewById(R.id.toDateField)).getEditable().toString());
    }
}
