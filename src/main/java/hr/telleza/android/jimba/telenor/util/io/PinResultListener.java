/*
 * Receives the TokenException that PinFragment gets for a PIN change error other than token
 * expiry.
 */
package hr.telleza.android.jimba.telenor.util.io;

import hr.telleza.android.token.TokenException;

public interface PinResultListener {

    void onError(TokenException exception);
}
