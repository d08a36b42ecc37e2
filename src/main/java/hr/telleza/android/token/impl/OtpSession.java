/*
 * Implements a token with fixed behaviour. verify and validatePin always return true, and the
 * label, retry count and block size are constants. Each PIN request returns a new random
 * eight-digit number as a string. State and backup exports return serializer objects bound to this
 * session, and those objects read and write no data.
 */
package hr.telleza.android.token.impl;

import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenListener;
import hr.telleza.android.utils.ByteSerializable;
import java.io.Externalizable;
import java.security.SecureRandom;
import java.util.Random;

public final class OtpSession extends Token {

    private Random random = new SecureRandom();

    private int randomNumber() {
        // nextInt(90000000) gives 0..89,999,999, so the result lies in 10,000,000..99,999,999 and
        // always has eight digits.
        return 10000000 + this.random.nextInt(90000000);
    }

    @Override
    public boolean verify(byte[] pin) {
        return true;
    }

    @Override
    public String getLabel() {
        return "56116651";
    }

    @Override
    public void addListener(TokenListener tokenListener) {
    }

    @Override
    public ByteSerializable createPin(String pin) {
        return ByteSerializable.fromString(String.valueOf(randomNumber()));
    }

    @Override
    public ByteSerializable findPin(String pin) {
        return ByteSerializable.fromString(String.valueOf(randomNumber()));
    }

    @Override
    public ByteSerializable getActivePin() {
        return ByteSerializable.fromString(String.valueOf(randomNumber()));
    }

    @Override
    public boolean validatePin(byte[] pin) {
        return true;
    }

    @Override
    public int getRetries() {
        return 8;
    }

    @Override
    public void reset() {
    }

    @Override
    public Externalizable getStateData() {
        return new OtpSessionSerializer(this);
    }

    @Override
    public Externalizable getBackupState() {
        return new OtpSessionStateSerializer(this);
    }

    @Override
    public int getBlockSize() {
        return 8;
    }
}
