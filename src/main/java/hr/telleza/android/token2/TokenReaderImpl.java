/*
 * Implements TokenReader by forwarding each call straight to the static Token.readToken and
 * Token.tokenFromArray, keeping no state of its own.
 */
package hr.telleza.android.token2;

import java.io.IOException;
import java.io.ObjectInputStream;

public final class TokenReaderImpl implements TokenReader {
  @Override
  public final Token readToken(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    return Token.readToken(ois);
  }

  @Override
  public final Token readTokenFromArray(Object[] byteArrays) throws IOException, ClassNotFoundException {
    return Token.tokenFromArray(byteArrays);
  }
}
