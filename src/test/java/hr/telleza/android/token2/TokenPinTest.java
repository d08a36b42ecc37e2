package hr.telleza.android.token2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import hr.telleza.android.security.PinAction;
import hr.telleza.android.utils.ByteSerializable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The token's secrets are sealed under a key derived from the PIN and open again only with that
 * PIN: a wrong PIN yields codes the bank refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenPinTest {

    @Test
    public void sealedTokenGivesTheRightCodeOnlyWithItsPin() throws Exception {
        Token token = TokenFixture.newToken();
        TokenFixture.AppPinCallback app = new TokenFixture.AppPinCallback(RuntimeEnvironment.getApplication());

        TokenFixture.lock(token, "1234", app);
        // No Android key store here: the chain falls back to the context seed (method 4).
        assertEquals(4, app.sealedWith);
        TokenFixture.unlock(token, "1234", app);
        assertEquals("755224", token.getActivePin().toString());

        TokenFixture.lock(token, "1234", app);
        TokenFixture.unlock(token, "9999", app);
        assertNotEquals("287082", token.getActivePin().toString());
    }

    @Test
    public void pinIsNotDerivedOnTheMainThread() {
        TokenFixture.AppPinCallback app = new TokenFixture.AppPinCallback(RuntimeEnvironment.getApplication());
        assertNull(app.run(PinAction.LOCK, ByteSerializable.fromString("1234"), "mToken", 16));
    }
}
