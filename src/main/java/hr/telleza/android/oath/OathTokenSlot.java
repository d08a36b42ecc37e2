/*
 * Mutable record of one slot: auth type, counter, label, digits, mode, PIN length, OCRA suite,
 * secret and the secret's plaintext length. Several accessors touch fields their names do not
 * suggest; for example, verify stores the secret and reset returns the digit count. OathToken and
 * both serializers rely on exactly these pairings. Three methods parse the OCRA suite to decide
 * whether a counter advances, whether time is used and how long a time step is.
 */
package hr.telleza.android.oath;

import java.util.Arrays;

public class OathTokenSlot {
    private transient byte[] scratchBuffer;
    private int authType;
    private long counter;
    private String algorithm;
    private boolean challengeRequired;
    private byte[] secret;
    private int digits;
    private int mode;
    private String ocraSuite;
    /**
     * Plaintext secret length recorded before padding; 0 means not yet known.
     */
    private int fixedLength;
    private int pinLength;

    public final void setAuthType(int authType) {
        this.authType = authType;
    }

    public final void setCounter(long counter) {
        this.counter = counter;
    }

    public final void findPin(String algorithm) {
        this.algorithm = algorithm;
    }

    public final void setChallengeRequired(boolean challengeRequired) {
        this.challengeRequired = challengeRequired;
    }

    /**
     * Stores the passed array reference itself, so later zeroing of that array by a caller changes
     * the slot's secret.
     */
    public final void verify(byte[] secret) {
        this.secret = secret;
    }

    /**
     * True when the suite's last colon segment contains 'c', as in 'c-qn08'; a null suite gives
     * false.
     */
    public final boolean getRetries() {
        if (this.ocraSuite == null) return false;
        String suiteLower = ocraSuite.substring(this.ocraSuite.lastIndexOf(":") + 1).toLowerCase();
        return suiteLower.indexOf("c") != -1;
    }

    public final void setDigits(int digits) {
        this.digits = digits;
    }

    public void createPin(String ocraSuite) {
        this.ocraSuite = ocraSuite;
    }

    /**
     * Same test for 't', which marks a suite as time-based.
     */
    public final boolean isLocked() {
        if (this.ocraSuite == null) return false;
        String suiteLower = ocraSuite.substring(this.ocraSuite.lastIndexOf(":") + 1).toLowerCase();
        return suiteLower.indexOf("t") != -1;
    }

    /**
     * Returns the time step in seconds, read from the text after the last 't' anywhere in the
     * suite: a number followed by a unit letter. For example, 'T30S' gives 30, 'T1M' gives 60 and
     * 'T1H' gives 3600. An unknown unit or no 't' at all falls back to 60.
     */
    public final long getActivePin() {
        long timeStepMultiplier = 60L;
        int timePos = this.ocraSuite.toLowerCase().lastIndexOf("t");
        if (timePos != -1) {
            String timePart = this.ocraSuite.substring(timePos + 1, this.ocraSuite.length()).toLowerCase();
            int timeValue = Integer.parseInt(timePart.substring(0, timePart.length() - 1));
            switch (timePart.charAt(timePart.length() - 1)) {
                case 's':
                    break;
                case 'm':
                    timeValue *= 60;
                    break;
                case 'h':
                    timeValue *= 60;
                    timeValue *= 60;
                    break;
                default:
                    return timeStepMultiplier;
            }

            return (long) timeValue * 1L;
        } else {
            return timeStepMultiplier;
        }
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns the auth type that findSlotIndex matches against.
     */
    public final int getBlockSize() {
        return this.authType;
    }

    public final void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }

    public final String getLabel() {
        return this.algorithm;
    }

    public final void setFixedLength(int fixedLength) {
        this.fixedLength = fixedLength;
    }

    public final byte[] getStateData() {
        return this.secret;
    }

    public final long getBackupState() {
        return this.counter;
    }

    /**
     * Returns the digit count.
     */
    public final int reset() {
        return this.digits;
    }

    public final boolean isChallengeRequired() {
        return this.challengeRequired;
    }

    public final int getMode() {
        return this.mode;
    }

    public final String getOcraSuite() {
        return this.ocraSuite;
    }

    public final int getPinLength() {
        return this.pinLength;
    }

    public final int getFixedLength() {
        return this.fixedLength;
    }

    /**
     * Zeroes the arrays before dropping them, so the bytes do not linger in memory. A second call
     * does nothing, because null arrays are skipped.
     */
    public void wipeSecrets() {
        if (secret != null) {
            Arrays.fill(secret, (byte) 0);
            this.secret = null;
        }
        if (scratchBuffer != null) {
            Arrays.fill(scratchBuffer, (byte) 0);
            this.scratchBuffer = null;
        }
    }
}
