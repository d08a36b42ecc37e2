/*
 * Drives the envelope screens under Robolectric against the bank and proves each result by logging
 * in again. account() picks an account out of a login's list by kind and optional description.
 * pressDialogButton() confirms the closing dialog and checks that the activity ended with
 * RESULT_OK. row() finds an envelope's row on the savings details tab. The create test's steps
 * must run in order: submit, confirm, open savings in the same session, open the envelope, then
 * log in afresh.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.myaccounts.items.EnvelopeItem;
import hr.telleza.android.jimba.telenor.savings.SavingsActivity;
import hr.telleza.android.jimba.telenor.savings.SavingsEnvelopeDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Envelopes against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): a new envelope
 * named by the customer on the current account is created, listed under its name on the savings screen
 * of the same session and opens there, and is among the customer's accounts at the next login; the customer's holiday envelope is closed through the two delete steps and is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeJobTest {

    /**
     * Returns the first account in the login's order whose kind equals kind and, when description
     * is given, whose description equals it too, or null when none does.
     */
    private static AccountTN account(LoginObjectTN login, String kind, String description) {
        for (Object o : login.getAccount()) {
            AccountTN a = (AccountTN) o;
            // A null description matches any account of the kind, so account(login,
            // "transactional", null) yields the first transactional account.
            if (a.getKind().equals(kind) && (description == null || description.equals(a.getDescription()))) {
                return a;
            }
        }
        // Returning null rather than throwing lets envelopeIsClosed assert with assertNull that
        // the envelope is gone.
        return null;
    }

    private static void pressDialogButton(FragmentActivity activity) throws Exception {
        // The dialog fragment is looked up only after idleUntil has seen it, because
        // findFragmentByTag returns null until the fragment is added.
        JobLogin.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageDialog")).getDialog()
                .getWindow().getDecorView().findViewById(R.id.messageDialogButton).performClick();
        // The button is expected to finish the activity, and the result code must then be
        // RESULT_OK, so an activity that finishes with any other code fails here.
        JobLogin.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The row of the savings screen's details tab that is the envelope of the name, or -1. */
    private static int row(Fragment details, String name) {
        // While the fragment or its view does not exist yet, list stays null, the loop runs zero
        // times and -1 comes back, so idleUntil can poll this before the tab is built.
        ListView list = details == null || details.getView() == null ? null : details.getView().findViewById(R.id.list_view_2);
        // The adapter is read afresh on every pass, so an adapter that is set or replaced between
        // polls is still searched.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only EnvelopeItem rows are compared, and rows of other types are skipped.
            if (item instanceof EnvelopeItem && name.equals(((EnvelopeItem) item).getAccount().getDescription())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void newEnvelopeIsOpened() throws Exception {
        // The suffix from nanoTime % 100000 makes it unlikely that a rerun against the same bank
        // matches an envelope left by an earlier run.
        String name = "Gifts " + System.nanoTime() % 100000;
        LoginObjectTN login = JobLogin.logIn("envelope-create-test");
        // The envelope is opened from the customer's first transactional account, passed under the
        // extra key exactly as it stands.
        Intent start = new Intent().putExtra("rs.brarilor.ACCOUNT", account(login, "transactional", null));
        NewEnvelopeConfirmationActivity activity = Robolectric.buildActivity(NewEnvelopeConfirmationActivity.class, start).setup().get();
        ((TextView) activity.findViewById(R.id.newEnvelopeFullNameInput)).setText(name);
        ((CompoundButton) activity.findViewById(R.id.newEnvelopeAgreements)).setChecked(true);
        activity.findViewById(R.id.submit_button_3).performClick();
        // Confirms the bank's answer, which must finish the screen with RESULT_OK.
        pressDialogButton(activity);

        // in the same session the savings screen lists it under its name (the current account's page), and it opens
        SavingsActivity savings = Robolectric.buildActivity(SavingsActivity.class).setup().get();
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + item id, so
        // this is the tab pager's page at position 0.
        Fragment details = savings.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":0");
        JobLogin.idleUntil(() -> row(details, name) >= 0);
        ListView list = details.getView().findViewById(R.id.list_view_2);
        // getView is called without a recycled view, so the text checked is what the adapter draws
        // for that row.
        View shown = list.getAdapter().getView(row(details, name), null, list);
        assertEquals(name, ((TextView) shown.findViewById(R.id.text_savings_name)).getText().toString());
        // The row click starts the envelope's details, and nextScreen(savings) supplies that
        // started intent to build the next activity.
        list.performItemClick(shown, row(details, name), 0);
        SavingsEnvelopeDetailsActivity envelope = Robolectric.buildActivity(SavingsEnvelopeDetailsActivity.class,
                JobLogin.nextScreen(savings)).setup().get();
        JobLogin.idleUntil(() -> JobLogin.lists(envelope.getWindow().getDecorView(), "Demo Customer"));
        assertTrue("the envelope's details do not show its owner", JobLogin.lists(envelope.getWindow().getDecorView(), "Demo Customer"));

        // A fresh login reads the accounts from the bank again, so this shows that the envelope
        // outlives the session.
        assertNotNull("the new envelope is not among the customer's accounts",
                account(JobLogin.logIn("envelope-create-test"), "envelope", name));
    }

    @Test
    public void envelopeIsClosed() throws Exception {
        LoginObjectTN login = JobLogin.logIn("envelope-delete-test");
        AccountTN holiday = account(login, "envelope", "Holiday");
        assertNotNull("the customer has no holiday envelope", holiday);
        // The delete screen takes the envelope and the authorised persons' text as extras.
        Intent start = new Intent().putExtra("rs.brarilor.ENVELOPE", holiday).putExtra("AuthorizedPersons", "Demo Customer");
        DeleteEnvelopesActivity activity = Robolectric.buildActivity(DeleteEnvelopesActivity.class, start).setup().get();
        assertTrue(JobLogin.showsText(activity.getWindow().getDecorView(), "Holiday"));
        // The same button first leads to the summary, and the wait below keeps the second click
        // from landing on the first step again.
        activity.findViewById(R.id.continue_btn).performClick();  // summary
        JobLogin.idleUntil(() -> activity.findViewById(R.id.closing_current_balance) != null);
        activity.findViewById(R.id.continue_btn).performClick();  // close
        pressDialogButton(activity);

        // A new login must no longer list an envelope described "Holiday".
        assertNull("the closed envelope is still among the customer's accounts",
                account(JobLogin.logIn("envelope-delete-test"), "envelope", "Holiday"));
    }
}
