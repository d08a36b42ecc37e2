/*
 * Runs two beneficiary flows under Robolectric against the bank service that JobLogin logs into.
 * In the first, a saved beneficiary is picked in the templates screen and carried into the
 * domestic payment form. In the second, a beneficiary is saved through the create task, then its
 * details screen starts a payment and deletes it. Robolectric only records started activities, so
 * each test builds the next screen from the recorded intent and hands results back through the
 * shadow's receiveResult. The second test searches the list inline because it waits for zero rows,
 * where myBeneficiaries waits for exactly one.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreatePersonalBeneficiaryTask;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.BeneficiaryListItem;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Beneficiaries of the templates screen as a user meets them, against the bank stand-in: picked
 * into the domestic payment form through its "pay to" picker; and, opened from the screen, paid
 * (the details open the payment form with it) and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class BeneficiariesJobTest {

    /** The my-beneficiaries tab's list once it shows the rows matching the search text. */
    private static ListView myBeneficiaries(TemplatesActivity screen, String search) throws Exception {
        // Switching without smooth scroll lets the third page's fragment come up without waiting
        // for a scroll animation.
        screen.viewPager.setCurrentItem(2, false);
        ((TextView) screen.findViewById(R.id.templates_search)).setText(search);
        // The one-element array lets the lambda store the list, because a captured local must be
        // effectively final.
        ListView[] list = new ListView[1];
        JobLogin.idleUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // The pager can hold both a public and a personal BeneficiariesFragment, and the
                // argument flag tells them apart. Bundle.getBoolean returns false when the key is
                // absent. A fragment without a view is not laid out yet, so it is skipped until a
                // later pass.
                if (f instanceof BeneficiariesFragment && !f.getArguments().getBoolean("rs.brarilor.IS_PUBLIC_BENEFICIARY")
                        && f.getView() != null) {
                    list[0] = (ListView) f.getView().findViewById(R.id.list_view_2);
                }
            }
            // Waiting for exactly one row means the search text has narrowed the list to the
            // single expected beneficiary. A list that is still loading, or not yet filtered,
            // keeps the wait going.
            return list[0] != null && list[0].getAdapter() != null && list[0].getCount() == 1;
        });
        return list[0];
    }

    private static void tap(ListView list) {
        // The row view is built from the adapter so the click listener gets a real view for
        // position 0, with id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    /**
     * The test opens the form, starts its picker, picks the only row matching "petrovic", and
     * checks that the name and account reach the form.
     */
    @Test
    public void beneficiaryIsPickedIntoThePaymentForm() throws Exception {
        JobLogin.logIn("beneficiary-pick-test");
        DomesticPaymentActivity form = Robolectric.buildActivity(DomesticPaymentActivity.class).setup().get();
        // The click starts TemplatesActivity for a result. Robolectric records that start instead
        // of running it, so the next line reads it back from the shadow.
        form.findViewById(R.id.domestic_payment_activity_view).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(TemplatesActivity.class.getName(), picker.getComponent().getClassName());

        ActivityController<TemplatesActivity> controller = Robolectric.buildActivity(TemplatesActivity.class, picker);
        // The caller is set before setup() runs onCreate, so the screen sees from the start that
        // the form called it for a result.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(form, DomesticPaymentActivity.class));
        TemplatesActivity screen = controller.setup().get();
        tap(myBeneficiaries(screen, "petrovic"));
        // Picking a row finishes the screen. Waiting for isFinishing keeps the result code from
        // being read before it is set.
        JobLogin.idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The picker's result is delivered to the form in the way the system would deliver
        // onActivityResult.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // The form may fill the name only after the result arrives, so the test waits for it
        // before asserting.
        JobLogin.idleUntil(() -> "Ana Petrovic".equals(((TextView) form.findViewById(R.id.name_view_2)).getText().toString()));
        assertEquals("Ana Petrovic", ((TextView) form.findViewById(R.id.name_view_2)).getText().toString());
        // The field shows the number with dashes, and stripping them lets it be compared with the
        // plain digits.
        assertEquals("160000000000004444", ((TextView) form.findViewById(R.id.number_input)).getText().toString().replace("-", ""));
    }

    /**
     * The test saves a beneficiary, builds its details screen twice (once to pay, once to delete),
     * and then checks that a fresh list no longer holds it.
     */
    @Test
    public void beneficiaryIsPaidAndDeleted() throws Exception {
        JobLogin.logIn("beneficiary-delete-test");
        // The beneficiary to delete, saved as the payment done screen saves one.
        JobLogin.LoginHost host = Robolectric.buildActivity(JobLogin.LoginHost.class).setup().get();
        // A single payment account carries the beneficiary's number, passed in the raw lists that
        // withArguments takes.
        PaymentAccountTN account = new PaymentAccountTN();
        account.setAccountNumber("160000000000005508");
        ArrayList accounts = new ArrayList();
        accounts.add(account);
        // Only the name is searched for later. Finding "Zoran Deletable" with "deletable" depends
        // on the search ignoring case.
        CreatePersonalBeneficiaryTask create = new CreatePersonalBeneficiaryTask().withArguments(null, "Zoran Deletable", "",
                "Main Street 1", "Beograd", "RS", null, Boolean.FALSE, accounts, new ArrayList(), new ArrayList(), new ArrayList(), null);
        create.execute(host.getSupportFragmentManager());
        // The task is executed through a fragment manager, and its work counts as done once no
        // fragment remains under its tag.
        JobLogin.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag(create.getTag()) == null);

        TemplatesActivity screen = Robolectric.buildActivity(TemplatesActivity.class).setup().get();
        tap(myBeneficiaries(screen, "deletable"));
        // Outside picker mode, tapping a row starts the details screen for a result instead of
        // finishing the screen.
        Intent details = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BeneficiaryDetailsActivity.class.getName(), details.getComponent().getClassName());

        // Pay: the domestic payment form opens with the beneficiary.
        BeneficiaryDetailsActivity pay = Robolectric.buildActivity(BeneficiaryDetailsActivity.class, details).setup().get();
        ListView rows = (ListView) pay.findViewById(R.id.listView);
        // The actions are counted from the end so the rows above them can vary in number: pay is
        // second-to-last and delete is last. With 7 rows, for example, pay is at 5 and delete at
        // 6.
        int payRow = rows.getCount() - 2;
        rows.performItemClick(rows.getAdapter().getView(payRow, null, rows), payRow, payRow);
        // Pay starts the form without asking for a result, so it is read with
        // getNextStartedActivity.
        Intent payment = shadowOf(pay).getNextStartedActivity();
        assertEquals(DomesticPaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The beneficiary travels to the form as a parcelable extra under this key.
        assertEquals("Zoran Deletable", ((BeneficiaryTN) payment.getParcelableExtra("rs.brarilor.PickedItem")).getName());

        // Delete, confirmed: the screen closes with RESULT_OK and the list no longer has it.
        BeneficiaryDetailsActivity delete = Robolectric.buildActivity(BeneficiaryDetailsActivity.class, details).setup().get();
        // A second details screen is built from the same intent, so the delete starts fresh and is
        // apart from the pay click's started activity.
        rows = (ListView) delete.findViewById(R.id.listView);
        int deleteRow = rows.getCount() - 1;
        rows.performItemClick(rows.getAdapter().getView(deleteRow, null, rows), deleteRow, deleteRow);
        // The confirmation dialog comes first, then the message dialog. Each one is waited for by
        // its tag and clicked in order.
        clickDialog(delete, "MessageChoiceDialog", R.id.dialogAcceptButton);
        clickDialog(delete, "MessageDialog", R.id.messageDialogButton);
        JobLogin.idleUntil(delete::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());

        // A new TemplatesActivity loads the list again, so an empty result shows the bank no
        // longer lists the beneficiary.
        TemplatesActivity after = Robolectric.buildActivity(TemplatesActivity.class).setup().get();
        after.viewPager.setCurrentItem(2, false);
        ((TextView) after.findViewById(R.id.templates_search)).setText("deletable");
        ListView[] list = new ListView[1];
        JobLogin.idleUntil(() -> {
            for (Fragment f : after.getSupportFragmentManager().getFragments()) {
                if (f instanceof BeneficiariesFragment && !f.getArguments().getBoolean("rs.brarilor.IS_PUBLIC_BENEFICIARY")
                        && f.getView() != null) {
                    list[0] = (ListView) f.getView().findViewById(R.id.list_view_2);
                }
            }
            // This repeats the search from myBeneficiaries but waits for zero rows. Requiring an
            // adapter stops a list that has not loaded from passing as empty.
            return list[0] != null && list[0].getAdapter() != null && list[0].getCount() == 0;
        });
        assertNotNull(list[0].getAdapter());
        assertEquals(0, list[0].getCount());
    }

    private static void clickDialog(BeneficiaryDetailsActivity activity, String tag, int button) throws Exception {
        // Dialog buttons sit in the dialog's own window, not in the activity's views, so the
        // lookup goes through that window's decor view.
        JobLogin.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow()
                .getDecorView().findViewById(button).performClick();
    }
}
