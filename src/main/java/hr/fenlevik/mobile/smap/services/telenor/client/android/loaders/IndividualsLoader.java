/*
 * Fragment that loads an IndividualTN for the party_id argument, which setPartyId writes. It
 * passes the result or the ClientException to handlers found by name.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualTN;

public final class IndividualsLoader extends TaskFragment {
    private IndividualsErrorHandler errorHandler;
    private IndividualsResultHandler resultHandler;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        return new IndividualsTask(getContext(), getArguments().getString("party_id"));
    }

    @Override
    protected final void handleResult(Object result) {
        IndividualTN results = (IndividualTN) result;
        // The handler is looked up only until it is found, then reused.
        if (this.resultHandler == null) {
            this.resultHandler = (IndividualsResultHandler) findInstance("resultHanlder", IndividualsResultHandler.class);
        }
        if (this.resultHandler != null) {
            this.resultHandler.handleResult(results);
        }
    }

    /**
     * True only if an error handler is found and onIndividualsError returns true.
     */
    @Override
    protected final boolean handleError(ClientException exc) {
        if (this.errorHandler == null) {
            this.errorHandler = (IndividualsErrorHandler) findInstance("errorHandler", IndividualsErrorHandler.class);
        }
        return this.errorHandler != null && this.errorHandler.onIndividualsError(exc);
    }

    /**
     * Writes into the existing arguments bundle, so setArguments must have been called first, and
     * this must run before onCreateLoader reads party_id.
     */
    public final IndividualsLoader setPartyId(String partyId) {
        getArguments().putString("party_id", partyId);
        return this;
    }
}
