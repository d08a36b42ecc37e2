/*
 * Token holding a vector of slots, each found by its auth type. Type 1 yields login codes through
 * HotpGenerator, type 2 yields an OCRA response over a PIN, and type 3 yields an OCRA signature
 * over a challenge. verify encrypts slot secrets in place with 3DES and validatePin decrypts them;
 * AesOathToken overrides both to use AES. Persistence is split between FixedDataSerializer (label,
 * slot settings, secrets) and VolatileDataSerializer (counters and time offset). Whenever code
 * generation moves a counter, the single registered listener is told, so the changed state can be
 * saved.
 */
package hr.telleza.android.oath;

import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenListener;
import hr.telleza.android.security.CryptoUtils;
import hr.telleza.android.utils.ByteArray;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.utils.HexUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Vector;

public class OathToken extends Token {
    public String label;
    /**
     * Raw Vector of OathTokenSlot. Order matters, because VolatileDataSerializer matches counters
     * to slots by position.
     */
    public Vector slots = new Vector();
    /**
     * Seconds added to the device clock before dividing by a slot's time step; it is restored from
     * volatile data and is 0 when absent.
     */
    public long timeOffset = 0;
    protected TokenListener listener;
    private final int formatVersion = 1;

    protected OathToken() {
    }

    public OathToken(ObjectInput in) throws IOException, ClassNotFoundException {
        // The fixed-data layout is read from the same stream right after the superclass
        // constructor returns, which fills label and slots.
        super(in);
        this.getStateData().readExternal(in);
    }

    /**
     * Returns the index of the first slot whose auth type matches. count always equals i, so
     * duplicate types resolve to the earliest slot. An absent type throws RuntimeException, which
     * propagates out of the code generators.
     */
    private int findSlotIndex(int type) {
        int i = 0;
        int count = 0;
        while (i < this.slots.size()) {
            OathTokenSlot slot = (OathTokenSlot) this.slots.elementAt(i);
            if (slot.getBlockSize() == type) return count;

            ++count;
            ++i;
        }
        throw new RuntimeException("Slot data for authentication type \"" + type + "\" not found");
    }

    /**
     * Reads the two digits that follow 'q' and its format letter in the suite's last colon
     * segment. For example, 'OCRA-1:HOTP-SHA1-6:QN08' gives 'qn08', qPos 0 and a length of 8.
     * Fewer than four characters from 'q' onward throws StringIndexOutOfBoundsException.
     */
    private static int parseChallengeLength(OathTokenSlot slot) {
        String suite = slot.getOcraSuite().toLowerCase();
        String extension = suite.substring(suite.lastIndexOf(":") + 1);
        int qPos = extension.indexOf("q");
        if (qPos == -1) {
            throw new RuntimeException("Mandatory Q missing in OCRA suite");
        }
        return Integer.parseInt(extension.substring(qPos + 2, qPos + 4));
    }

    private ByteSerializable generateSignature(String[] challenges) {
        // Holds milliseconds; the time-step formula below divides by 1000.
        long timeSeconds = System.currentTimeMillis();
        int signatureIndex = this.findSlotIndex(3);
        OathTokenSlot signatureSlot = (OathTokenSlot) this.slots.elementAt(signatureIndex);
        // fails when the suite has no challenge part
        parseChallengeLength(signatureSlot);
        StringBuffer buffer = new StringBuffer();

        // Runs once: only challenges[0] is used, and a null entry throws before any HMAC work.
        for (int i = 0; i <= 0; ++i) {
            String segment;
            if ((segment = challenges[0]) == null) {
                throw new NullPointerException("MAC data is null");
            }

            buffer.append(segment);
        }

        boolean timeBased = signatureSlot.isLocked();
        boolean retryEnabled = signatureSlot.getRetries();
        // Counts time steps. For example, a clock of 1,000,000 s, an offset of 30 and a step of 60
        // give 1,000,030 / 60 = 16667. Suites without time pass 0, which OcraCalculator ignores
        // because it writes time only when the suite has 't'.
        long timestamp = timeBased ? (timeSeconds / 1000L + this.timeOffset) / signatureSlot.getActivePin() : 0L;
        long originalCounter = signatureSlot.getBackupState();
        // The counter goes to OcraCalculator as hex text, for example 255 as 'ff'.
        ByteSerializable signature = OcraCalculator.generateOcra(signatureSlot.getOcraSuite(), signatureSlot.getStateData(), Long.toHexString(originalCounter), buffer.toString(), null, null, timestamp, false);
        // Only suites with 'c' in their last segment advance the counter. The increment happens
        // after the code is computed from the old value, so consecutive calls use consecutive
        // counters.
        if (retryEnabled) {
            signatureSlot.setCounter(originalCounter + 1L);
            this.notifyCounterChanged();
        }

        return signature;
    }

    static String readNullableString(ObjectInput in) throws IOException {
        // The marker is compared ignoring case, so a stored string equal to it in any letter case
        // also reads back as null.
        String value = in.readUTF();
        return "<null>".equalsIgnoreCase(value) ? null : value;
    }

    static void writeNullableString(ObjectOutput out, String value) throws IOException {
        // Whitespace-only strings are also stored as the marker, so they come back as null.
        out.writeUTF(value == null || value.trim().length() == 0 ? "<null>" : value);
    }

    private void notifyCounterChanged() {
        if (this.listener != null) {
            // Listener failures are swallowed and logged only in debug builds, so the counter
            // change already made stands.
            try {
                this.listener.onTokenChanged(this);
            } catch (Exception e) {
                if (AppConstants.DEBUG) {
                    Log.d("OATHTOKEN", "notifyCounterChanged", e);
                }
            }
        }

    }

    @Override
    public int getRetries() {
        return 16;
    }

    @Override
    public final ByteSerializable findPin(String pin) {
        // Uses the type 2 slot and passes the PIN text to OCRA as its question. If the suite has a
        // 'q' part, the PIN must pass that part's format and length checks.
        int pinIndex = this.findSlotIndex(2);
        OathTokenSlot pinSlot = (OathTokenSlot) this.slots.elementAt(pinIndex);
        boolean retryEnabled = pinSlot.getRetries();
        boolean timeBased = pinSlot.isLocked();
        long originalCounter = pinSlot.getBackupState();
        long timestamp = timeBased ? (System.currentTimeMillis() / 1000L + this.timeOffset) / pinSlot.getActivePin() : 0L;
        // Unlike the signature path, a suite without time passes null here; OcraCalculator ignores
        // both values unless the suite contains 't'.
        ByteSerializable generatedPin = OcraCalculator.generateOcra(pinSlot.getOcraSuite(), pinSlot.getStateData(), Long.toHexString(originalCounter), pin, null, null, timeBased ? timestamp : null, false);
        if (retryEnabled) {
            pinSlot.setCounter(originalCounter + 1L);
            this.notifyCounterChanged();
        }

        return generatedPin;
    }

    @Override
    public final void addListener(TokenListener listener) {
        // Only one listener is kept: a second call replaces the first, and null turns
        // notifications off.
        this.listener = listener;
    }

    @Override
    protected boolean verify(byte[] key) {
        for (int i = 0; i < this.slots.size(); ++i) {
            OathTokenSlot slot = (OathTokenSlot) this.slots.elementAt(i);
            if (AppConstants.DEBUG) {
                Log.d("OATHTOKEN", "secret " + i + " before encrypt");
            }

            if (slot.getFixedLength() <= 0) {
                slot.setFixedLength(slot.getStateData().length);
            }

            byte[] padded = CryptoUtils.padWithRandom(slot.getStateData());
            Arrays.fill(slot.getStateData(), (byte) 0);
            if (AppConstants.DEBUG) {
                Log.d("OATHTOKEN", "secret " + i + " before encrypt after padding");
            }

            byte[] encrypted = CryptoUtils.encrypt3Des(key, padded, false);
            slot.verify(encrypted);
            Arrays.fill(padded, (byte) 0);
            if (AppConstants.DEBUG) {
                Log.d("OATHTOKEN", "secret " + i + " after encrypt " + HexUtils.toHex(slot.getStateData()));
            }
        }

        Arrays.fill(key, (byte) 0);
        return true;
    }

    @Override
    protected boolean validatePin(byte[] key) {
        for (int i = 0; i < this.slots.size(); ++i) {
            OathTokenSlot slot = (OathTokenSlot) this.slots.elementAt(i);
            if (AppConstants.DEBUG) {
                Log.d("OATHTOKEN", "secret " + i + " before decrypt " + HexUtils.toHex(slot.getStateData()));
            }

            // Decrypts with 3DES; a fixed length above zero then trims off the random padding that
            // verify added.
            byte[] decrypted = CryptoUtils.decrypt3Des(key, slot.getStateData(), false);
            if (AppConstants.DEBUG) {
                Log.d("OATHTOKEN", "secret " + i + " after decrypt before trim");
            }

            if (slot.getFixedLength() > 0) {
                byte[] trimmed = ByteArray.copyOfRange(decrypted, 0, slot.getFixedLength());
                Arrays.fill(decrypted, (byte) 0);
                decrypted = trimmed;
            }

            Arrays.fill(slot.getStateData(), (byte) 0);
            slot.verify(decrypted);
            if (AppConstants.DEBUG) {
                Log.d("OATHTOKEN", "secret " + i + " after decrypt");
            }
        }

        Arrays.fill(key, (byte) 0);
        return true;
    }

    @Override
    public final ByteSerializable createPin(String mac) {
        return this.generateSignature(new String[]{mac});
    }

    @Override
    public final ByteSerializable getActivePin() {
        // Login codes come from the type 1 slot, whose label chooses the moving factor.
        int loginIndex = this.findSlotIndex(1);
        OathTokenSlot loginSlot = (OathTokenSlot) this.slots.elementAt(loginIndex);
        long timestamp;
        // The label 'TOTP' derives the counter from the clock and the time step; any other label
        // uses the stored counter.
        if ("TOTP".equals(loginSlot.getLabel())) {
            if (AppConstants.DEBUG) {
                Log.e("OATHTOKEN", "Time based OTP: timeStep: " + loginSlot.getActivePin() + "sec");
            }
            timestamp = (System.currentTimeMillis() / 1000L + this.timeOffset) / loginSlot.getActivePin();
        } else {
            timestamp = loginSlot.getBackupState();
        }

        ByteSerializable loginPin = HotpGenerator.generate(loginSlot.getStateData(), timestamp, loginSlot.reset(), loginSlot.isChallengeRequired(), loginSlot.getMode());
        // HOTP stores counter + 1 for the next call, TOTP stores the current time-step count, and
        // any other label stores the counter unchanged. The listener is notified in every case.
        long newCounter = "HOTP".equals(loginSlot.getLabel()) ? timestamp + 1L : timestamp;
        loginSlot.setCounter(newCounter);
        this.notifyCounterChanged();
        return loginPin;
    }

    @Override
    public final int getBlockSize() {
        // Reports the challenge length from the signature slot's suite, for example 8 for a 'QN08'
        // part. Throws if no type 3 slot exists.
        int idx = this.findSlotIndex(3);
        OathTokenSlot slot = (OathTokenSlot) this.slots.elementAt(idx);
        return parseChallengeLength(slot);
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public Externalizable getStateData() {
        // Each call returns a new serializer bound to this token; the serializer keeps no state of
        // its own.
        return new FixedDataSerializer(this);
    }

    @Override
    public Externalizable getBackupState() {
        return new VolatileDataSerializer(this);
    }

    @Override
    public final void reset() {
        // Zeroes and drops every slot's secret; the slots themselves stay in the vector.
        for (Object o : this.slots) {
            OathTokenSlot slot = (OathTokenSlot) o;
            slot.wipeSecrets();
        }
    }
}
