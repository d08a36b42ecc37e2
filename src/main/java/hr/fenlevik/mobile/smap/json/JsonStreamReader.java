/*
 * Pull-style JSON reader over a byte stream: the caller walks the document itself with
 * beginObject, readKey or readKeyName, readValue, beginArray, isArrayEnd and endArray, in the
 * order the text is laid out. Every byte comes through readByte, which serves pushed-back bytes
 * first and then 16 KB chunks of the input, so the peeking methods (isNextKey, isNextNull,
 * isArrayEnd, isObjectEnd) can return what they read. Value readers consume the value and a
 * following ',', but push a ']' or '}' back so that the closing or peeking methods find it. Errors
 * surface as RpcStreamException, in several public methods thrown unchecked through rethrow. Two
 * static helpers test and strip a cache-key prefix on strings.
 */
package hr.fenlevik.mobile.smap.json;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import hr.telleza.android.AppConstants;
import hr.fenlevik.mobile.smap.error.RpcStreamException;
import hr.fenlevik.mobile.smap.http.header.Header;

/**
 * An instance is stateful and bound to one stream: the pushback stack, the read buffer and the
 * multi-byte buffer carry over from call to call, so each call starts exactly where the previous
 * one stopped.
 */
public final class JsonStreamReader {
    /**
     * A leading NUL character, the package name from AppConstants and a literal suffix; isCacheKey
     * tests for this prefix and toCacheFile strips it.
     */
    static final String CACHE_PREFIX = "\0" + AppConstants.PACKAGE_NAME + "stringcache_";
    /**
     * Pattern used for Calendar values; Locale.US keeps parsing independent of the device locale,
     * and readValue changes its time zone before every parse, so the zone from the last date stays
     * set on this instance.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
    /**
     * Source of all new bytes; close sets it to null, after which a read that needs fresh input
     * fails inside readByte and comes out as RpcStreamException.
     */
    private InputStream input;
    /**
     * Passed to every CachingStringBuilder that readString creates; the constructor shown sets it
     * to true.
     */
    private boolean strictMode = true;
    /**
     * Collects a run of bytes with the high bit set inside a string until an ASCII byte ends the
     * run; it is kept across calls, cleared after each flush, and only ever grows.
     */
    private ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
    private Header textBuffer;
    /**
     * Null when built through the InputStream-only constructor; it is only handed on to
     * CachingStringBuilder.
     */
    private Context context;
    /**
     * Stack of bytes returned to the stream, filled from the top index downward; readByte drains
     * it before taking any new input.
     */
    private byte[] pushbackBuffer;
    /**
     * Index of the next byte readByte takes from pushbackBuffer: 1024 means empty, 0 means full,
     * pushBack lowers it and each read from the stack raises it.
     */
    private int pushbackPos;
    private byte[] readBuffer;
    /**
     * Next index to take from readBuffer; once it reaches readLimit the next readByte reads a new
     * chunk.
     */
    private int readPos;
    /**
     * Count of valid bytes from the last input read, or -1 once the input reported end of stream.
     */
    private int readLimit;

    // Debug info
    private long startTime = -1;
    /**
     * Bytes taken from input, counted only in debug builds and reported in kB by close.
     */
    private long bytesRead = 0;
    /**
     * Created only when AppConstants.DEBUG is set; holds the raw input bytes as chars and is
     * flushed to the log every 4096 characters and at close.
     */
    private StringBuilder debugLog ;

    /**
     * Nothing is read here; the stream is consumed lazily by the reading methods.
     */
    public JsonStreamReader(Context context, InputStream input) {
        this(context, input, null);
    }

    private JsonStreamReader(final Context context, final InputStream input, final Header header) {
        this(context,input,null,true);
    }

    private JsonStreamReader(final Context context,
                     final InputStream input,
                     final Header header,
                     final boolean strictMode){

       this.input = input;
        textBuffer = null;
        this.context = context;

        this.strictMode = true;
        // 1024 is the stack's capacity and marks it empty, so the first readByte goes straight to
        // the input.
        pushbackPos = 1024;
        // At most 1024 bytes can be pushed back at once, which also bounds how long a key
        // isNextKey can restore.
        pushbackBuffer = new byte[1024];
        readBuffer = new byte[16384];
        // Both start at -1 so readPos >= readLimit holds and the first readByte fills readBuffer.
        readPos = -1;
        readLimit = -1;

       // The timer and byte log exist only in debug builds; readByte and close touch them only
       // under the same flag.
       if(AppConstants.DEBUG) {
           debugLog = new StringBuilder(1024*8);
           startTime = System.currentTimeMillis();
       }
   }

    /**
     * Without a context, every CachingStringBuilder receives null for it.
     */
    public JsonStreamReader(final InputStream input) {
        this(null, input, null);
    }

    //region pusback

    private void pushBack(final byte b) throws RpcStreamException{
        // The byte goes one slot below the current top, so the next readByte returns it before
        // anything pushed earlier.
        int pushbackPos = this.pushbackPos;
        // At 0 the stack is full; throwing here leaves pushbackPos and the stack unchanged.
        if (pushbackPos <= 0) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "No more space in pushback buffer.");
            }
            throw new RpcStreamException("No more space in pushback buffer.");
        }
         --pushbackPos;
        this.pushbackPos = pushbackPos;
        this.pushbackBuffer[pushbackPos] = b;
    }

    /**
     * Pushes a run of bytes so later reads return them in their original order, by copying the
     * array as one block just below the current top. For "null" on an empty stack the bytes land
     * in slots 1020 to 1023, pushbackPos becomes 1020, and readByte then yields n, u, l, l.
     */
    private void pushBack(final byte[] b) throws RpcStreamException{
        try{
            // The whole run must fit; a partial push never happens.
            if (this.pushbackPos - b.length < 0) {
                if(AppConstants.DEBUG){
                    Log.e("JSONStreamReader", "No more space in pushback buffer.");
                }
                throw new RpcStreamException("No more space in pushback buffer.");
            }
            System.arraycopy(b, 0, this.pushbackBuffer, this.pushbackPos - b.length, b.length);
            this.pushbackPos -= b.length;
        }catch(final Exception e) {
            // Every failure in the block, including the full-stack RpcStreamException thrown just
            // above, is wrapped again in a new RpcStreamException.
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Error while pushing back bytes to stream", e);
            }
            throw new RpcStreamException("Error while pushing back bytes to stream",e);
        }
    }

    //endregion

	//region cache
    public static boolean isCacheKey(final String s) {
        // A null string is not a cache key.
        return s != null && s.startsWith(JsonStreamReader.CACHE_PREFIX);
    }

    /**
     * The prefix is not compared here, only its length is cut off; isCacheKey does the comparison.
     * A string shorter than the prefix makes substring throw StringIndexOutOfBoundsException, and
     * null gives null.
     */
    public static File toCacheFile(final String s) {
        if (s != null) {
            return new File(s.substring(JsonStreamReader.CACHE_PREFIX.length()));
        }
        return null;
    }
    //endregion

	//region keySource methods

    private Byte skipWhitespace() throws RpcStreamException {
        // Returns the first byte whose signed value is above 32, or null at end of stream; every
        // byte up to 32, which includes space, tab, CR and LF, is dropped. Peeking callers push
        // the returned byte back themselves.
        Byte b = 0;
        do {
            b = this.readByte();
        }
        while (b != null && b <= 32);
        return b;
    }

    /**
     * Returns a boxed byte so null can signal end of stream; input bytes 128 to 255 arrive as
     * negative values, which readString uses to recognise multi-byte UTF-8.
     */
    private Byte readByte() throws RpcStreamException {
        try{
            byte read;
            // Below 1024 the stack holds at least one byte, and those bytes always come before new
            // input.
            if (this.pushbackPos < 1024) {
                read = this.pushbackBuffer[this.pushbackPos];
                ++this.pushbackPos;
            }
            else {
                if (this.readPos >= this.readLimit) {
                    // A -1 result is kept in readLimit, so each later call asks the input again
                    // and returns null again while it stays at its end.
                    if ((this.readLimit = this.input.read(this.readBuffer)) == -1) {
                        return null;
                    }
                    this.readPos = 0;
                    if(AppConstants.DEBUG) {
                        bytesRead += this.readLimit;
                    }
                }
                // The byte at readPos is used and readPos then moves past it.
                read = this.readBuffer[this.readPos++];

                if(AppConstants.DEBUG) {
                    debugLog.append((char) read);
                    // Flushing in 4096-character pieces keeps each log entry bounded.
                    if(debugLog.length()>= 1024*4) {
                        Log.d("JSONStreamReader", "read\n" + debugLog.toString());
                        debugLog.delete(0, debugLog.length());
                    }
                }
            }
            return read;
        }catch(final Exception e) {
            // Input failures, IOException included, are wrapped so callers only ever see
            // RpcStreamException from here.
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Error while reading byte from stream", e);
            }
            throw new RpcStreamException("Error while reading byte from stream",e);
        }
    }

    /**
     * Reads one quoted string, decoding escapes and UTF-8, and leaves the stream just after the
     * closing quote; the byte after it is not checked here. The method declares no exception, so
     * RpcStreamException escapes unchecked through rethrow.
     */
    private String readString() {
        try {
            Byte b = this.skipWhitespace();
            // 34 is the double quote; any other byte, or end of stream, leads to the error below.
            if (b != null  && b == 34) {
                // A new builder for every string; 2048 is its initial size argument.
                final CachingStringBuilder cachingStringBuilder = new CachingStringBuilder(this.context, 2048, this.strictMode);
                String escaped = null;
            // Each pass through this labelled loop starts in state 1; a finished escape jumps back
            // here, which resets the state.
            nextChar:
            while (true) {
                // 1 = plain characters, 2 = after a backslash, 3 = closing quote read
                int state = 1;
                // A continue inside the switch returns to this loop with the state kept.
                while (state != 3) {
                    b = this.readByte();
                    // A string cut off by end of stream fails instead of returning partial text.
                    if (b == null) {
                        if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while reading JSON string value.");
                        throw new RpcStreamException("Error while reading JSON string value.");
                    }
                    switch (state) {
                        default: {
                            continue;
                        }
                        // The byte after a backslash selects the escape: 92, 34 and 47 give a
                        // backslash, a quote and a slash, and the JSON letters b, f, n, r and t
                        // give their control characters.
                        case 2: {
                            if (b == 92) {
                                escaped = "\\";
                            }
                            else if (b == 34) {
                                escaped = "\"";
                            }
                            else if (b == 47) {
                                escaped = "/";
                            }
                            else if (b == 98) {
                                escaped = "\b";
                            }
                            else if (b == 102) {
                                escaped = "\f";
                            }
                            else if (b == 110) {
                                escaped = "\n";
                            }
                            else if (b == 114) {
                                escaped = "\r";
                            }
                            else if (b == 116) {
                                escaped = "\t";
                            }
                            else {
                                if (b != 117) {
                                    continue;
                                }
                                int code = 0;
                                for (int i = 0; i < 4; ++i) {
                                    b = this.readByte();
                                    if (b == null) {
                                        if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while reading hex value within string constant.");
                                        throw new RpcStreamException("Error while reading hex value within string constant.");
                                    }
                                    code = code * 16 + Character.digit((char)(byte)b, 16);
                                }
                                cachingStringBuilder.append(String.valueOf((char)code));
                                continue nextChar;
                            }
                            cachingStringBuilder.append(escaped);
                            continue nextChar;
                        }
                        case 1: {
                            // A negative byte has its high bit set and belongs to a multi-byte
                            // UTF-8 sequence. Such bytes are collected and decoded together, so C3
                            // A9 becomes the single character é. The shared byteBuffer starts at
                            // 1024 bytes and is doubled when a longer unbroken run of them fills
                            // it.
                            if (b < 0) {
                                // Doubling keeps the bytes gathered so far: flip limits the old
                                // buffer to its filled part, put copies just those bytes, and the
                                // larger buffer's position is left after them.
                                if (!this.byteBuffer.hasRemaining()) {
                                    final ByteBuffer larger = ByteBuffer.allocate(this.byteBuffer.capacity() * 2);
                                    ((Buffer) this.byteBuffer).flip();
                                    larger.put(this.byteBuffer);
                                    this.byteBuffer = larger;
                                }
                                this.byteBuffer.put((byte)b);
                                continue;
                            }
                            // An ASCII byte ends a pending multi-byte run, and the run is decoded
                            // before that byte is handled so characters stay in order, including
                            // when the byte is the closing quote.
                            if (this.byteBuffer.position() != 0) {
                                final int position = this.byteBuffer.position();
                                // Only bytes up to position are decoded; the backing array past it
                                // can still hold bytes from earlier runs.
                                final byte[] array = new byte[position];
                                System.arraycopy(this.byteBuffer.array(), 0, array, 0, position);
                                // new String(byte[]) uses the platform default charset, which is
                                // UTF-8 on Android.
                                cachingStringBuilder.append(new String(array));
                                ((Buffer) this.byteBuffer).clear();
                            }
                            // The backslash itself is not appended; the next byte is read in state
                            // 2.
                            if (b == 92) {
                                state = 2;
                                continue;
                            }
                            if (b == 34) {
                                // The closing quote ends the inner loop and is not appended.
                                state = 3;
                            }
                            else {
                                // Every other ASCII byte, control bytes included, is appended
                                // unchanged as one char.
                                cachingStringBuilder.append((char)(byte)b);
                                continue;
                            }
                            continue;
                        }
                    }
                }
                // Reached only after the closing quote; the outer loop ends and the collected text
                // is returned.
                break;
            }
                return cachingStringBuilder.toString();
            }

            // At end of stream b is null and the message shows "null".
            if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while reading JSON string value. Expecting '\"' character but found: " + b);
            throw new RpcStreamException("Error while reading JSON string value. Expecting '\"' character but found: " + b);
        } catch(final Throwable exception) {
            // Exceptions from reads or from the builder leave unchanged.
            throw rethrow(exception);
        }
    }

    // Reads a JSON number with a state machine: 1 = after a leading zero, 3 = integer digits,
    // 4 = fraction, 5 = after the exponent mark, 6 = after the exponent sign, 7 = exponent digits.
    private String readNumber() throws RpcStreamException {
		// Returns the number's text exactly as read, without converting it; the callers do the
		// parsing.
		final StringBuilder sb = new StringBuilder();

        // The first non-whitespace byte must be '-' or a digit from 0 to 9.
        Byte b = this.skipWhitespace();
        if (b != 45 && b != 48 && (b<48 || b>57)) {
            if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while reading JSON string number. Expecting  '0' or '-', found: " + b);
            throw new RpcStreamException("Error while reading JSON string number. Expecting  '0' or '-', found: " + b);
        }

        int state;
        // A leading zero goes to state 1; '-' and the digits 1 to 9 go to state 3.
        if (b == 48) {
            state = 1;
        } else if(b == 0x30){
            state = 2;
        } else {
            state = 3;
        }

        // The first byte is kept, so a leading minus stays in the returned text.
        sb.append((char)(byte)b);
        while (true) {
            b = this.readByte();
            if (b == null) {
                if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while reading JSON number value.");
                throw new RpcStreamException("Error while reading JSON number value.");
            }

            // Any of these bytes ends the number before the state is consulted and is not part of
            // the text.
            if (b == ',' || b == ')' || b == ']' || b == '\t' || b == '\n' || b == '\r' || b == ' ' || b == '}' || b == ']'){
                break;
            }

            switch (state) {
                // State -1 marks a bad byte; the error comes with the next byte, or from the final
                // check when that next byte ends the number.
                case -1 : {
                    if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while reading JSON number value.");
                    throw new RpcStreamException("Error while reading JSON number value.");
                }

                // Exponent digits; any other byte is an error.
                case 7:
                    if(b>=48 && b <=57) {
                        sb.append((char)(byte)b);
                        state = 7;
                    } else if(b == ',' || b == ']' || b == '}') {
                        pushBack((byte) b);
                        return sb.toString();
                    } else {
                        state = -1;
                    }
                    continue;

                // A sign must be followed by a digit, so "1e+" ends in state 6 and is rejected.
                case 6:
                    if(b>=48 && b <=57) {
                        sb.append((char)(byte)b);
                        state = 7;
                    } else {
                        state = -1;
                    }
                    continue;

                // After 'e' or 'E' comes one digit or a single sign; a letter or a second mark is
                // an error.
                case 5:
                    if(b>=48 && b <=57) {
                        sb.append((char)(byte)b);
                        state = 7;
                    } else if(b == '-' || b == '+') {
                        sb.append((char)(byte)b);
                        state = 6;
                    } else {
                        state = -1;
                    }
                    continue;

                // Fraction digits; 'e' or 'E' may follow, while a second '.' is an error.
                case 4:
                    if(b>=48 && b <=57) {
                        sb.append((char)(byte)b);
                        state = 4;
                    } else if(b=='e' || b=='E') {
                        sb.append((char)(byte)b);
                        state = 5;
                    } else if(b == ',' || b == ']' || b == '}') {
                        pushBack((byte) b);
                        return sb.toString();
                    } else {
                        state = -1;
                    }
                    continue;

                // Integer digits after '-' or 1 to 9; '.' starts a fraction, 'e' or 'E' an
                // exponent.
                case 3:
                    if(b>=48 && b <=57) {
                        sb.append((char)(byte)b);
                        state = 3;
                    } else if(b=='.') {
                        sb.append((char)(byte)b);
                        state = 4;
                    } else if(b=='e' || b=='E') {
                        sb.append((char)(byte)b);
                        state = 5;
                    } else if(b == ',' || b == ']' || b == '}') {
                        pushBack((byte) b);
                        return sb.toString();
                    } else {
                        state = -1;
                    }
                    continue;

                case 2:
                    if(b>=0x31 && b <=0x39) {
                        sb.append((char)(byte)b);
                        state = 3;
                    } else {
                        state = -1;
                    }
                    continue;

                // After a leading 0 a further digit is an error, so "012" is rejected.
                case 1:
                    if(b=='.') {
                        sb.append((char)(byte)b);
                        state = 4;
                    } else if(b=='e' || b=='E') {
                        sb.append((char)(byte)b);
                        state = 5;
                    } else if(b == ',' || b == ']' || b == '}') {
                        pushBack((byte) b);
                        return sb.toString();
                    } else {
                        state = -1;
                    }
                    continue;
            }
        }

        // Only states holding a complete number pass: 1 ("0"), 3 ("-12"), 4 ("1.5", and also
        // "1."), 7 ("2e10"). Trace for "12.5e-3,": '1' gives 3, '2' stays 3, '.' gives 4, '5'
        // stays 4, 'e' gives 5, '-' gives 6, '3' gives 7, then ',' stops the loop in state 7.
        if (state != 1 &&
                state != 3 &&
                state != 4 &&
                state != 7){
            if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while reading JSON number value.");
            throw new RpcStreamException("Error while reading JSON number value.");
        }

        // A ',', ']' or '}' that ended the number goes back for the caller's delimiter check;
        // whitespace or ')' that ended it stays consumed.
        if(b=='}' || b==']' || b==','){
            pushBack((byte)b);
        }
        return sb.toString();
    }

	/**
	 * Matches the literal true or false one byte at a time after skipping whitespace and returns
	 * it as text; the byte after the literal stays unread, and any mismatch or end of stream
	 * throws.
	 */
	private String readBoolean() throws RpcStreamException {
        final Byte b = this.skipWhitespace();
        if (b == null) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 't' or 'f'.");
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 't' or 'f'.");
        }
        if (b != 116 && b != 102) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 't' or 'f'.");
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 't' or 'f'.");
        }
        // 116 is 't'; the only other first byte still possible here is 102, 'f'.
        if (b == 116) { // true
            final Byte b2 = this.readByte();
            if (b2 == null) {
                if(AppConstants.DEBUG){
                    Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'r'.");
                }

                throw new RpcStreamException("Reached end of stream source. Expecting 'r'.");
            }
            if (b2 != 114) {
                if(AppConstants.DEBUG){
                    Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'r', but recevied: " + (char)(byte)b2);
                }

                throw new RpcStreamException("Reached end of stream source. Expecting 'r', but recevied: " + (char)(byte)b2);
            }
            final Byte b3 = this.readByte();
            if (b3 == null) {
                if(AppConstants.DEBUG){
                    Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'u'.");
                }

                throw new RpcStreamException("Reached end of stream source. Expecting 'u'.");
            }
            if (b3 != 117) {
                if(AppConstants.DEBUG){
                    Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'u', but recevied: " + (char)(byte)b3);
                }

                throw new RpcStreamException("Reached end of stream source. Expecting 'u', but recevied: " + (char)(byte)b3);
            }
            final Byte b4 = this.readByte();
            if (b4 == null) {
                if(AppConstants.DEBUG){
                    Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'e'.");
                }

                throw new RpcStreamException("Reached end of stream source. Expecting 'e'.");
            }
            if (b4 != 101) {
                if(AppConstants.DEBUG){
                    Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'e', but recevied: " + (char)(byte)b4);
                }

                throw new RpcStreamException("Reached end of stream source. Expecting 'e', but recevied: " + (char)(byte)b4);
            }
            return "true";
        }

        final Byte b5 = this.readByte();
        if (b5 == null) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'a'.");
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 'a'.");
        }
        if (b5 != 97) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'a', but recevied: " + (char)(byte)b5);
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 'a', but recevied: " + (char)(byte)b5);
        }
        final Byte b6 = this.readByte();
        if (b6 == null) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l'.");
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 'l'.");
        }
        if (b6 != 108) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l', but recevied: " + (char)(byte)b6);
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 'l', but recevied: " + (char)(byte)b6);
        }
        final Byte b7 = this.readByte();
        if (b7 == null) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 's'.");
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 's'.");
        }
        if (b7 != 115) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 's', but recevied: " + (char)(byte)b7);
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 's', but recevied: " + (char)(byte)b7);
        }
        final Byte b8 = this.readByte();
        if (b8 == null) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'e'.");
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 'e'.");
        }
        if (b8 != 101) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'e', but recevied: " + (char)(byte)b8);
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 'e', but recevied: " + (char)(byte)b8);
        }

        return "false";
    }

	/**
	 * Same pattern as readBoolean for the literal null; checking the byte that follows is left to
	 * the caller.
	 */
	private String readNull() throws RpcStreamException {
        final Byte b = this.skipWhitespace();
        if (b == null) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'n'.");
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 'n'.");
        }
        if (b != 110) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'n'.");
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 'n'.");
        }
        final Byte b2 = this.readByte();
        if (b2 == null) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'u'.");
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 'u'.");
        }
        if (b2 != 117) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'u', but recevied: " + (char)(byte)b2);
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 'u', but recevied: " + (char)(byte)b2);
        }

        final Byte b3 = this.readByte();
        if (b3 == null) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l'.");
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 'l'.");
        }
        if (b3 != 108) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l', but recevied: " + (char)(byte)b3);
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 'l', but recevied: " + (char)(byte)b3);
        }
        final Byte b4 = this.readByte();
        if (b4 == null) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l'.");
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 'l'.");
        }
        if (b4 != 108) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l', but recevied: " + (char)(byte)b4);
            }

            throw new RpcStreamException("Reached end of stream source. Expecting 'l', but recevied: " + (char)(byte)b4);
        }

        return "null";
    }

    /**
     * Checks if the next JSON key in the source stream equals the given name.
     * The key is pushed back to the stream, so it can still be read afterwards.
     * Anything after a '-' in the actual key is ignored. An expected key of the
     * form "*x..." compares only the part after the marker character x.
     *
     * @return true if the next key matches the given string value.
     */
    public final Boolean isNextKey(String expectedKey) {
        try{
            String actualKey = null;
            boolean isKey = false;
            // Only the first non-whitespace byte decides whether a key follows; it goes back at
            // once so readKeyName sees the opening quote again.
            Byte b = this.skipWhitespace();
            if (b != null) {
                this.pushBack((byte)(byte)b);
                // Any other byte, such as '}', or end of stream makes the result false with
                // nothing else read.
                if (b == 34) {
                    isKey = true;
                }
            }
            if (isKey) {
                // Consumes the key, any whitespace after it and the colon.
                actualKey = this.readKeyName();
                if (actualKey == null) {
                    if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while reading next rexpected key: '" + expectedKey + "'");
                    throw new RpcStreamException("Error while reading next rexpected key: '" + expectedKey + "'");
                }
                // Rebuilds the consumed text as quote, key, quote, colon, escaping only
                // backslashes and quotes, and pushes it back as one block. Whitespace that stood
                // before the colon is not restored, and the key plus three bytes must fit in the
                // free pushback space or RpcStreamException follows. A decoded \n goes back as a
                // raw newline byte, which readString appends unchanged, so the key reads back the
                // same.
                this.pushBack(new String("\"" + actualKey.replace("\\", "\\\\").replace("\"", "\\\"") + "\":").getBytes());
                // The comparison uses only the text before the first '-': an actual key "price-2"
                // is compared as "price".
                if(actualKey.indexOf("-") !=-1){
                    actualKey = actualKey.substring(0,actualKey.indexOf("-"));
                }
                // With expected "*_name" the marker is '_': actual "user_name" becomes "name" and
                // expected becomes "name", so the result is true; an actual key without '_' gives
                // false.
                if (expectedKey.startsWith("*")) {
                    if (expectedKey.length() <= 1) {
                        if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Invalid expected key: A marking character must follow wildcard.");
                        throw new RpcStreamException("Invalid expected key: A marking character must follow wildcard.");
                    }
                    final char markerCharacter = expectedKey.charAt(1);
                    if (actualKey.indexOf(markerCharacter) == -1) {
                        return false;
                    }
                    actualKey = actualKey.substring(actualKey.indexOf(markerCharacter) + 1);
                    expectedKey = expectedKey.substring(2);
                }
                actualKey.equals(expectedKey);
            }
            return isKey && actualKey.equals(expectedKey);
        }catch(final Throwable exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Reads a JSON array whose elements are all of the given type.
     *
     * @return the list of the read values.
     * @throws RpcStreamException if the data is not a valid array of the given type.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Object readArray(Class expected_array_type)throws RpcStreamException{
        // readValue consumes each ',' and pushes back the closing ']', which is what lets
        // isArrayEnd stop the loop; "[]" yields an empty list. Elements must be types readValue
        // supports, so nested arrays or objects fail with "Unsupported type".
        final ArrayList result = new ArrayList() ;
        beginArray();
            while(!isArrayEnd()){
                result.add(readValue(expected_array_type));
            }
        endArray();
        return result;
    }

    /**
    Reads the start object character { from data source.
     */
    public final void beginObject() {
        // Consumes the next non-whitespace byte, which must be 123, '{'; end of stream also
        // throws, unchecked through rethrow.
        try{
            Byte b = this.skipWhitespace();
            if (b != null && b == 123) {
                return;
            }
            if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while reading JSON string value. Expecting {");
            throw new RpcStreamException("Error while reading JSON string value. Expecting {");
        }catch(final Throwable exception) {
            throw rethrow(exception);
        }
    }
    
   	@SuppressWarnings({"rawtypes"})
    public final Object readValue(Class expected_value_type)throws RpcStreamException{
		// The literal null is checked first for every type; otherwise the class picks the reader,
		// and the value must be written as that reader expects: Long and Integer as bare numbers;
		// BigDecimal, Double, Float, Byte, Calendar and Character as quoted strings; Boolean as a
		// bare literal.
		Object result = null;
		byte c = 0;
			// region parse value
			if(isNextNull()){
				result = null;
				// isNextNull pushed the four bytes back, so readNull has to consume them here.
				readNull();
			}else if(expected_value_type.equals(String.class)){
				result = readString();
			}else if(expected_value_type.equals(BigDecimal.class)){
				result = new BigDecimal(readString());
			}else if(expected_value_type.equals(Long.class)){
				// A quoted number is rejected inside readNumber; a fraction or exponent reaches
				// Long.valueOf and throws NumberFormatException, which is not wrapped.
				result = Long.valueOf(readNumber());
			}else if(expected_value_type.equals(Integer.class)){
				// Same rules as for Long; a value outside the int range also throws
				// NumberFormatException.
				result = Integer.valueOf(readNumber());
			}else if(expected_value_type.equals(Double.class)){
				result = Double.valueOf(readString());	
			}else if(expected_value_type.equals(Float.class)){
				result = Float.valueOf(readString());	
			}else if(expected_value_type.equals(Byte.class)){
				// The text is parsed as hexadecimal and narrowed to a byte: "1f" gives 31, while
				// "ff" gives 255, which becomes -1.
				result = new Byte((byte)(Integer.parseInt(readString(),16)));
			}else if(expected_value_type.equals(Calendar.class)){

				// Created before the string is read and holding the current time, which a
				// successful parse overwrites.
				result = Calendar.getInstance();
				try {
					final String dateAsString = readString();
				
					// The value must match dateFormat, "dd-MM-yyyy HH:mm:ss.SSS Z". Its third
					// space-separated token is the zone offset: "+0100" gives zone GMT+0100, which
					// is also set on the returned Calendar. Fewer than three tokens throws
					// ArrayIndexOutOfBoundsException rather than RpcStreamException.
					final String[] parse_tz = dateAsString.split(" ");
					dateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + parse_tz[2]));
					
					// The pattern ends in Z, so the parsed instant follows the offset written in
					// the text.
					final Date d = dateFormat.parse(dateAsString);		
					((Calendar)result).setTimeInMillis(d.getTime());
					((Calendar)result).setTimeZone(TimeZone.getTimeZone("GMT" + parse_tz[2]));		
				} catch (final ParseException e) {
					if(AppConstants.DEBUG){
						Log.e("JSONStreamReader", "Error while parsing date value. Error: " + e.getMessage(), e);
					}
					throw new RpcStreamException("Error while parsing date value. Error: " + e.getMessage());
				}
			}else if(expected_value_type.equals(Character.class)){
					// Exactly one UTF-16 char is accepted, so an empty string or a character that
					// needs a surrogate pair is rejected.
					final String s = readString();
					if(s == null){
						if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Invalid content received for the char type");
						throw new RpcStreamException("Invalid content received for the char type");	
					}else if(s.length() != 1){
						if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Invalid content size received for the char type");
						throw new RpcStreamException("Invalid content size received for the char type");
					}
					result = s.charAt(0);
			}else if(expected_value_type.equals(Byte.class)){
					final String s = readString();
					if(s == null){
						if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Invalid content received for the byte type");
						throw new RpcStreamException("Invalid content received for the byte type");
					}else if(s.length() != 1){
						if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Invalid content size received for the byte type");
						throw new RpcStreamException("Invalid content size received for the byte type");
					}
					result = Byte.parseByte(""+s.charAt(0));
			}else if(expected_value_type.equals(Boolean.class)){
					final String b = readBoolean();
					if(b.equals("false") || b.equals("true")){
						result = Boolean.parseBoolean(b);
					}else{	
						if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Invalid content received for the bool type");
						throw new RpcStreamException("Invalid content received for the bool type");
					}
			}else{
				// Any class not listed above, including primitive class objects such as int.class,
				// is rejected.
				if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Unsupported type: "+expected_value_type);
				throw new RpcStreamException("Unsupported type: "+expected_value_type);
			}
			// endregion
			c = skipWhitespace();

			// region check for , ] }
			if( c != ','
					&& c != '}'
					&& c != ']'){
				if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Expected ',', ']' or '}' character, but found: '" + (c) + "'");
				throw new RpcStreamException("Expected ',', ']' or '}' character, but found: '" + (c) + "'");
			}
			// A ',' stays consumed so the next element or key follows; '}' and ']' go back for
			// isArrayEnd, isObjectEnd or endArray.
			if(c == '}' || c ==  ']'){
				pushBack(c);
			}
        // endregion

			return result;
    }

    /**
     * Reads the key from the source stream where the stream is expected
     * to contain an JSON key. If the key is not in expected format an error is
     * thrown.
     * @param expectedKey the name of the JSON key that is expceted to be
     * @return the JSON key.
     */
    public final String readKey(String expectedKey) {
        // Unlike isNextKey, this consumes the key and colon and does no '-' truncation; on a match
        // the full key as read is returned.
        try{
            final String actualKey = this.readString();
            final byte c = this.skipWhitespace();
            if (c != 58) {
                if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Expected ':' character, but found: '" + (c) + "'");
                throw new RpcStreamException("Expected ':' character, but found: '" + (c) + "'");
            }
            // Wildcard example: expected "*_id" and actual "user_id" both compare as "id", and
            // "user_id" is returned. An actual key without the marker gives null rather than an
            // error, with the key and colon already consumed.
            if (expectedKey.startsWith("*")) {
                char markerCharacter = 0;
                if (expectedKey.length() <= 1) {
                    if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Invalid expected key: A marking character must follow wildcard.");
                    throw new RpcStreamException("Invalid expected key: A marking character must follow wildcard.");
                }
                markerCharacter = expectedKey.charAt(1);
                if (actualKey.indexOf(markerCharacter) == -1) {
                    return null;
                }
                expectedKey = expectedKey.substring(2);
                final String subActualKey = actualKey.substring(actualKey.indexOf(markerCharacter) + 1);
                if (!expectedKey.equals(subActualKey)) {
                    if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Expected key '" + expectedKey + "', but found key: '" + subActualKey + "'");
                    throw new RpcStreamException("Expected key '" + expectedKey + "', but found key: '" + subActualKey + "'");
                }
            }
            else if (!expectedKey.equals(actualKey)) {
                if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Expected key '" + expectedKey + "', but found key: '" + actualKey + "'");
                throw new RpcStreamException("Expected key '" + expectedKey + "', but found key: '" + actualKey + "'");
            }

            return actualKey;
        }catch(final Throwable exception) {
            throw rethrow(exception);
        }
    }

    public final void skipValue() {
        try {
            // depth starts at 1, so the opening '{' counts as already read and bytes are consumed
            // up to the '}' that closes it. For "a":{"b":1}}, the inner '{' gives 2, its '}' gives
            // 1, the next '}' gives 0, and the ',' after it is then consumed. Only braces are
            // counted; brackets and other bytes are passed over.
            int depth = 1;
            Byte b = null;
            while (depth > 0) {
                b = this.skipWhitespace();
                // End of stream ends the skip quietly, without an error.
                if (b == null) {
                    return;
                }
                switch (b) {
                    // Inside a string braces are ignored, and a backslash drops the next
                    // non-whitespace byte so that an escaped quote does not end the string.
                    case 34: {
                        boolean inString = true;
                        while (inString) {
                            b = this.skipWhitespace();
                            if (b == null) {
                                return;
                            }
                            switch (b) {
                                case 34: {
                                    inString = false;
                                    continue;
                                }
                                case 92: {
                                    this.skipWhitespace();
                                    continue;
                                }
                            }
                        }
                        break;
                    }
                    case 123: {
                        ++depth;
                        break;
                    }
                    case 125: {
                        --depth;
                        break;
                    }
                }
            }
            if (b.byteValue() != 125) {
                if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while reading JSON string value. Expecting }");
                throw new RpcStreamException("Error while reading JSON string value. Expecting }");
            }
            // After the closing brace the value readers' delimiter rule applies: ',' consumed, ']'
            // or '}' pushed back, end of stream accepted.
            b = this.skipWhitespace();
            if (b == null) {
                return;
            }
            if (b != 44 && b != 93 && b != 125) {
                if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while reading JSON string value. Expecting ',', ']', or '}'");
                throw new RpcStreamException("Error while reading JSON string value. Expecting ',', ']', or '}'");
            }
            if (b == 93 || b == 125) {
                this.pushBack(b);
            }
        }catch(final Throwable exception) {
            throw rethrow(exception);
        }
    }

    //endregion

	//region pusback methods
    public final Boolean isObjectEnd() throws RpcStreamException{
        // Peek only: the byte goes back whenever one was read, so a '}' is still in the stream
        // after a true result; end of stream throws.
        final Byte b0 = skipWhitespace();

        if(b0 == null) {
            if(AppConstants.DEBUG){
                Log.e("JSONStreamReader", "Error while looking for JSON array end tag. No data available");
            }
            throw new RpcStreamException("Error while looking for JSON array end tag. No data available");
        }

        pushBack((byte)b0);
        if(b0 == '}') {
            return true;
        } else {
            return false;
        }
    }

    public final String readValueForKey(String nextKeyName) throws RpcStreamException{
        // The text is read as a string value through readStringValue, so it must be followed by
        // ',', ']' or '}', not by ':', and must equal nextKeyName exactly.
        final String keyName = readStringValue();
        if(!keyName.equals(nextKeyName)) {
            if (AppConstants.DEBUG) {
                Log.e("JSONStreamReader", "Unexpected JSON key value read.");
            }
            throw new RpcStreamException("Unexpected JSON key value read.");
        }
        return keyName;
    }

    /**
    Reads the start of array character <b>[</b> from source stream.
     */
    public final void beginArray() {
        try{
            // 91 is '['; any other byte or end of stream throws.
            Byte b = this.skipWhitespace();
            if (b != null && b == 91) {
                return;
            }
            if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while reading JSON array value. Expecting [");
            throw new RpcStreamException("Error while reading JSON array value. Expecting [");
        }catch(final Throwable exception) {
            throw rethrow(exception);
        }
    }

    /**
    Checks if the end of the array is reached.
    @return true if the next element in the stream source is array end character, otherwise false.
     */
    public final Boolean isArrayEnd() {
        try{
            // Peek only: the byte goes back in every case, so after true endArray still has to
            // consume the ']'.
            Byte b0 = skipWhitespace();
            if(b0 == null) {
                if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while looking for JSON array end tag. No data available");
                throw new RpcStreamException(
                        "Error while looking for JSON array end tag. No data available"
                );
            }
            pushBack((byte)b0);
        return b0 == ']';
        }catch(final Throwable exception) {
            throw rethrow(exception);
        }
    }

    /**
    Reads the end of array character <b>]</b> from source stream.
     */
    public final void endArray() {
        try{
            // 93 is ']'. After it, ',' is consumed, ']' or '}' is returned for the enclosing
            // level, and end of stream is accepted, so a top-level array may end the input.
            Byte b = this.skipWhitespace();
            if (b != 93) {
                if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while reading JSON array value. Expecting ]");
                throw new RpcStreamException("Error while reading JSON array value. Expecting ]");
            }
            b = skipWhitespace();
            if (b == null) {
                return;
            }
            if (b != ',' && b != ']' && b != '}') {
                if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while reading JSON string value. Expecting ',', ']', or '}'");
                throw new RpcStreamException("Error while reading JSON string value. Expecting ',', ']', or '}'");
            }
            if (b == ']' || b == '}') {
                this.pushBack(b.byteValue());
            }
        }catch(final Throwable exception) {
            throw rethrow(exception);
        }
    }

    /**
    Checks if the next element if a JSON null.
     */
    public final Boolean isNextNull() throws RpcStreamException{
        // Looks ahead up to four bytes for the literal null; on a true result "null" is back in
        // the stream for readNull to consume. End of stream at any point throws, even partway
        // through the literal.
        final Byte b0 = skipWhitespace();

        if(b0 == null) {
            if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'n'.");
            throw new RpcStreamException("Reached end of stream source. Expecting 'n'.");
        }

        // Any first byte other than 110, 'n', is returned alone and gives false.
        if (b0 != (byte)110) {
            pushBack((byte)b0);
            return false;
        }

        final Byte b1 = this.readByte();
        if(b1 == null) {
            if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'u'.");
            throw new RpcStreamException("Reached end of stream source. Expecting 'u'.");
        }
        if (b1 != (byte)117) {
            pushBack(("n"+b1).getBytes());
            return false;
        }

        final Byte b2 = this.readByte();
        if(b2 == null) {
            if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l'.");
            throw new RpcStreamException("Reached end of stream source. Expecting 'l'.");
        }
        if (b2 != 108) {
            pushBack(("nu"+b2).getBytes());
            return false;
        }

        final Byte b3 = this.readByte();
        if(b3 == null) {
            if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l'.");
            throw new RpcStreamException("Reached end of stream source. Expecting 'l'.");
        }
        if (b3 != 108) {
            pushBack(("nul"+b3).getBytes());
            return false;
        }
        // All four bytes matched; they go back as one block so the next read starts at 'n'.
        pushBack("null".getBytes());
        return true;
    }

    public final String readKeyName() throws RpcStreamException{
        // Consumes a quoted key, any whitespace and the ':' after it; the key is not compared with
        // anything.
        final String keyName= readString();

        final byte c = skipWhitespace();
        if (c != ':') {
            if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Expected ':' character, but found: '" + (c) + "'");
            throw new RpcStreamException("Expected ':' character, but found: '" + (c) + "'");
        }
        return keyName;
    }

    public final String readStringValue() throws RpcStreamException{
        // For a string in value position: the delimiter after it is checked, a ',' consumed and
        // '}' or ']' returned to the stream.
        final String result = readString();

        // validate the next delimiter
        final byte c = skipWhitespace();
        if( c != ','
                && c != '}'
                && c != ']'){
            if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Expected ',', ']' or '}' character, but found: '" + (c) + "'");
            throw new RpcStreamException("Expected ',', ']' or '}' character, but found: '" + (c) + "'");
        }
        if(c == '}' ||  c == ']'){
            pushBack(c);
        }
        return result;
    }

    public final String readNumberValue() throws RpcStreamException{

        // readNumber already pushed back a ',', '}' or ']' that ended the number, so it is read
        // again here; when whitespace ended the number, the delimiter is found past further
        // whitespace.
        final String result = readNumber();

        // validate next delimiter
       final Byte next  = skipWhitespace();
       if(next != ','
                && next != '}'
                && next != ']'){
            if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Expected ',', ']' or '}' character, but found: '" + (next) + "'");
            throw new RpcStreamException("Expected ',', ']' or '}' character, but found: '" + (next) + "'");
        }

        if(next == '}' || next == ']'){
            pushBack(next.byteValue());
        }
        return result;
    }

    public final String readNullValue() throws RpcStreamException{
        // There is no isNextNull peek first; readNull throws when the next token is not null.
        final String result = readNull();
        byte c = skipWhitespace();
        if( c != ','
            && c != '}'
            && c != ']'){
            if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Expected ',', ']' or '}' character, but found: '" + (c) + "'");
            throw new RpcStreamException("Expected ',', ']' or '}' character, but found: '" + (c) + "'");
        }

        if(c == '}' ||  c == ']'){
            pushBack(c);
        }
        return result;
    }

    /**
     * Closes the underlying input stream.
     */
    public final void close() {
        // Setting input to null makes a second call do nothing. The debug log is flushed before
        // closing. An IOException is wrapped in RpcStreamException and thrown unchecked through
        // rethrow.
        try{
            if (this.input != null) {
                try {
                    if(AppConstants.DEBUG){
                        // debugLog still holds the bytes read since its last 4096-character flush.
                        Log.d("JSONStreamReader", "read\n" + debugLog.toString());
                        Log.d("JSONStreamReader", "response read time: " + (System.currentTimeMillis() - startTime) + " ms");
                        Log.d("JSONStreamReader", "response size: " + (bytesRead / 1024) + " kB");
                    }

                    this.input.close();
                    this.input = null;
                }
                catch (final IOException ex) {
                    if(AppConstants.DEBUG)Log.e("JSONStreamReader", "Error while closing output stream.", ex);
                    throw new RpcStreamException("Error while closing output stream.", ex);
                }
            }
        }catch(final Throwable exception) {
            throw rethrow(exception);
        }
    }
    //endregion

    // Rethrows any throwable without wrapping it, also checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions such as
        // RpcStreamException pass through methods that do not declare them. Callers write throw
        // rethrow(e) so the compiler sees that the path ends. No value is ever returned.
        throw (T) thrown;
    }
}
