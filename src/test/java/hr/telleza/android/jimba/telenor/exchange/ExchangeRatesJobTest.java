package hr.telleza.android.jimba.telenor.exchange;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertTrue;

/**
 * The exchange rate list, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it):
 * the bank's rates are listed with their disclaimer row below them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the list has room for its rows
public class ExchangeRatesJobTest {

    @Test
    public void listShowsTheBanksRatesAndTheirDisclaimer() throws Exception {
        JobLogin.logIn("exchange-rates-test");
        ExchangeRateActivity rates = Robolectric.buildActivity(ExchangeRateActivity.class).setup().get();
        final View root = rates.getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.showsText(root, "EUR"));
        assertTrue("the list lacks the bank's euro rate", JobLogin.showsText(root, "EUR"));
        assertTrue("the list lacks its disclaimer", JobLogin.showsText(root, rates.getString(R.string.anonymous_user_rate_disclaimer)));
    }
}
