/*
 * Fragment that runs ValidateLoginTask with a session id, username and password kept in its
 * arguments bundle. setArguments writes the three values and returns this for chaining, and
 * onCreateLoader reads them back under the same keys. On success it calls
 * ValidateLoginResultHandler.onSuccess with no data, and a ClientException goes to
 * ValidateLoginErrorHandler. Each handler is found through findInstance and cached once found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.content.Loader;

public final class LoginLoader extends TaskFragment {

    private ValidateLoginResultHandler resultHandler;
    private ValidateLoginErrorHandler errorHandler;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        String sessionId = getArguments().getString("session_id");
        String username = getArguments().getString("username");
        String password = getArguments().getString("password");
        return new ValidateLoginTask(getActivity(), sessionId, username, password);
    }

    /**
     * Writes into the bundle that getArguments() already holds, so it must run before the loader
     * is created. Its keys must stay in step with the keys read in onCreateLoader.
     */
    public final LoginLoader setArguments(String sessionId, String username, String password) {
        getArguments().putString("session_id", sessionId);
        getArguments().putString("username", username);
        getArguments().putString("password", password);
        return this;
    }

    @Override
    protected final void handleResult(Object result) {
        if (this.resultHandler == null) {
            this.resultHandler = (ValidateLoginResultHandler) findInstance("resultHanlder",
                    ValidateLoginResultHandler.class);
        }
        if (this.resultHandler != null) {
            this.resultHandler.onSuccess();
        }
    }

    @Override
    protected final boolean handleError(ClientException exception) {
        if (this.errorHandler == null) {
            this.errorHandler = (ValidateLoginErrorHandler) findInstance("errorHandler",
                    ValidateLoginErrorHandler.class);
        }

        return this.errorHandler != null && this.errorHandler.handleError(exception);
    }

}
