/*
 * Reads a serial number and a description from the fragment's arguments bundle, creates a
 * CardActivationCall when the loader starts, and forwards the String result or the ClientException
 * to handlers. Each handler is found by name on first use and kept in a field for later calls.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * There is no withArguments here. The caller must store "serial_number" and "description" through
 * getArguments() before the loader is created.
 */
public final class CardActivationTask extends TaskFragment {

    /**
     * Stays null until findInstance returns a handler, so a missed lookup is retried on the next
     * result.
     */
    private CardActivationResultHandler resultHandler;
    private CardActivationErrorHandler errorHandler;

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle) {
        // getArguments() must return a Bundle here; a missing key yields null, which is passed to
        // the call unchanged.
        String key1 = getArguments().getString("serial_number");
        String key2 = getArguments().getString("description");

        return new CardActivationCall(getActivity(), key1, key2);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final void handleResult(Object o) {
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardActivationResultHandler resultHandler1;
        if (this.resultHandler == null) {
            this.resultHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardActivationResultHandler)super.findInstance("resultHanlder", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardActivationResultHandler.class);
        }
        if (this.resultHandler != null) {
            // resultHandler here is the field, already confirmed non-null just above.
            resultHandler1 = resultHandler;
            resultHandler1.handleResult((String)o);
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final boolean handleError(ClientException clientException) {
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardActivationErrorHandler errorHandler1;
        if (this.errorHandler == null) {
            this.errorHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardActivationErrorHandler)super.findInstance("errorHandler", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardActivationErrorHandler.class);
        }
        errorHandler1 = this.errorHandler;

        // True only when a handler exists and its handleError returns true; otherwise the error
        // counts as unhandled.
        return errorHandler1 != null && errorHandler1.handleError(clientException);
    }
}
