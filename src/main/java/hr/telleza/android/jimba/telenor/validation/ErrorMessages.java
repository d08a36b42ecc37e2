/*
 * Maps a ClientException to the text shown to the user. Code 1000 gets the localized connection
 * error, 1518 the localized refusal message, and any other code falls back to the exception's own
 * message.
 */
package hr.telleza.android.jimba.telenor.validation;

import android.content.Context;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.stub.ClientException;

public final class ErrorMessages {

    public static String getErrorMessage(Context context,
            ClientException e) {
        // getErrorCode is unboxed into an int here, so it must not be null.
        final int errorCode = e.getErrorCode();
        switch (errorCode) {
        case 1000:
            return context.getString(R.string.connection_error_message);
        case 1518:
            return context.getString(R.string.request_refused_message);
        default:
            return e.getMessage();
        }
    }
}
