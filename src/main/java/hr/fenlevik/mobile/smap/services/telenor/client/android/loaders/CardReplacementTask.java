/*
 * Keeps four card-replacement values in the fragment's arguments bundle, creates a
 * CardReplacementCall from them when the loader starts, and reports the String result or the
 * ClientException to handlers. The values live in the arguments bundle, which the Fragment keeps
 * across recreation, so no state is saved by hand. Handlers are found by name on first use and
 * cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * Arguments, handler names and the cancelable flag all go through getArguments(). The keys written here must
 * match those read in onCreateLoader and passed to findInstance.
 */
public final class CardReplacementTask extends TaskFragment {

    private CardReplacementResultHandler resultHandler;
    private CardReplacementErrorHandler errorHandler;

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle) {
        String key1 = getArguments().getString("serial_number");
        String key2 = getArguments().getString("embossement_line_1");
        String key3 = getArguments().getString("replacement_reason");
        String key4 = getArguments().getString("description");

        return new CardReplacementCall(getActivity(), key1, key2, key3, key4);
    }

    /**
     * getArguments() must already return a Bundle, or each put throws NullPointerException;
     * returns this for chaining with withResultHandler, withErrorHandler and withCancelable.
     */
    public final CardReplacementTask withArguments(String key1, String key2, String key3, String key4) {
        getArguments().putString("serial_number", key1);
        getArguments().putString("embossement_line_1", key2);
        getArguments().putString("replacement_reason", key3);
        getArguments().putString("description", key4);

        return this;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final void handleResult(Object o) {
        CardReplacementResultHandler resultHandler1;
        if (this.resultHandler == null) {
            // Looked up under "resultHanlder", the same string withResultHandler uses as its
            // arguments key.
            this.resultHandler = (CardReplacementResultHandler)super.findInstance("resultHanlder", CardReplacementResultHandler.class);
        }
        if (this.resultHandler != null) {
            resultHandler1 = resultHandler;
            resultHandler1.handleResult((String)o);
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final boolean handleError(ClientException clientException) {
        CardReplacementErrorHandler errorHandler1;
        if (this.errorHandler == null) {
            this.errorHandler = (CardReplacementErrorHandler)super.findInstance("errorHandler", CardReplacementErrorHandler.class);
        }

        // Returns true whenever a handler exists, ignoring what its handleError returns; false
        // only if none is found.
        if (this.errorHandler != null) {
            errorHandler1 = errorHandler;
            errorHandler1.handleError(clientException);
            return true;
        }
        return false;
    }

    /**
     * Stores the given name in the arguments under "resultHanlder", the key handleResult passes to
     * findInstance.
     */
    public final CardReplacementTask withResultHandler(String handler) {
        getArguments().putString("resultHanlder", handler);

        return this;
    }

    /**
     * Stores the given name under "errorHandler", the key handleError passes to findInstance.
     */
    public final CardReplacementTask withErrorHandler(String handler) {
        getArguments().putString("errorHandler", handler);

        return this;
    }

    // Stores the given argument as the cancelable flag
    public final CardReplacementTask withCancelable(boolean cancelable) {
        getArguments().putBoolean("cancelable", cancelable);

        return this;
    }
}
