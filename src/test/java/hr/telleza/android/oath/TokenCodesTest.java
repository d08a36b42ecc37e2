package hr.telleza.android.oath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenFixture;

import org.junit.Test;

/**
 * The codes the mToken screens show: one-time password (OTPActivity, getActivePin), response to a
 * challenge (CRActivity, findPin) and MAC of the entered data (MACActivity, createPin), each from
 * its own slot.
 */
public class TokenCodesTest {

    @Test
    public void tokenGivesOtpResponseAndMacFromItsSlots() throws Exception {
        Token token = TokenFixture.newToken();

        assertEquals("755224", token.getActivePin().toString());
        assertEquals("287082", token.getActivePin().toString());
        assertEquals(TokenFixture.ocra(TokenFixture.CR_SECRET, "12345678"), token.findPin("12345678").toString());
        assertEquals(TokenFixture.ocra(TokenFixture.MAC_SECRET, "87654321"), token.createPin("87654321").toString());
        assertEquals(8, token.getBlockSize());
    }

    @Test
    public void nonNumericChallengeIsRefused() throws Exception {
        Token token = TokenFixture.newToken();
        try {
            token.findPin("12AB5678");
            fail("challenge accepted");
        } catch (RuntimeException expected) {
            assertEquals("Invalid challenge format (numeric expected)", expected.getMessage());
        }
    }
}
