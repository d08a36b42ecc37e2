/*
 * Runs activation and login against a server, using a test Application that plays the app's roles
 * for the token code: key-value store, HTTP connections, PIN derivation and current token.
 * Activation runs through the token activation loader off the main thread, and its result id is
 * kept as the token's name. The stored token is then opened with a PIN, and a login through the
 * service client uses it. The device's token field is the state shared between steps: each open
 * replaces it, so each login uses the token opened last.
 */
package hr.telleza.android.token.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import hr.fenlevik.mobile.smap.error.ConnectionFactory;
import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClient;
import hr.fenlevik.mobile.smap.transport.http.HttpStreamProxy;
import hr.telleza.android.R;
import hr.telleza.android.auth.protocol.TokenAuthProtocolHandler;
import hr.telleza.android.security.PinAction;
import hr.telleza.android.security.PinCallback;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.ClientProvider;
import hr.telleza.android.stub.ClientTask;
import hr.telleza.android.stub.KeyValueStore;
import hr.telleza.android.token.TokenChannel;
import hr.telleza.android.token.TokenResult;
import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenFixture;
import hr.telleza.android.token2.TokenReaderImpl;
import hr.telleza.android.token2.TokenSession;
import hr.telleza.android.tokenclient.TokenJsonClient;
import hr.telleza.android.tokenstore.FileTokenStore;
import hr.telleza.android.utils.ByteSerializable;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * mToken activation through the app's token code against the bank stand-in
 * (stubs/bank/bank_server.py), then a login with the token's OTP as TokenAuthProtocolHandler sends
 * it; a token opened with the wrong PIN gives an OTP the bank refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TokenActivationTest.Device.class)
public class TokenActivationTest {

    /** The stand-in customer's mToken activation code. */
    private static final String ACTIVATION_CODE = "2468135712345678";

    /** What TelenorApp is to the token code: client provider, PIN callback, token session. */
    public static final class Device extends Application
            implements ClientProvider, ConnectionFactory, PinCallback, TokenSession {
        /**
         * One callback instance for the whole test, so the derivation method recorded when
         * activation seals the token is the one used when open unlocks it.
         */
        final TokenFixture.AppPinCallback pins = new TokenFixture.AppPinCallback(this);
        Token token;
        String downloadId;

        /**
         * Builds the token JSON client from the app's resource strings and hands it the device
         * twice for its other roles; the loader class and task name are ignored.
         */
        @Override
        public KeyValueStore openStore(Class<?> type, String taskName) {
            // TelenorApp.openStore's token channel
            return new TokenJsonClient(getString(R.string.service_url), getString(R.string.service_path),
                    getString(R.string.domain), getString(R.string.tokenId), getString(R.string.tokenPublicKey),
                    "1000000", this, this);
        }

        @Override
        public ClientTask openRunner(String taskName) {
            return null;
        }

        /**
         * Every connection is an HttpStreamProxy to the given URL; headers and task name are
         * ignored, so login may pass null headers.
         */
        @Override
        public RpcConnection create(Context context, String url, List headers, String taskName) {
            return new HttpStreamProxy(this, url);
        }

        @Override
        public byte[] run(PinAction action, ByteSerializable pin, String salt, int size) {
            return pins.run(action, pin, salt, size);
        }

        @Override
        public Token getToken() {
            return token;
        }

        @Override
        public void clear() {
        }

        /**
         * The name is the activation's download id, so it stays null until the test sets it after
         * the loader returns.
         */
        @Override
        public String getName() {
            return downloadId;
        }

        /** The stored token opened with a PIN, as PinEntryFragment does. */
        Token open(final String pin) throws Exception {
            return TokenFixture.offMainThread(new Callable<Token>() {
                @Override
                public Token call() throws Exception {
                    // Reads slot 0 from file storage, the same index passed to the activation
                    // loader.
                    Token stored = new FileTokenStore(Device.this).loadToken(0, new TokenReaderImpl());
                    // Unlocking with a wrong PIN still returns a token, as the second login relies
                    // on, but its codes come from wrongly opened secrets.
                    stored.unlock(ByteSerializable.fromString(pin), Device.this);
                    return stored;
                }
            });
        }

        /** smap_loginTN through the app's client, the token protocol handler making the session. */
        String login() {
            // Endpoint is the service URL, then the service path, then the fixed method path.
            String url = getString(R.string.service_url) + getString(R.string.service_path) + "Telenor/smap_loginTN";
            // The token protocol handler is built on this device, whose getToken returns the token
            // field, so the login uses the token opened last.
            TelenorServiceClient client = new TelenorServiceClient(this, create(this, url, null, "smap_loginTN"),
                    new TokenAuthProtocolHandler(this));
            return client.fetchLoginObject().getProfile().getPartyId();
        }
    }

    @Test
    public void activatedTokenLogsInWithItsOtpAndAWrongPinIsRefused() throws Exception {
        final Device device = (Device) RuntimeEnvironment.getApplication();
        // Activation runs on a worker because PIN derivation refuses the main thread;
        // loadInBackground is called directly, so the result is complete when get returns.
        TokenResult result = TokenFixture.offMainThread(new Callable<TokenResult>() {
            @Override
            public TokenResult call() {
                return (TokenResult) new TokenAuthLoader(device, device, 0, ACTIVATION_CODE,
                        ByteSerializable.fromString("1234")).loadInBackground();
            }
        });
        // A null error means activation succeeded; its id becomes the token's name for later
        // calls.
        assertNull(result.getError());
        device.downloadId = result.getId();

        device.token = device.open("1234");
        // A token opened with the right PIN gives a code the server accepts, and login returns the
        // profile's party id.
        assertEquals("1001001", device.login());

        // The same stored token opened with another PIN replaces the device's token, so the next
        // login sends a code from wrongly opened secrets.
        device.token = device.open("9999");
        try {
            device.login();
            fail("an OTP of a token opened with the wrong PIN was accepted");
        } catch (Exception e) {
            // the clients throw the bank's error object undeclared
            assertTrue(e.toString(), e instanceof ClientException);
            // The refusal must carry error code 1001, read through getErrorCode as an Integer.
            assertEquals(1001, ((ClientException) e).getErrorCode().intValue());
        }
    }
}
