/*
 * Fragment that loads one individual profile for the party_id argument and routes the
 * IndividualProfileTN or the ClientException to handlers found by name.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;

public final class IndividualProfileLoader extends TaskFragment {
    /**
     * Cached after the first successful findInstance lookup; while null, each callback looks
     * again.
     */
    private IndividualProfileErrorHandler errorHandler;
    private IndividualProfileResultHandler resultHandler;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // Needs an arguments bundle holding party_id; with no arguments set, getArguments()
        // returns null and this throws.
        return new IndividualProfileTask(getContext(), getArguments().getString("party_id"));
    }

    @Override
    protected final void handleResult(Object result) {
        IndividualProfileTN results = (IndividualProfileTN) result;
        if (this.resultHandler == null) {
            this.resultHandler = (IndividualProfileResultHandler) findInstance("resultHanlder", IndividualProfileResultHandler.class);
        }
        if (this.resultHandler != null) {
            this.resultHandler.handleResult(results);
        }
    }

    @Override
    protected final boolean handleError(ClientException exc) {
        if (this.errorHandler == null) {
            this.errorHandler = (IndividualProfileErrorHandler) findInstance("errorHandler", IndividualProfileErrorHandler.class);
        }
        // True only when a handler exists and itself reports the error handled.
        return this.errorHandler != null && this.errorHandler.handleError(exc);
    }
}
