/*
 * Submits a change of account preferences from a task fragment. The arrangement number, nickname
 * and registration number are read from the fragment arguments and passed to
 * ChangeAccountPreferencesCommand. The String result goes to an AccountPreferencesResultHandler
 * and failures go to an AccountPreferencesErrorHandler. Each handler is found by findInstance on
 * first use and then kept in a field.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class AccountPreferencesLoader extends TaskFragment<String> {
    private AccountPreferencesResultHandler resultHandler;
    private AccountPreferencesErrorHandler errorHandler;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        // All three values come from getArguments(), so the fragment must have an argument Bundle;
        // absent keys reach the command as null.
        String arrangementNumber = getArguments().getString("arrangement_number");
        String nickname = getArguments().getString("nickname");
        String registrationNumber = getArguments().getString("registration_number");
        return new ChangeAccountPreferencesCommand(getContext(), arrangementNumber, nickname, registrationNumber);
    }

    @Override
    protected final void handleResult(String result) {
        if (resultHandler == null) {
            // The lookup repeats on each result until a handler is found, and after that the
            // cached one is reused.
            resultHandler = (AccountPreferencesResultHandler) findInstance("resultHanlder", AccountPreferencesResultHandler.class);
        }
        if (resultHandler != null) {
            resultHandler.handleResult(result);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        if (errorHandler == null) {
            errorHandler = (AccountPreferencesErrorHandler) findInstance("errorHandler", AccountPreferencesErrorHandler.class);
        }
        // False means unhandled when no handler exists; otherwise the handler decides.
        return errorHandler != null && errorHandler.handleError(ex);
    }
}
