/*
 * Loads the country list. onCreateLoader reads no arguments and only creates a CountriesTask. The
 * task's result is cast to CountriesTN for a CountriesResultHandler, while errors go to a
 * CountriesErrorHandler. Both handlers are resolved through findInstance on first use and cached
 * in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CountriesTN;

public final class CountriesRequest
    extends hr.telleza.android.stub.TaskFragment {
    @Override
    public androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        return new CountriesTask(getContext());
    }
    
    private CountriesResultHandler resultHandler;
    
    private CountriesErrorHandler errorHandler;
    
    @Override
    protected void handleResult(final Object value) {
        final CountriesTN result = ((CountriesTN) value);
        if (resultHandler == null) {
            resultHandler = (CountriesResultHandler) findInstance("resultHanlder", CountriesResultHandler.class);
        }
        if (resultHandler != null) {
            resultHandler.onResult(result);
        }
    }
    
    @Override
    protected boolean handleError(hr.telleza.android.stub.ClientException e) {
        if (errorHandler == null) {
            errorHandler = (CountriesErrorHandler) findInstance("errorHandler", CountriesErrorHandler.class);
        }
        // Returns false when no handler is found; otherwise the handler decides.
        return errorHandler != null && errorHandler.onError(e);
    }
}
