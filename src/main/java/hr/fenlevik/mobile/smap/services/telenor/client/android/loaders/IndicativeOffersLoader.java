/*
 * Fragment that runs an IndicativeOffersTask built from its arguments bundle and routes the
 * outcome to an IndicativeOffersResultHandler or an IndicativeOffersErrorHandler found by name.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndicativeOffersTN;

public final class IndicativeOffersLoader extends TaskFragment {
    /**
     * Both handlers are looked up lazily on first use and then kept; a failed lookup leaves the
     * field null, so the next call tries again.
     */
    private IndicativeOffersErrorHandler errorHandler;
    private IndicativeOffersResultHandler resultHandler;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // The arguments bundle must be set before the loader starts, since getArguments() is
        // dereferenced for each of the three strings.
        return new IndicativeOffersTask(getContext(), getArguments().getString("customer_number "), getArguments().getString("preferred_client_culture"),
                getArguments().getString("channel_code"));
    }

    @Override
    protected final void handleResult(Object result) {
        IndicativeOffersTN results = (IndicativeOffersTN) result;
        if (this.resultHandler == null) {
            this.resultHandler = (IndicativeOffersResultHandler) findInstance("resultHanlder", IndicativeOffersResultHandler.class);
        }
        if (this.resultHandler != null) {
            this.resultHandler.handleResult(results);
        }
    }

    @Override
    protected final boolean handleError(ClientException exc) {
        if (this.errorHandler == null) {
            this.errorHandler = (IndicativeOffersErrorHandler) findInstance("errorHandler", IndicativeOffersErrorHandler.class);
        }
        return this.errorHandler != null && this.errorHandler.handleError(exc);
    }
}
