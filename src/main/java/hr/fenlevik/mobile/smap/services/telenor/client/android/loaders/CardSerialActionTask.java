/*
 * Reads a serial number and a description from the fragment's arguments bundle, passes them to a
 * CardUnblockCommand loader, and forwards the String result or the ClientException to handlers
 * found by name. Each handler is looked up on first use and cached in a field for later calls.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * Reads "serial_number" and "description" through getArguments(). No setter exists here, so the caller must
 * store them before the loader is created.
 */
public final class CardSerialActionTask extends TaskFragment {

    /**
     * Null until findInstance finds a handler; a failed lookup is repeated on the next result.
     */
    private CardSerialActionResultHandler resultHandler;
    private CardSerialActionErrorHandler errorHandler;

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle) {
        String key1 = getArguments().getString("serial_number");
        String key2 = getArguments().getString("description");

        return new CardUnblockCommand(getActivity(), key1, key2);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final void handleResult(Object o) {
        CardSerialActionResultHandler resultHandler1;
        if (this.resultHandler == null) {
            this.resultHandler = (CardSerialActionResultHandler)super.findInstance("resultHanlder", CardSerialActionResultHandler.class);
        }
        if (this.resultHandler != null) {
            resultHandler1 = resultHandler;
            // The payload is cast to String before the handler sees it; any other type throws
            // ClassCastException here.
            resultHandler1.onSerialActionResult((String)o);
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final boolean handleError(ClientException clientException) {
        CardSerialActionErrorHandler errorHandler1;
        if (this.errorHandler == null) {
            this.errorHandler = (CardSerialActionErrorHandler)super.findInstance("errorHandler", CardSerialActionErrorHandler.class);
        }
        errorHandler1 = this.errorHandler;

        // True only when a handler exists and its handleError returns true.
        return errorHandler1 != null && errorHandler1.handleError(clientException);
    }
}
