/*
 * Builds a Token either from an object stream or from an array of objects; TokenReaderImpl
 * supplies both.
 */
package hr.telleza.android.token2;

import java.io.IOException;
import java.io.ObjectInputStream;

public interface TokenReader {
  Token readToken(ObjectInputStream ois) throws IOException, ClassNotFoundException;

  Token readTokenFromArray(Object[] objects) throws IOException, ClassNotFoundException;
}
