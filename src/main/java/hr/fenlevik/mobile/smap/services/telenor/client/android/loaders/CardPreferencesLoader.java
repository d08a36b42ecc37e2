/*
 * Renames a card from a task fragment. The serial number and new nickname are read from the
 * fragment arguments and passed to ChangeCardPreferencesCommand. The String result or
 * ClientException goes to handlers looked up with findInstance and cached in the fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class CardPreferencesLoader extends TaskFragment<String> {
    private CardPreferencesResultHandler resultHandler;
    private CardPreferencesErrorHandler errorHandler;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        String serialNumber = getArguments().getString("serial_number");
        String newNickName = getArguments().getString("nickname");
        return new ChangeCardPreferencesCommand(getContext(), serialNumber, newNickName);
    }

    @Override
    protected final void handleResult(String result) {
        if (resultHandler == null) {
            resultHandler = (CardPreferencesResultHandler) findInstance("resultHanlder", CardPreferencesResultHandler.class);
        }
        if (resultHandler != null) {
            resultHandler.handleResult(result);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        if (errorHandler == null) {
            errorHandler = (CardPreferencesErrorHandler) findInstance("errorHandler", CardPreferencesErrorHandler.class);
        }
        // Any handler that is found makes the error count as handled (true), and the boolean
        // returned by the handler is not used.
        if (errorHandler != null) {
            errorHandler.handleError(ex);
            return true;
        }
        // Reached only when findInstance gave no handler.
        return false;
    }
}
