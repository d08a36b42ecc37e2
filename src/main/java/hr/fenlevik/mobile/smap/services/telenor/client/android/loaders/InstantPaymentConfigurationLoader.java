/*
 * Fragment that loads the instant payment configuration for one customer through
 * InstantPaymentConfigurationTask. It passes the InstantPaymentConfigurationTN or the
 * ClientException to handlers looked up by name on every callback.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstantPaymentConfigurationTN;

/**
 * The customer id is a field, kept across recreation through the "customer_id" key in onSaveInstanceState
 * and onCreate.
 */
public final class InstantPaymentConfigurationLoader extends TaskFragment {
    private String customerId;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // Reads the field at loader creation, so setCustomerId must come first; a null id is
        // passed on unchanged.
        return new InstantPaymentConfigurationTask(getContext(), this.customerId);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Overwrites any value from setCustomerId whenever a saved state exists.
            this.customerId = bundle.getString("customer_id");
        }
    }

    @Override
    protected final void handleResult(Object result) {
        InstantPaymentConfigurationTN config = (InstantPaymentConfigurationTN) result;
        InstantPaymentConfigurationResultHandler resultHandler = (InstantPaymentConfigurationResultHandler) findInstance("resultHanlder", InstantPaymentConfigurationResultHandler.class);
        // If no handler is found, the configuration is dropped.
        if (resultHandler != null) {
            resultHandler.handleResult(config);
        }
    }

    @Override
    protected final boolean handleError(ClientException e) {
        InstantPaymentConfigurationErrorHandler errorHandler = (InstantPaymentConfigurationErrorHandler) findInstance("errorHandler",
                InstantPaymentConfigurationErrorHandler.class);
        // Unlike the folder list and profile-by-type loaders, the handler's own return value
        // decides the result; false comes back when no handler is found.
        return errorHandler != null && errorHandler.onLoadError(e);
    }

    /**
     * Returns this for chaining.
     */
    public final InstantPaymentConfigurationLoader setCustomerId(String customerId) {
        this.customerId = customerId;
        return this;
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putString("customer_id", this.customerId);
    }
}
