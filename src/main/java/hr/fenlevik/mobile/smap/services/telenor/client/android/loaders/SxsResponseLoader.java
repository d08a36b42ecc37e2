/*
 * Fragment that runs ValidateSxsResponseTask and passes the String it returns to
 * SxsResponseResultHandler.onSxsResponseValidated. It has no setter of its own, so whoever creates
 * it must fill the arguments bundle. A ClientException goes to SxsResponseErrorHandler. Both
 * handlers are found through findInstance and cached once found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.content.Loader;

public final class SxsResponseLoader extends TaskFragment {

    private SxsResponseResultHandler resultHandler;
    private SxsResponseErrorHandler errorHandler;

    /**
     * Inputs come only from the getArguments() bundle, under authentication_method_identifier and
     * client_response.
     */
    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        String authenticationMethodIdentifier = (String) getArguments().getString("authentication_method_identifier");
        String clientResponse = (String) getArguments().getString("client_response");
        return new ValidateSxsResponseTask(getActivity(), authenticationMethodIdentifier, clientResponse);
    }


    @Override
    protected final void handleResult(Object result) {
        // The task wraps the String from fetchValueForKey, so this cast holds; a null value is
        // passed on unchanged.
        String keyValue = (String) result;
        if (this.resultHandler == null) {
            this.resultHandler = (SxsResponseResultHandler) findInstance(
                    "resultHanlder", SxsResponseResultHandler.class);
        }
        if (this.resultHandler != null) {
            this.resultHandler.onSxsResponseValidated(keyValue);
        }
    }

    @Override
    protected final boolean handleError(ClientException exception) {
        if (this.errorHandler == null) {
            this.errorHandler = (SxsResponseErrorHandler) findInstance(
                    "errorHandler", SxsResponseErrorHandler.class);
        }

        // Returns false when no error handler is found, so the error counts as unhandled.
        return this.errorHandler != null && this.errorHandler.handleSxsResponseError(exception);
    }

}
