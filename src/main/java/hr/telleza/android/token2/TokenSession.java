/*
 * Interface pairing a Token with a name, plus a clear method for implementations to define.
 */
package hr.telleza.android.token2;

public interface TokenSession {
  Token getToken();

  void clear();

  String getName();
}
