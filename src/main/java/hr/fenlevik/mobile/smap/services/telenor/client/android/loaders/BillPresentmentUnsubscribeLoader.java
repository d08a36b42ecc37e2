/*
 * Unsubscribes from bill presentment using the subscription_id argument through
 * BillPresentmentUnsubscribeTask. On success it asks an UnsubscribeResultHandler to refresh; a
 * failure is offered to an UnsubscribeErrorHandler. Each handler is found by key once and then
 * kept.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.TaskFragment;
import hr.telleza.android.stub.ClientException;

public final class BillPresentmentUnsubscribeLoader extends TaskFragment {
    private UnsubscribeResultHandler resultHandler;
    private UnsubscribeErrorHandler errorHandler;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(final int id, final Bundle bundle) {
        // An absent subscription_id key yields null, which is passed on to the task unchanged.
        String subscriptionId = getArguments().getString("subscription_id");
        return new BillPresentmentUnsubscribeTask(
                getContext(),
                subscriptionId
        );
    }

    @Override
    protected final void handleResult(final Object result) {
        // The result object itself is ignored, since the unsubscribe task carries null on success;
        // success only triggers a refresh.
        if (this.resultHandler == null) {
            this.resultHandler = (UnsubscribeResultHandler)findInstance("resultHanlder", UnsubscribeResultHandler.class);
        }
        final UnsubscribeResultHandler resultHandler = this.resultHandler;
        if (resultHandler != null) {
            resultHandler.refresh();
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        if (this.errorHandler == null) {
            this.errorHandler = (UnsubscribeErrorHandler)findInstance("errorHandler", UnsubscribeErrorHandler.class);
        }
        final UnsubscribeErrorHandler errorHandler = this.errorHandler;
        // False when no handler is registered, otherwise the handler's own answer.
        return errorHandler != null && errorHandler.onUnsubscribeError(ex);
    }
}
