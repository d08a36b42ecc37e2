/*
 * Saves, loads and deletes a token by grid number; each prefix below, followed by the grid, names
 * one stored part.
 */
package hr.telleza.android.tokenstore;

import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenReader;

import java.io.IOException;

/**
 * Token Store Module
 */

public interface TokenStore {

	String TOKEN_LOCATOR_FIXED_PART = "mTokenFixed";
	String TOKEN_LOCATOR_VOLATILE_PART = "mTokenVolatile";

	Token loadToken(int grid, TokenReader tokenProvider)
			throws IOException, ClassNotFoundException;

	void deleteToken(int grid);

	void saveToken(Token token, int grid, boolean isFixed) throws IOException;
}
