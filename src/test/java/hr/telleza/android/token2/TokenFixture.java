/*
 * Supplies shared pieces for the token tests: a three-slot token built from a flat field array
 * through the reader the app uses, and a PIN callback that seals through a fallback chain and
 * remembers which method sealed. Helpers run lock, unlock and other work on a worker thread, and
 * ocra computes a six-digit code to compare against. The callback's sealedWith field links the
 * calls: a lock sets it and a later unlock reads it, so one callback instance has to serve both.
 */
package hr.telleza.android.token2;

import android.content.Context;

import hr.telleza.android.pinderivation.ContextPinDerivation;
import hr.telleza.android.pinderivation.FingerprintException;
import hr.telleza.android.pinderivation.ImeiPinDerivation;
import hr.telleza.android.pinderivation.PinDerivation;
import hr.telleza.android.pinderivation.RsaKeyStorePinDerivation;
import hr.telleza.android.security.PinAction;
import hr.telleza.android.security.PinCallback;
import hr.telleza.android.utils.ByteSerializable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A token as the activation's check2 answer describes it (read by TokenReaderImpl, as Check2Handle
 * does), the PIN callback TelenorApp.run is, and expected codes computed apart from the token code.
 */
public final class TokenFixture {

    /** RFC 4226 test secret: HOTP codes 755224, 287082, 359152 for counters 0, 1, 2. */
    public static final byte[] LOGIN_SECRET = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);
    /**
     * Secrets for the challenge-response and MAC slots, 20 ASCII bytes each like the login secret.
     */
    public static final byte[] CR_SECRET = "challenge-response-k".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] MAC_SECRET = "message-auth-code-ky".getBytes(StandardCharsets.US_ASCII);
    /**
     * Shared by every slot and used by ocra as the message prefix.
     */
    public static final String SUITE = "OCRA-1:HOTP-SHA1-6:QN08";

    private TokenFixture() {
    }

    /** Slots: 1 login (HOTP), 2 challenge-response, 3 MAC. */
    public static Token newToken() throws Exception {
        // The reader consumes this array by position, so the order of these adds and of the adds
        // in addSlot is exactly what it sees.
        List<Object> data = new ArrayList<Object>();
        data.add(1);
        data.add("mToken");
        data.add(3);
        addSlot(data, 1, "HOTP", LOGIN_SECRET);
        addSlot(data, 2, "OCRA", CR_SECRET);
        addSlot(data, 3, "OCRA", MAC_SECRET);
        // Parses through the same TokenReaderImpl the app uses, so a layout change in the reader
        // shows up here as a failing read.
        return new TokenReaderImpl().readTokenFromArray(data.toArray());
    }

    /**
     * Appends one slot's fields in the reader's fixed order; the counter starts at 0, so the first
     * login code is the counter-0 code.
     */
    private static void addSlot(List<Object> data, int authType, String algorithm, byte[] secret) {
        data.add(12);
        data.add(authType);
        data.add(false);         // no check digit
        data.add(algorithm);
        data.add(4);             // PIN length
        data.add(6);             // digits
        data.add(0L);            // counter
        data.add(SUITE);
        // A copy, so whatever the token does to its secret array leaves the shared constant
        // untouched for later tests.
        data.add(secret.clone());
        data.add(0);             // fixed length: set when sealed
        data.add(-1);            // dynamic truncation
        data.add(new byte[16]);  // slot key
        data.add(null);          // salt
    }

    /**
     * TelenorApp.run for a test application that is not TelenorApp: sealing goes through the chain
     * RSA key store, then context seed; opening uses the method that sealed.
     */
    public static final class AppPinCallback implements PinCallback {
        private final Context context;
        /**
         * -1 until a lock succeeds through this instance; after that, the methodId of the
         * derivation that sealed.
         */
        public int sealedWith = -1;

        public AppPinCallback(Context context) {
            this.context = context;
        }

        @Override
        public byte[] run(PinAction action, ByteSerializable pin, String salt, int size) {
            try {
                if (action == PinAction.UNLOCK) {
                    // Picks the derivation by the id recorded at sealing: 2 selects
                    // RsaKeyStorePinDerivation, 4 selects ContextPinDerivation, and anything else,
                    // including -1, selects ImeiPinDerivation.
                    PinDerivation method = sealedWith == 2 ? new RsaKeyStorePinDerivation(context)
                            : sealedWith == 4 ? new ContextPinDerivation(context) : new ImeiPinDerivation(context);
                    return method.derive(action, pin, salt, size);
                }
                // Sealing tries each derivation in order; a FingerprintException moves on to the
                // next, and the last one's exception goes to the outer catch, which turns it into
                // null.
                PinDerivation[] chain = {new RsaKeyStorePinDerivation(context), new ContextPinDerivation(context)};
                // No bound check is needed because each pass either returns or, at the last index,
                // rethrows.
                for (int i = 0; ; i++) {
                    try {
                        byte[] key = chain[i].derive(action, pin, salt, size);
                        sealedWith = chain[i].methodId();
                        return key;
                    } catch (FingerprintException e) {
                        if (i == chain.length - 1)
                            throw e;
                    }
                }
            } catch (FingerprintException e) {
                // Any FingerprintException, from unlock or from the end of the chain, is reported
                // as a null key.
                return null;
            }
        }
    }

    /** PIN derivation refuses the UI thread, so sealing and opening run on a worker. */
    public static <T> T offMainThread(Callable<T> work) throws Exception {
        // A fresh single-thread executor per call; get blocks the caller until the work ends and
        // wraps anything thrown in an ExecutionException.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(work).get();
        } finally {
            // Shut down once the result is in so the worker thread ends; the work has already
            // finished by then.
            worker.shutdown();
        }
    }

    /**
     * Runs the token's lock with the given PIN on a worker and waits, so callers on the main
     * thread still meet the derivation's thread rule; unlock below does the same.
     */
    public static void lock(final Token token, final String pin, final PinCallback app) throws Exception {
        offMainThread(new Callable<Void>() {
            @Override
            public Void call() {
                token.lock(ByteSerializable.fromString(pin), app);
                return null;
            }
        });
    }

    public static void unlock(final Token token, final String pin, final PinCallback app) throws Exception {
        offMainThread(new Callable<Void>() {
            @Override
            public Void call() {
                token.unlock(ByteSerializable.fromString(pin), app);
                return null;
            }
        });
    }

    /** OCRA (RFC 6287 layout) over the question's characters, six digits. */
    public static String ocra(byte[] key, String question) throws Exception {
        byte[] suite = SUITE.getBytes(StandardCharsets.US_ASCII);
        // Layout: suite bytes, one zero byte, then a 128-byte question field; the question's ASCII
        // bytes start right after the zero and the rest stays zero. A question over 128 characters
        // makes arraycopy throw.
        byte[] message = new byte[suite.length + 1 + 128];
        System.arraycopy(suite, 0, message, 0, suite.length);
        byte[] q = question.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(q, 0, message, suite.length + 1, q.length);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "RAW"));
        byte[] hash = mac.doFinal(message);
        // Dynamic truncation: the low four bits of the last hash byte give an offset from 0 to 15,
        // and the four bytes there form a 31-bit value with the top bit masked off.
        int offset = hash[hash.length - 1] & 0xf;
        int binary = (hash[offset] & 0x7f) << 24 | (hash[offset + 1] & 0xff) << 16
                | (hash[offset + 2] & 0xff) << 8 | hash[offset + 3] & 0xff;
        // Six digits with leading zeros: for example 1234000123 mod 1000000 is 123, printed as
        // 000123.
        return String.format("%06d", binary % 1000000);
    }
}
