/*
 * Reads an authorization code and an initiator from the fragment's arguments bundle and hands them
 * to a CancelP2PPaymentCall loader, then reports the outcome to handlers found by name. Both
 * handlers are looked up lazily and cached in fields after the first successful lookup. On success
 * the loader's result is not passed on; only onSuccess is called.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * Arguments are read through getArguments() under "authorization_code" and "initiator". withArguments and
 * onCreateLoader must use the same key strings.
 */
public final class AcceptFastCashTask extends TaskFragment {

    /**
     * Cached after the first non-null lookup; a failed lookup leaves it null, so the next call
     * searches again.
     */
    private AcceptFastCashResultHandler resultHandler;
    private AcceptFastCashErrorHandler errorHandler;

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle) {
        String key1 = getArguments().getString("authorization_code");
        String key2 = getArguments().getString("initiator");

        return new CancelP2PPaymentCall(getActivity(), key1, key2);
    }

    /**
     * getArguments() must already return a Bundle here, or this call throws NullPointerException;
     * returns this for chaining.
     */
    public final AcceptFastCashTask withArguments(String key1, String key2) {
        getArguments().putString("authorization_code", key1);
        getArguments().putString("initiator", key2);

        return this;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final void handleResult(Object o) {
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AcceptFastCashResultHandler resultHandler;
        if (this.resultHandler == null) {
            this.resultHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AcceptFastCashResultHandler)super.findInstance("resultHanlder", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AcceptFastCashResultHandler.class);
        }
        if (this.resultHandler != null) {
            resultHandler = this.resultHandler;
            resultHandler.onSuccess();
        }
    }

    @Override
    protected final boolean handleError(ClientException clientException) {
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AcceptFastCashErrorHandler errorHandler;
        if (this.errorHandler == null) {
            this.errorHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AcceptFastCashErrorHandler)super.findInstance("errorHandler", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AcceptFastCashErrorHandler.class);
        }
        // Returns true whenever a handler is found, whatever handleError34 returns, and false when
        // none is registered under "errorHandler".
        if (this.errorHandler != null) {
            errorHandler = this.errorHandler;
            errorHandler.handleError34(clientException);
            return true;
        }
        return false;
    }
}
