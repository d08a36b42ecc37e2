/*
 * Callback that Token implementations accept through addListener; its single method is handed a
 * Token.
 */
package hr.telleza.android.token2;

public interface TokenListener {
  void onTokenChanged(Token token);
}
