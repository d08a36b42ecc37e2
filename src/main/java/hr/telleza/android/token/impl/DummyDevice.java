package hr.telleza.android.token.impl;

import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenReader;
import hr.telleza.android.tokenstore.TokenStore;
import hr.telleza.android.token.TokenChannel;

public final class DummyDevice implements TokenChannel {

    private static void pause() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void finish() {}

    @Override
    public String createDeviceId(String s) {
        pause();
        return "";
    }

    @Override
    public byte[] buildPayload(String s, String s1) {
        pause();

        return new byte[32];
    }

    @Override
    public Object[] parseResponse(byte[] bytes) {
        pause();
        return new Object[0];
    }

    @Override
    public String getSerial() {
        pause();
        return "12345678";
    }

    @Override
    public void storeKey(String s, Token token) {

    }

    @Override
    public Object getValue(String s) {
        return "";
    }

    @Override
    public void putValue(String s, Object o) {
    }

    @Override
    public void setAttribute(String s, String s1) {
    }

    @Override
    public void reset() {
        pause();
    }

    @Override
    public void setDeviceId(String s) {

    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public void setSecret(String s) {

    }

    @Override
    public String getSecret() {
        return "";
    }

    @Override
    public String encodeToString(byte[] bytes) {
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
