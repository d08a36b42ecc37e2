/*
 * Acts as a token store that keeps nothing. Deletes and saves are ignored, and each load returns a
 * new OtpSession whatever the slot or reader.
 */
package hr.telleza.android.token.impl;

import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenReader;
import hr.telleza.android.tokenstore.TokenStore;

public final class OtpSessionCreator implements TokenStore {

    @Override
    public void deleteToken(int slot) {
    }

    @Override
    public Token loadToken(int slot, TokenReader reader) {
        return new OtpSession();
    }

    @Override
    public void saveToken(Token token, int slot, boolean isFixed) {
    }

}
