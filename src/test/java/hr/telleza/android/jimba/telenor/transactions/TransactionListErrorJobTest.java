/*
 * Creates an account through one store, calls a second store's fetchAccount with the new account's
 * number, and only then opens the transactions list for that account on the executed tab. Both
 * bank calls run on their own single-thread executors, and get() makes the test wait for each call
 * before going on. The order matters: the list screen is built only after both calls have
 * finished, so its request sees the account as the bank then holds it. The test then waits for the
 * tab's nested list fragment to show its empty view, and checks that the rows' list is hidden.
 */
package hr.telleza.android.jimba.telenor.transactions;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;

/**
 * An account's transactions list when the bank refuses it, against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): the list of an envelope closed meanwhile gets the
 * bank's error, and the screen shows its empty list in place of the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionListErrorJobTest {

    @Test
    public void refusedListShowsEmpty() throws Exception {
        JobLogin.logIn("transaction-error-test");
        final TelenorApp app = (TelenorApp) RuntimeEnvironment.getApplication();
        // Both stores are opened with the same service class but under different name strings, and
        // each serves one of the two calls below.
        final TelenorClientService open = (TelenorClientService) app.openStore(TelenorClientService.class, "createTransactionalEnvelopeTN");
        final TelenorClientService close = (TelenorClientService) app.openStore(TelenorClientService.class, "deleteTransactionalEnvelopeTN");
        // get() blocks until the call returns, and a failure inside it comes back as an
        // ExecutionException that the throws clause lets fail the test.
        final AccountTN envelope = Executors.newSingleThreadExecutor().submit(() -> open.openAccount("160000000000000101",
                new CurrencyTN("RSD", 0.0), "1001001", null, "Closed meanwhile")).get();
        // The result is discarded; the line only has to finish before the intent is built.
        Executors.newSingleThreadExecutor().submit(() -> close.fetchAccount(envelope.getAccountNumber())).get();

        // The executed filter goes in as shownTab, and its getValue() also builds the fragment tag
        // searched for below.
        Intent intent = new Intent(app, TransactionsListActivity.class)
                .putExtra("rs.brarilor.ACCOUNT", envelope).putExtra("shownTab", TransactionFilter.executed);
        final TransactionsListActivity activity = Robolectric.buildActivity(TransactionsListActivity.class, intent).setup().get();
        // A one-element array lets the lambda store the fragment it finds, since a lambda may only
        // capture effectively final locals.
        final TransactionsFragment[] list = new TransactionsFragment[1];
        JobLogin.idleUntil(() -> {
            for (Fragment container : activity.getSupportFragmentManager().getFragments()) {
                // The list fragment sits in a top-level fragment's child manager, so each
                // container is searched, and the last match is kept.
                Fragment f = container.getChildFragmentManager().findFragmentByTag("TransactionsListFragment." + TransactionFilter.executed.getValue());
                if (f != null) {
                    list[0] = (TransactionsFragment) f;
                }
            }
            // The wait ends only when the fragment exists and its empty view is visible, so the
            // asserts below read a settled screen.
            return list[0] != null && list[0].emptyView.getVisibility() == View.VISIBLE;
        });
        assertEquals("the refused list does not show empty", View.VISIBLE, list[0].emptyView.getVisibility());
        // The rows' list must be gone as well, so the empty view replaces the rows rather than
        // showing above them.
        assertEquals(View.GONE, list[0].listView.getVisibility());
    }
}
