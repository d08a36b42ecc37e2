/*
 * Opens the exchange rates from the welcome screen before login, taps the first currency, checks
 * that its details fragment covers the rate list, and then checks that back removes it. Waits poll
 * the view tree, because the rates and the fragment appear only after the main looper has run.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exchange rates from the welcome screen, before login, against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): a tapped currency's details cover the list of the
 * bank's rates, and back shows the list again.
 */
@RunWith(RobolectricTestRunner.class)
public class PreloginExchangeRatesJobTest {

    @Test
    public void detailsCoverTheListUntilBack() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_exchange_rates).performClick();
        PreloginExchangeRateActivity rates = Robolectric.buildActivity(PreloginExchangeRateActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        ListView list = rates.findViewById(R.id.list_view);
        // Waiting for both a child and the EUR text makes the click below land on a row that is
        // laid out, not on an empty list.
        JobLogin.idleUntil(() -> list.getChildCount() > 0 && JobLogin.showsText(list, "EUR"));

        // The first visible child is clicked as position 0 with id 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The one-element array lets the lambda store the fragment it finds, since a lambda can
        // only capture effectively final locals; the assertion and the back step below reuse it.
        Fragment[] details = new Fragment[1];
        // A nonzero height is also required, so that covers compares measured bounds rather than
        // an empty view.
        JobLogin.idleUntil(() -> (details[0] = rates.getSupportFragmentManager()
                .findFragmentByTag("ExchangeRateDetailsFragment")) != null && details[0].getView().getHeight() > 0);
        assertTrue("the details do not cover the list", JobLogin.covers(details[0].getView(), list));

        rates.onBackPressed();
        // A fragment's getView returns null once its view is destroyed, so this waits until back
        // has taken the details away.
        JobLogin.idleUntil(() -> details[0].getView() == null);
        assertTrue("back does not show the list", list.isShown() && JobLogin.showsText(list, "EUR"));
    }
}
