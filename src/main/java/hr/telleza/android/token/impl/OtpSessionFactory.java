/*
 * Acts as a token reader that ignores its input and returns a new OtpSession for both the stream
 * and the array form.
 */
package hr.telleza.android.token.impl;

import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenReader;
import java.io.ObjectInputStream;

public final class OtpSessionFactory implements TokenReader {

    @Override
    public Token readToken(ObjectInputStream objectInputStream) {
        return new OtpSession();
    }

    @Override
    public Token readTokenFromArray(Object[] objects) {
        return new OtpSession();
    }
}
