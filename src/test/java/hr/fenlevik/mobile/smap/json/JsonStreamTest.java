/*
 * Exercises JsonStreamWriter and JsonStreamReader. A written object with a nested object, a string
 * list, a Calendar and a Boolean is read back key by key in the order it was written. A
 * 5000-character string read with a Context comes back as a cache key, which a writer given a
 * Context expands again. The remaining tests feed malformed input and expect RpcStreamException
 * from the named call.
 */
package hr.fenlevik.mobile.smap.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import hr.fenlevik.mobile.smap.error.RpcStreamException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonStreamTest {

    /**
     * A reader without a Context, over the string's bytes in the platform charset.
     */
    private static JsonStreamReader reader(String json) {
        return new JsonStreamReader(new ByteArrayInputStream(json.getBytes()));
    }

    @Test
    public void transferObjectWithNestedObjectListAndDateRoundTrips() throws Exception {
        CurrencyTN amount = new CurrencyTN("EUR", 125.5);
        Calendar valueDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+0100"));
        valueDate.setTimeInMillis(1765796400123L);
        // The second note holds double quotes, so the list round-trips only if the writer escapes
        // them and the reader undoes it.
        ArrayList<String> notes = new ArrayList<>(Arrays.asList("rent", "say \"hi\""));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JsonStreamWriter writer = new JsonStreamWriter(out);
        writer.beginObject();
        writer.writeKey("id");
        writer.writeValue("PO-1");
        writer.writeKey("currency");
        writer.beginObject();
        writer.writeKey("code");
        writer.writeValue(amount.getCode());
        writer.writeKey("amount");
        writer.writeValue(amount.getAmount());
        writer.endObject();
        writer.writeKey("notes");
        writer.writeValue(notes);
        writer.writeKey("value-date");
        writer.writeValue(valueDate);
        writer.writeKey("debit");
        writer.writeValue(Boolean.TRUE);
        writer.endObject();
        writer.close();

        JsonStreamReader in = reader(out.toString());
        in.beginObject();
        // Keys are read in the order they were written; readKey throws when the next key differs.
        in.readKey("id");
        assertEquals("PO-1", in.readStringValue());
        // isNextKey only peeks, so readKey still has to consume the key afterwards.
        assertTrue(in.isNextKey("currency"));
        in.readKey("currency");
        in.beginObject();
        in.readKey("code");
        String code = in.readStringValue();
        in.readKey("amount");
        CurrencyTN readAmount = new CurrencyTN(code, (Double) in.readValue(Double.class));
        // Called where the nested currency object ends, before the outer notes key.
        in.skipValue();
        in.readKey("notes");
        assertEquals(notes, in.readArray(String.class));
        in.readKey("value-date");
        Calendar readDate = (Calendar) in.readValue(Calendar.class);
        in.readKey("debit");
        assertEquals(Boolean.TRUE, in.readValue(Boolean.class));
        assertTrue(in.isObjectEnd());

        // CurrencyTN values are compared by their toString text and the date by millis only, so
        // the zone it is read back in does not matter.
        assertEquals(amount.toString(), readAmount.toString());
        assertEquals(valueDate.getTimeInMillis(), readDate.getTimeInMillis());
    }

    @Test
    public void longStringReadIntoTheCacheIsWrittenBackWhole() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        char[] chars = new char[5000];
        Arrays.fill(chars, 'A');
        String document = new String(chars);

        // Unlike reader(), this reader gets a Context; the string is wrapped in an array so
        // beginArray sets the reader on it.
        JsonStreamReader in = new JsonStreamReader(context, new ByteArrayInputStream(("[\"" + document + "\"]").getBytes()));
        in.beginArray();
        String value = (String) in.readValue(String.class);
        // The value comes back as a cache key, not as the text itself.
        assertTrue(JsonStreamReader.isCacheKey(value));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A writer given the same Context turns the key back into the full quoted string.
        JsonStreamWriter writer = new JsonStreamWriter(context, out);
        writer.writeValue(value);
        assertEquals("\"" + document + "\"", out.toString());
    }

    @Test
    public void escapedAndLongNonAsciiTextIsReadWhole() throws Exception {
        char[] word = new char[600];
        Arrays.fill(word, '\u017e');  // 600 x "ž" is one run of 1200 UTF-8 bytes
        // The first string uses a Unicode escape; the second is one long run of two-byte
        // characters.
        JsonStreamReader in = reader("[\"Caf\\u00e9\", \"" + new String(word) + "\"]");
        in.beginArray();
        assertEquals("Caf\u00e9", in.readValue(String.class));
        assertEquals(new String(word), in.readValue(String.class));
    }

    @Test
    public void keyWithoutColonIsRejected() {
        // There is no colon between the key and its value.
        JsonStreamReader in = reader("{\"id\" \"PO-1\"}");
        in.beginObject();
        assertThrows(RpcStreamException.class, () -> in.readKey("id"));
    }

    @Test
    public void unexpectedKeyIsRejected() {
        JsonStreamReader in = reader("{\"name\":\"PO-1\"}");
        in.beginObject();
        // A key that does not match gives false from isNextKey but throws from readKey.
        assertFalse(in.isNextKey("id"));
        assertThrows(RpcStreamException.class, () -> in.readKey("id"));
    }

    @Test
    public void unterminatedStringIsRejected() {
        JsonStreamReader in = reader("{\"id\":\"PO-1");
        in.beginObject();
        in.readKey("id");
        // The string has no closing quote before the input ends.
        assertThrows(RpcStreamException.class, in::readStringValue);
    }

    @Test
    public void valueWithoutDelimiterIsRejected() {
        JsonStreamReader in = reader("[1 2]");
        in.beginArray();
        // There is no comma between the two values; the first readValue already throws, so the
        // delimiter after a value is checked while it is read.
        assertThrows(RpcStreamException.class, () -> in.readValue(Integer.class));
    }

    @Test
    public void unquotedDateIsRejected() {
        // The date is given without quotes, and the Calendar read rejects it.
        JsonStreamReader in = reader("{\"value-date\":15-12-2026 10:00:00.000 +0100}");
        in.beginObject();
        in.readKey("value-date");
        assertThrows(RpcStreamException.class, () -> in.readValue(Calendar.class));
    }

    @Test
    public void missingObjectStartIsRejected() {
        // The input opens with an array, so beginObject throws.
        assertThrows(RpcStreamException.class, () -> reader("[]").beginObject());
    }
}
