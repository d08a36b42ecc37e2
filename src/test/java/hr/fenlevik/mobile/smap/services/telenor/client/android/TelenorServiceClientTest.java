/*
 * Exercises the account service client against the server, and also serves as the shared fixture:
 * the other client tests import connection and errorCode statically and call loggedIn for a
 * session. Most tests start from loggedIn, which activates and then logs in on one client object.
 * That object then makes the account, payment and template calls. Refused operations are checked
 * by the numeric code of the ClientException they throw.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentTemplateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionListResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionTN;
import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.transport.http.HttpStreamProxy;
import hr.telleza.android.auth.protocol.AuthProtocolHandler;
import hr.telleza.android.auth.protocol.ResultCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.KeyValueStore;
import hr.telleza.android.stub.TaskResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import hr.telleza.android.R;

/**
 * Runs against the bank stand-in (stubs/bank/bank_server.py), which .ci/run starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelenorServiceClientTest {

    /**
     * The debtor account that every payment here draws from, and whose balance and transactions
     * are read back.
     */
    private static final String CURRENT = "160000000000000101";

    /** The URL as TelenorApp / TokenJsonClient build it. */
    public static RpcConnection connection(String path) {
        Context context = RuntimeEnvironment.getApplication();
        // The service URL resource, the service path resource and the caller's path are joined as
        // plain strings with no separator added.
        return new HttpStreamProxy(context, context.getString(R.string.service_url) + context.getString(R.string.service_path) + path);
    }

    /** Built as TelenorApp.openStore builds it. */
    public static TelenorServiceClient client(String task, AuthProtocolHandler listener) {
        // task picks the endpoint under a fixed path prefix. The returned client is then also used
        // for other calls, such as fetchAccount and createPaymentOrder after loggedIn.
        return new TelenorServiceClient(RuntimeEnvironment.getApplication(), connection("Telenor/" + task), listener);
    }

    /** Activates the device with a PIN, then logs in; the client keeps the session header. */
    public static TelenorServiceClient loggedIn() {
        TelenorServiceClient client = client("authenticateUsernamePasswordTN", null);
        // Activation with PIN 1234 must come before login. wrongPinIsRefused shows that after this
        // step any other password, such as 9999, is refused with code 1478.
        client.authenticateUser("demouser", "12345678", "1234", "1", "test-device");
        client.authenticateWithPassword("demouser", "1234");
        return client;
    }

    private static double balance(AccountTN account) {
        // Takes the amount of the first balance entry of the account; any further entries are
        // ignored.
        return ((BalanceTN) account.getBalances().getBalances().get(0)).getCurrency().getAmount();
    }

    /** A domestic payment as PaymentRequest sends it (creditor account, debtor account, description). */
    private static String pay(TelenorServiceClient client, String to, double amount) {
        CurrencyTN money = new CurrencyTN();
        money.setCode("RSD");
        money.setAmount(amount);
        // Only the creditor account, debtor account, description, the code "289" and the money are
        // set; every other argument is null or false. The returned string is the transfer
        // identifier that is later matched against the newest transaction.
        return client.createPaymentOrder(null, null, null, to, CURRENT, "Grocery", "289", null, null, null, null,
                money, null, null, null, null, false, null, null, null, false, null, null, null);
    }

    public static int errorCode(Exception e) {
        // A non-ClientException fails with a message naming it, instead of surfacing as a
        // ClassCastException from the cast below.
        assertTrue("expected ClientException, got " + e, e instanceof ClientException);
        return ((ClientException) e).getErrorCode();
    }

    @Test
    public void paymentChangesBalanceReadAfterwards() {
        TelenorServiceClient client = loggedIn();
        // The balance is read before paying rather than assumed, since other tests in this class
        // also pay from this account.
        double before = balance(client.fetchAccount(CURRENT));

        String transferId = pay(client, "160000000000005555", 1500);

        // A fresh read must show the debit. For a starting balance of 10000.0, the expected value
        // is 8500.0, compared within 0.001 because amounts are doubles.
        assertEquals(before - 1500, balance(client.fetchAccount(CURRENT)), 0.001);
        // Every argument is null except the account, 10 and 1. Item 0 is then taken as the payment
        // just made, so the check relies on the newest transaction coming first.
        TransactionListResponseTN list = client.fetchTransactionsSummary(CURRENT, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 10, 1, null, null, null);
        TransactionTN last = (TransactionTN) list.getTransactions().getItems().get(0);
        assertEquals(transferId, last.getTransactionIdentification());
        assertEquals(1500.0, last.getAmount().getAmount(), 0.001);
    }

    @Test
    public void paymentOverBalanceIsRefused() {
        TelenorServiceClient client = loggedIn();
        try {
            // An amount of 1.0e9 is chosen to exceed the account's balance. The refusal must
            // arrive as a ClientException with code 1003.
            pay(client, "160000000000005555", 1.0e9);
            fail();
        } catch (Exception e) {
            assertEquals(1003, errorCode(e));
        }
    }

    @Test
    public void wrongPinIsRefused() {
        TelenorServiceClient client = client("authenticateUsernamePasswordTN", null);
        client.authenticateUser("demouser", "12345678", "1234", "1", "test-device");
        try {
            // Same activation as loggedIn with PIN 1234, then a login with 9999. The mismatch must
            // give code 1478.
            client.authenticateWithPassword("demouser", "9999");
            fail();
        } catch (Exception e) {
            assertEquals(1478, errorCode(e));
        }
    }

    @Test
    public void savedTemplateIsListed() {
        TelenorServiceClient client = loggedIn();
        CurrencyTN amount = new CurrencyTN();
        amount.setCode("RSD");
        amount.setAmount(2500.0);
        // as PaymentOrderLoader sends it: request id, template name, creditor, debtor, creditor account, debtor account, ...
        client.submitCreditTransfer("1", "Rent", null, null, "160000000000007777", CURRENT, "Rent", "289", null,
                null, null, null, null, amount, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null);

        // as PaymentTemplatesQueryCall sends it: name filter, ..., page size, page number
        ResultHolderTN templates = client.fetchArrangementResults("Re", null, null, null, null, null, 50, 1, null, null);
        // Collects the names of all returned items so that a failure message lists what came back.
        // Each item must be a PaymentTemplateTN, or the cast throws.
        List names = new ArrayList();
        for (Object item : templates.getItems()) {
            names.add(((PaymentTemplateTN) item).getName());
        }
        assertTrue(names.toString(), names.contains("Rent"));
    }

    @Test
    public void expiredSessionResetsTheSession() {
        final List<String> resets = new ArrayList<String>();
        // No login is done on this client. Its handler's processChallenge writes "expired" as the
        // sessionID, and resetSession records each method it is called with. validate rejects
        // every result, and the other handler methods do nothing.
        TelenorServiceClient client = client("getAccountDetailsTN", new AuthProtocolHandler() {
            public void processChallenge(KeyValueStore state, String challenge) {
                state.putValue("sessionID", "expired");
            }

            public void computeMac(KeyValueStore state, String data) {
            }

            public void resetSession(KeyValueStore s, String method) {
                resets.add(method);
            }

            public void startTask(KeyValueStore store, String token) {
            }

            public void failTask(KeyValueStore store, String token, Exception e) {
            }

            public boolean validate(TaskResult result) {
                return false;
            }
        });
        try {
            client.fetchAccount(CURRENT);
            fail();
        } catch (Exception e) {
            // The unusable session must surface as code 100102, the same code the other client
            // tests get with no session at all.
            assertEquals(ResultCodes.CODE_100102.intValue(), errorCode(e));
        }
        // Exactly one reset is expected for the single failed call, and the method name passed to
        // it must not be null.
        assertEquals(1, resets.size());
        assertNotNull(resets.get(0));
    }
}
