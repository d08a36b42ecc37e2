/*
 * Updates a profile language by running UpdateProfileLanguageCommand with a customer number and a
 * language kept in the arguments bundle, then hands the String result or the error to callbacks
 * found through findInstance. setParameters writes the two keys and must run before the loader
 * starts. Each callback is cached in a field after the first successful lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

public final class UpdateProfileLanguageLoader extends hr.telleza.android.stub.TaskFragment {

    /**
     * Null until handleResult finds a handler; a lookup that finds nothing is retried on the next
     * delivery.
     */
    private hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProfileLanguageResultHandler resultHandler;
    private hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProfileLanguageErrorHandler errorHandler;

    @Override
    public androidx.loader.content.Loader onCreateLoader(int id, Bundle arguments) {
        // Inputs come only from getArguments(), under the keys written by setParameters. Unset keys
        // read as null.
        String customerNumber = getArguments().getString("customer_number");
        String language = getArguments().getString("language");
        return new hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UpdateProfileLanguageCommand(getContext(), customerNumber, language);
    }


    /**
     * Returns this for chaining; the keys must match the ones read in onCreateLoader.
     */
    public UpdateProfileLanguageLoader setParameters(String customerNumber, String language) {
        getArguments().putString("customer_number", customerNumber);
        getArguments().putString("language", language);
        return this;
    }


    @Override
    protected final void handleResult(Object result) {
        // The cast expects the command's result to be a String.
        String typedResult = (String) result;
        if (resultHandler == null) {
            resultHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProfileLanguageResultHandler) findInstance("resultHanlder", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProfileLanguageResultHandler.class);
        }
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProfileLanguageResultHandler handler = resultHandler;
        if (handler != null) {
            handler.onProfileLanguageUpdated(typedResult);
        }
    }


    @Override
    protected final boolean handleError(hr.telleza.android.stub.ClientException exception) {
        if (errorHandler == null) {
            errorHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProfileLanguageErrorHandler) findInstance("errorHandler", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProfileLanguageErrorHandler.class);
        }
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProfileLanguageErrorHandler handler = errorHandler;
        if (handler != null) {
            // The handler's boolean is discarded; any handler that is found makes the error count
            // as handled.
            handler.onProfileLanguageError(exception);
            return true;
        }
        return false;
    }
}
