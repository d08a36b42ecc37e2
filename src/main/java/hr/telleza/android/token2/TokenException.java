/*
 * Unchecked exception holding an integer error code with its message; readToken throws it for
 * unknown token types.
 */
package hr.telleza.android.token2;

public final class TokenException extends RuntimeException {
  public TokenException(int errorCode, String detailMessage) {
    super(detailMessage);
    this.errorCode = errorCode;
  }

  private int errorCode;
}
