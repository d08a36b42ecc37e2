/*
 * Runs a currency purchase through the buy, confirm and success screens under Robolectric. Each
 * screen is built from the intent that the screen before it started. Both tests wait until the
 * currency spinner has entries before they type an amount. The second test uses another customer,
 * records a balance, double-taps confirm, and checks that a fresh login shows the balance lowered
 * exactly once.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.CoolAmountEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Buying foreign currency, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it):
 * on the buy tab (its two currency spinners no longer calling each other) an amount is typed and
 * submitted, the bank's offer is confirmed, and the success screen follows; confirmed twice quickly, the
 * currency is bought once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen
public class CurrencyBuyJobTest {

    /**
     * The account whose balance JobLogin.balance reads for the nonresident login, both before and
     * after the purchase.
     */
    private static final String NONRESIDENT = "160000000000110171";

    @Test
    public void boughtCurrencyReachesTheSuccessScreen() throws Exception {
        JobLogin.logIn("currency-buy-test");
        CurrencyBuySellActivity exchange = Robolectric.buildActivity(CurrencyBuySellActivity.class).setup().get();
        final View root = exchange.getWindow().getDecorView();
        // Waits until the spinner exists and holds at least one currency, so the amount goes into
        // a loaded form.
        JobLogin.idleUntil(() -> root.findViewById(R.id.currency_spinner) != null
                && ((Spinner) root.findViewById(R.id.currency_spinner)).getCount() > 0);
        ((CoolAmountEdit) root.findViewById(R.id.amount_edit)).setText("100");
        root.findViewById(R.id.submit).performClick();

        Intent confirmIntent = JobLogin.nextScreen(exchange);
        assertEquals(ConfirmExchangePaymentActivity.class.getName(), confirmIntent.getComponent().getClassName());
        // Built from the very intent the buy screen started, as the system would do.
        ConfirmExchangePaymentActivity confirm = Robolectric.buildActivity(ConfirmExchangePaymentActivity.class, confirmIntent).setup().get();
        confirm.findViewById(R.id.buttonOk).performClick();

        Intent doneIntent = JobLogin.nextScreen(confirm);
        assertEquals(SuccessfulExchangePaymentActivity.class.getName(), doneIntent.getComponent().getClassName());
        // The success screen is built from the intent that the confirm screen started after OK.
        SuccessfulExchangePaymentActivity done = Robolectric.buildActivity(SuccessfulExchangePaymentActivity.class, doneIntent).setup().get();
        assertTrue("the success screen does not show", JobLogin.showsText(done.getWindow().getDecorView(),
                done.getString(R.string.successful_payment_title)));
    }

    @Test
    public void confirmTappedTwiceBuysOnce() throws Exception {
        // by the non-resident customer, as the other tests spend the demo customer's accounts
        LoginObjectTN login = JobLogin.logIn("currency-buy-twice-test", "nonresident", "87654321");
        // The balance before buying, read from this login's accounts.
        double before = JobLogin.balance(login, NONRESIDENT);
        CurrencyBuySellActivity exchange = Robolectric.buildActivity(CurrencyBuySellActivity.class).setup().get();
        final View root = exchange.getWindow().getDecorView();
        JobLogin.idleUntil(() -> root.findViewById(R.id.currency_spinner) != null
                && ((Spinner) root.findViewById(R.id.currency_spinner)).getCount() > 0);
        ((CoolAmountEdit) root.findViewById(R.id.amount_edit)).setText("1");
        root.findViewById(R.id.submit).performClick();

        ConfirmExchangePaymentActivity confirm = Robolectric.buildActivity(ConfirmExchangePaymentActivity.class,
                JobLogin.nextScreen(exchange)).setup().get();
        // The amount is read before confirming, in the screen's display format, so it can be
        // subtracted later.
        String paid = ((TextView) confirm.findViewById(R.id.textViewRealAmount)).getText().toString();
        // Two clicks with no idling between them stand in for a quick double tap.
        confirm.findViewById(R.id.buttonOk).performClick();
        confirm.findViewById(R.id.buttonOk).performClick();
        assertEquals(SuccessfulExchangePaymentActivity.class.getName(), JobLogin.nextScreen(confirm).getComponent().getClassName());
        // Waits until no fragment with this tag remains on the confirm screen before logging in
        // again.
        JobLogin.idleUntil(() -> confirm.getSupportFragmentManager().findFragmentByTag("CrossborderTransferFragment") == null);
        // The amount uses dot grouping and a decimal comma: "1.234,56" becomes "1234,56" and then
        // "1234.56", which is 1234.56. A second purchase would lower the balance by twice this and
        // fail within the 0.001 delta.
        assertEquals(before - Double.parseDouble(paid.replace(".", "").replace(",", ".")),
                JobLogin.balance(JobLogin.logIn("currency-buy-twice-test", "nonresident", "87654321"), NONRESIDENT), 0.001);
    }
}
