/*
 * Renames a standing order from a task fragment. The arrangement number and nickname are read from
 * the fragment arguments and passed to ChangeStandingOrderPreferencesCommand. The String result
 * goes to handleResponse on a StandingOrderPreferencesResultHandler, and errors go to a
 * StandingOrderPreferencesErrorHandler. Both are found by findInstance on first use and kept in
 * fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class StandingOrderPreferencesLoader extends TaskFragment<String> {
    private StandingOrderPreferencesResultHandler resultHandler;
    private StandingOrderPreferencesErrorHandler errorHandler;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        // The value under "arrangement_number" is passed as the command's arrangement number;
        // missing keys give null.
        String accountNumber = getArguments().getString("arrangement_number");
        String nickname = getArguments().getString("nickname");
        return new ChangeStandingOrderPreferencesCommand(getContext(), accountNumber, nickname);
    }

    @Override
    protected final void handleResult(String result) {
        if (resultHandler == null) {
            resultHandler = (StandingOrderPreferencesResultHandler) findInstance("resultHanlder", StandingOrderPreferencesResultHandler.class);
        }
        if (resultHandler != null) {
            // The result handler's method here is handleResponse, not handleResult as in the other
            // loaders.
            resultHandler.handleResponse(result);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        if (errorHandler == null) {
            errorHandler = (StandingOrderPreferencesErrorHandler) findInstance("errorHandler", StandingOrderPreferencesErrorHandler.class);
        }
        // False when no handler is found, otherwise the handler's own answer.
        return errorHandler != null && errorHandler.handleError(ex);
    }
}
