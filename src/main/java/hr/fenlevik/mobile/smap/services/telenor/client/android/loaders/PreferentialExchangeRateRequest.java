/*
 * Loads the limit list for one customer and routes the LimitListTN or the ClientException to
 * handlers found by key. setCustomerId must run before the loader is created, because
 * onCreateLoader reads the field when it builds the PreferentialExchangeRateTask.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitListTN;

/**
 * The customer id is kept in a field, so it survives recreation only through onSaveInstanceState and
 * onCreate.
 */
public final class PreferentialExchangeRateRequest extends TaskFragment {

    private String customerId;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // A null customerId is passed through unchanged if neither setCustomerId nor a restore has
        // set it.
        return new PreferentialExchangeRateTask(getContext(), customerId);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipped on first creation, so a value set by setCustomerId beforehand is not
        // overwritten.
        if (bundle != null) {
            this.customerId = bundle.getString("customer_id");
        }
    }


    @Override
    protected final void handleResult(Object result) {
        LimitListTN limits = (LimitListTN) result;

        PreferentialExchangeRateResultHandler handler = (PreferentialExchangeRateResultHandler) findInstance("resultHanlder", PreferentialExchangeRateResultHandler.class);
        if (handler != null) {
            handler.onResult(limits);
        }
    }

    @Override
    protected final boolean handleError(ClientException exception) {
        PreferentialExchangeRateErrorHandler handler = (PreferentialExchangeRateErrorHandler) findInstance("errorHandler", PreferentialExchangeRateErrorHandler.class);
        // Any handler found makes this return true, since the boolean from onError is discarded.
        if (handler != null) {
            handler.onError(exception);
            return true;
        }

        return false;
    }

    /**
     * Returns this for chaining.
     */
    public final PreferentialExchangeRateRequest setCustomerId(final String customerId) {
        this.customerId = customerId;
        return this;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Must use the same key that onCreate reads.
        bundle.putString("customer_id", this.customerId);
    }
}
