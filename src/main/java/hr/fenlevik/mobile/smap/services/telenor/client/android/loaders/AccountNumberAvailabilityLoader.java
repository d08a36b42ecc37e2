/*
 * Runs an account-number availability check from a task fragment. onCreateLoader reads the number
 * from the fragment arguments and builds a CheckAccountNumberAvailabilityCommand. The String
 * result or ClientException then goes to handlers that findInstance looks up.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class AccountNumberAvailabilityLoader extends TaskFragment<String> {
    private AccountNumberAvailabilityResultHandler resultHandler;
    private AccountNumberAvailabilityErrorHandler errorHandler;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        // This requires an argument Bundle; if the "account_number" key is absent, null is passed
        // on to the command.
        String accountNumber = getArguments().getString("account_number");
        return new CheckAccountNumberAvailabilityCommand(getContext(), accountNumber);
    }

    @Override
    protected final void handleResult(String result) {
        // The found handler is kept in the field, and a null lookup is tried again on the next
        // result.
        if (resultHandler == null) {
            resultHandler = (AccountNumberAvailabilityResultHandler) findInstance("resultHanlder", AccountNumberAvailabilityResultHandler.class);
        }
        if (resultHandler != null) {
            resultHandler.handleResult(result);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        if (errorHandler == null) {
            errorHandler = (AccountNumberAvailabilityErrorHandler) findInstance("errorHandler", AccountNumberAvailabilityErrorHandler.class);
        }
        // With no handler found, this returns false so the error stays unhandled; otherwise the
        // handler's own answer is returned.
        return errorHandler != null && errorHandler.onAccountNumberError(ex);
    }
}
