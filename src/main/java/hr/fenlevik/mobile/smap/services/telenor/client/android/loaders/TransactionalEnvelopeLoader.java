/*
 * Reads transactional_account from the fragment's arguments and runs a
 * DeleteTransactionalEnvelopeCall. It passes the returned AccountTN to a
 * TransactionalEnvelopeResultHandler, and failures go to a
 * DeleteTransactionalEnvelopeErrorHandler. Both handlers come from findInstance and are cached
 * once found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

public final class TransactionalEnvelopeLoader extends hr.telleza.android.stub.TaskFragment {

    @Override public final androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {

        // An absent key gives null, which is passed on unchanged.
        String transactionalAccount = getArguments().getString("transactional_account");

        return new DeleteTransactionalEnvelopeCall(getContext(), transactionalAccount);
    }

    @Override protected final void handleResult(Object taskResult) {

        // The call's fetchAccount result must be an AccountTN or null, or this cast throws.
        AccountTN result = (AccountTN)taskResult;

        if(resultHandler == null){
            // the callback is optional
            resultHandler = (TransactionalEnvelopeResultHandler)findInstance("resultHanlder", TransactionalEnvelopeResultHandler.class);
        }
        if(resultHandler != null){
            resultHandler.handleResult(result);
        }
    }

    @Override protected final boolean handleError(hr.telleza.android.stub.ClientException error) {

        if(errorHandler == null){
            errorHandler = (DeleteTransactionalEnvelopeErrorHandler)findInstance("errorHandler", DeleteTransactionalEnvelopeErrorHandler.class);
        }

        // Returns false without a handler and otherwise delegates to it.
        return errorHandler != null && errorHandler.handleError(error);
    }

    private TransactionalEnvelopeResultHandler resultHandler;
    private DeleteTransactionalEnvelopeErrorHandler errorHandler;
}
