/*
 * Reads a serial number, a blockade reason and a description from the fragment's arguments bundle,
 * hands them to a CardBlockCall when the loader is created, and reports the String result or the
 * ClientException to handlers. Handlers are looked up by name on first use and cached in fields
 * afterwards.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * There is no withArguments here. "serial_number", "blockade_reason" and "description" must
 * already be set through getArguments() when the loader is created.
 */
public final class CardBlockTask extends TaskFragment {

    /**
     * Null until a lookup under "resultHanlder" succeeds; after that the same handler is reused
     * for every later result.
     */
    private CardBlockResultHandler resultHandler;
    private CardBlockErrorHandler errorHandler;

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle) {
        String key1 = getArguments().getString("serial_number");
        String key2 = getArguments().getString("blockade_reason");
        String key3 = getArguments().getString("description");

        // Any of the three keys missing from the arguments gives null, which reaches the call as
        // it is.
        return new CardBlockCall(getActivity(), key1, key2, key3);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final void handleResult(Object o) {
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardBlockResultHandler resultHandler1;
        if (this.resultHandler == null) {
            this.resultHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardBlockResultHandler)super.findInstance("resultHanlder", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardBlockResultHandler.class);
        }
        if (this.resultHandler != null) {
            resultHandler1 = resultHandler;
            // The payload is cast to String, so a result of another type would throw
            // ClassCastException here.
            resultHandler1.handleResult((String)o);
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final boolean handleError(ClientException clientException) {
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardBlockErrorHandler errorHandler1;
        if (this.errorHandler == null) {
            this.errorHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardBlockErrorHandler)super.findInstance("errorHandler", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardBlockErrorHandler.class);
        }
        errorHandler1 = this.errorHandler;

        // True only when a handler exists and its handleError returns true.
        return errorHandler1 != null && errorHandler1.handleError(clientException);
    }
}
