/*
 * Exercises saved payment templates on the templates tab. One test opens a row by long press and
 * checks that a tap with a 2 px drift leaves it open. The other saves a template through the
 * payment order task, pays from it, checks that the form fills from it, then deletes it and checks
 * the row count drops by one. The helper templates() finds the tab's list and waits for a row
 * count. clickDialog presses a button in a dialog found by tag in a given fragment manager. touch
 * sends one motion event and then advances the main looper.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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

import java.time.Duration;
import java.util.ArrayList;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentTemplateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PurposeCodeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreatePaymentOrderTask;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A payment template on the templates screen as a user meets it, against the bank stand-in: after
 * it is saved (here by the save loader), the templates tab finds it by the search text; its pay
 * button opens the domestic payment form filled from it (payee, purpose and description), and its delete button, confirmed, removes
 * it from the bank's list.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatesJobTest {

    /** The templates tab's list once it shows the given number of rows (-1: any). */
    private static ListView templates(TemplatesActivity screen, int rows) throws Exception {
        // The one-element array lets the lambda store the list it finds.
        ListView[] list = new ListView[1];
        JobLogin.idleUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof TemplatesFragment && f.getView() != null) {
                    // The list is read straight from TemplatesFragment's listView field, not
                    // looked up by view id.
                    list[0] = ((TemplatesFragment) f).listView;
                }
            }
            // A negative rows value accepts any non-empty list; any other value must match
            // exactly. For example, templates(screen, saved - 1) waits for one row fewer after a
            // delete.
            return list[0] != null && list[0].getAdapter() != null && (rows < 0 ? list[0].getCount() > 0 : list[0].getCount() == rows);
        });
        if (rows >= 0) {
            // The assert repeats the exact count, so a failure reports the expected and actual
            // numbers.
            assertEquals(rows, list[0].getCount());
        }
        return list[0];
    }

    /**
     * The fragment manager is a parameter because the confirmation dialog lives on the activity's
     * manager, while the message dialog lives on the tab's child manager.
     */
    private static void clickDialog(FragmentManager manager, String tag, int button) throws Exception {
        JobLogin.idleUntil(() -> manager.findFragmentByTag(tag) != null);
        ((DialogFragment) manager.findFragmentByTag(tag)).getDialog().getWindow().getDecorView()
                .findViewById(button).performClick();
    }

    private static void touch(View list, int action, int x, int y) {
        // Both the down time and the meta state are 0, and the event time is the current uptime.
        list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        // After each event the main looper runs for a second of simulated time, so delayed
        // callbacks finish before the next event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A row opened by its long press stays open when the user then taps it with a 2 px tremor. */
    @Test
    public void longPressedTemplateStaysOpen() throws Exception {
        // The test opens a row by long press, then sends down, move and up with a 2 px move, and
        // checks the row's offset.
        JobLogin.logIn("template-open-test");
        TemplatesActivity screen = Robolectric.buildActivity(TemplatesActivity.class).setup().get();
        ListView list = templates(screen, -1);
        // The row needs a positive width for the touch coordinates below to land inside it.
        JobLogin.idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).getWidth() > 0);
        View row = list.getChildAt(0);
        // The long-click listener is called directly rather than through a simulated long press.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, list.getItemIdAtPosition(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View name = row.findViewById(R.id.status_view_2);
        // x lies at three quarters of the row width, and y at the middle of the status view,
        // measured from the row's top in the list. A 400 px row, for example, gives x = 300.
        int x = row.getWidth() * 3 / 4, y = row.getTop() + name.getTop() + name.getHeight() / 2;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x + 2, y);
        touch(list, MotionEvent.ACTION_UP, x + 2, y);
        // An open row has its root view shifted left by the full width of row_view. A 120 px
        // row_view, for example, gives -120, and no tolerance is allowed.
        assertEquals(-row.findViewById(R.id.row_view).getWidth(), row.findViewById(R.id.root_view_2).getTranslationX(), 0f);
    }

    @Test
    public void templateIsPaidAndDeleted() throws Exception {
        JobLogin.logIn("template-test");
        JobLogin.LoginHost host = Robolectric.buildActivity(JobLogin.LoginHost.class).setup().get();
        // The template carries payee Landlord Doo, description "Rent", purpose "289", 30000 RSD
        // and the domestic payment type. The form checks later read these back.
        CreatePaymentOrderTask save = new CreatePaymentOrderTask().withArguments(null, "Rent template test",
                new CreditorTN("Landlord Doo", "Street 5", "Beograd", "RS"), new DebtorTN("Demo Customer", "Knez Mihailova 10", "Beograd", "RS"),
                "160000000000005508", "160000000000000101", "Rent", "289", null, null, null, null, null,
                new CurrencyTN("RSD", Double.valueOf(30000)), null, null, null, null, PaymentType.DOMESTIC_PAYMENT.toString(),
                null, Boolean.FALSE, null, null, null, null, new ArrayList(), new ArrayList(), new ArrayList(), null);
        save.execute(host.getSupportFragmentManager());
        // The save is done once the task's fragment has been removed.
        JobLogin.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag(save.getTag()) == null);

        TemplatesActivity screen = Robolectric.buildActivity(TemplatesActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.templates_search)).setText("rent template");
        ListView list = templates(screen, -1);
        int saved = list.getCount();

        // Pay: the payment form opens with the template (the newest, listed last) and fills from it.
        View row = list.getAdapter().getView(saved - 1, null, list);
        // The pay button starts the form without asking for a result, so it is read with
        // getNextStartedActivity.
        row.findViewById(2131296546).performClick();
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(DomesticPaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("Rent template test", ((PaymentTemplateTN) payment.getParcelableExtra("rs.brarilor.PickedItem")).getName());
        // The form is built from that intent so it fills itself from the template.
        DomesticPaymentActivity form = Robolectric.buildActivity(DomesticPaymentActivity.class, payment).setup().get();
        JobLogin.idleUntil(() -> "Landlord Doo".equals(((TextView) form.findViewById(R.id.name_view_2)).getText().toString()));
        assertEquals("Landlord Doo", ((TextView) form.findViewById(R.id.name_view_2)).getText().toString());
        // its purpose and description too, once the purpose codes have loaded (twice: a reload keeps them)
        Spinner purpose = form.findViewById(R.id.purpose_spinner);
        // Position 0 is treated as no purpose chosen yet.
        JobLogin.idleUntil(() -> purpose.getSelectedItemPosition() > 0);
        assertEquals("289", ((PurposeCodeTN) purpose.getSelectedItem()).getCode());
        assertEquals("Rent", ((TextView) form.findViewById(R.id.description_view)).getText().toString());

        // Delete, confirmed: the reloaded list no longer has it.
        row.findViewById(2131296550).performClick();
        // The delete button's confirmation is on the activity's fragment manager.
        clickDialog(screen.getSupportFragmentManager(), "MessageChoiceDialog", R.id.dialogAcceptButton);
        TemplatesFragment tab = null;
        // The loop keeps the last TemplatesFragment it finds, which is the one whose child manager
        // shows the message.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TemplatesFragment) {
                tab = (TemplatesFragment) f;
            }
        }
        clickDialog(tab.getChildFragmentManager(), "MessageDialog", R.id.messageDialogButton);
        // A successful delete leaves one row fewer. For example, 3 matching rows become 2.
        templates(screen, saved - 1);
    }
}
