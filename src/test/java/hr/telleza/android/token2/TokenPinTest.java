package hr.telleza.android.token2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import hr.telleza.android.security.PinAction;
import hr.telleza.android.security.PinCallback;
import hr.telleza.android.utils.ByteSerializable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rs.brarilor.TelenorApp;

/**
 * The token's secrets are sealed under a key derived from the PIN and open again only with that
 * PIN: a wrong PIN yields codes the bank refuses. The PIN goes through TelenorApp.run, the chain
 * the app hands to its token.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenPinTest {

    @Test
    public void sealedTokenGivesTheRightCodeOnlyWithItsPin() throws Exception {
        Token token = TokenFixture.newToken();
        PinCallback app = (TelenorApp) RuntimeEnvironment.getApplication();

        TokenFixture.lock(token, "1234", app);
        TokenFixture.unlock(token, "1234", app);
        assertEquals("755224", token.getActivePin().toString());

        TokenFixture.lock(token, "1234", app);
        TokenFixture.unlock(token, "9999", app);
        assertNotEquals("287082", token.getActivePin().toString());
    }

    @Test
    public void pinIsNotDerivedOnTheMainThread() {
        PinCallback app = (TelenorApp) RuntimeEnvironment.getApplication();
        assertNull(app.run(PinAction.LOCK, ByteSerializable.fromString("1234"), "mToken", 16));
    }
}
