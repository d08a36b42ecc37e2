/*
 * Implements a token channel that does no device work. Several calls sleep about 200 ms and then
 * return fixed values, such as an empty string, a zeroed 32-byte payload, an empty array or the
 * serial "12345678". Setters and storeKey discard their input. The provider and store it hands out
 * are new OtpSessionFactory and OtpSessionCreator objects, and both yield OtpSession instances.
 */
package hr.telleza.android.token.impl;

import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenReader;
import hr.telleza.android.tokenstore.TokenStore;
import hr.telleza.android.token.TokenChannel;

public final class DummyDevice implements TokenChannel {

    /**
     * An interrupt ends the pause early and is swallowed, which leaves the thread's interrupt
     * status cleared.
     */
    private static void pause() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void finish() {}

    @Override
    public String createDeviceId(String salt) {
        pause();
        return "";
    }

    @Override
    public byte[] buildPayload(String dataType, String sessionID) {
        pause();

        return new byte[32];
    }

    @Override
    public Object[] parseResponse(byte[] salt) {
        pause();
        return new Object[0];
    }

    @Override
    public String getSerial() {
        pause();
        return "12345678";
    }

    @Override
    public void storeKey(String deviceSerial, Token token) {

    }

    @Override
    public Object getValue(String key) {
        return "";
    }

    @Override
    public void putValue(String key, Object value) {
    }

    @Override
    public void setAttribute(String name, String val) {
    }

    @Override
    public void reset() {
        pause();
    }

    @Override
    public void setDeviceId(String deviceSerial) {

    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public void setSecret(String secret) {

    }

    @Override
    public String getSecret() {
        // Returns an empty string, not null, so PinChangeHelper skips its new-secret branch for
        // this channel.
        return "";
    }

    @Override
    public String encodeToString(byte[] value) {
        pause();
        return "";
    }

    @Override
    public TokenReader getProvider() {
        return new OtpSessionFactory();
    }

    @Override
    public TokenStore getListener() {
        return new OtpSessionCreator();
    }


}
