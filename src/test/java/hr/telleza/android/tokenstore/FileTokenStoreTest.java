/*
 * Walks the store through the calls an activation and two logins make, using a locked fixture
 * token and the app's own PIN callback. It then deletes the token and expects loading to fail.
 * Each load goes through TokenReaderImpl and an unlock. That lets the test check that the counter
 * saved after a code carries over to the next load and that the fixed file holds no clear secret.
 */
package hr.telleza.android.tokenstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;

import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenFixture;
import hr.telleza.android.token2.TokenReaderImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rs.brarilor.TelenorApp;

/**
 * The sealed token is kept in two private files (fixed part, volatile counters), read back, and
 * removed.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTokenStoreTest {

    @Test
    public void savesLoadsAndDeletesTheSealedToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TelenorApp app = (TelenorApp) context;
        FileTokenStore store = new FileTokenStore(context);

        // As at activation (Check2Handle): seal, save both parts.
        Token token = TokenFixture.newToken();
        TokenFixture.lock(token, "1234", app);
        store.saveToken(token, 0, true);
        store.saveToken(token, 0, false);
        // The index 0 ends the file name; the fixed part is read raw to scan for the secret.
        byte[] fixed = Files.readAllBytes(new File(context.getFilesDir(), "mTokenFixed0").toPath());
        // ISO-8859-1 maps each byte to one character, so the ASCII secret would show up as a
        // substring if it were stored unsealed.
        assertFalse("secret stored in clear", new String(fixed, "ISO-8859-1").contains("12345678901234567890"));

        // As at login: load, open, read a code; the used counter is saved (TelenorApp.clear).
        Token loaded = store.loadToken(0, new TokenReaderImpl());
        TokenFixture.unlock(loaded, "1234", app);
        // The counter-0 code; reading it advances the counter, and saving only the volatile part
        // keeps that change.
        assertEquals("755224", loaded.getActivePin().toString());
        store.saveToken(loaded, 0, false);

        Token again = store.loadToken(0, new TokenReaderImpl());
        TokenFixture.unlock(again, "1234", app);
        // The reload gives the counter-1 code, which shows the saved counter was read back.
        assertEquals("287082", again.getActivePin().toString());

        store.deleteToken(0);
        // After deletion, loading must throw FileNotFoundException; a returned token fails the
        // test.
        try {
            store.loadToken(0, new TokenReaderImpl());
            fail("token still stored");
        } catch (FileNotFoundException expected) {
        }
    }
}
