/*
 * Runs one command for a product, customer and arrangement through a loader and sends the outcome
 * to handlers looked up by key. The caller sets the three values with setParameters before the
 * loader starts, and onCreateLoader hands them to AdditionalCardAccessRequest. A successful
 * CommandResultTN reaches handleResult and a ClientException reaches handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * Parameters are kept in fields and persisted through onSaveInstanceState and onCreate under
 * snake_case keys.
 */
public final class ArrangementCommandRequest extends TaskFragment {

    private String productCode;
    private String customerNumber;
    private String arrangementNumber;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // Reads the fields as they stand when the loader is built, so setParameters or a restore
        // in onCreate must have run first; otherwise all three values go out as null.
        return new AdditionalCardAccessRequest(getContext(), productCode, customerNumber, arrangementNumber);
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public final ArrangementCommandRequest setParameters(final String productCode, final String customerNumber, final String arrangementNumber) {
        this.productCode = productCode;
        this.customerNumber = customerNumber;
        this.arrangementNumber = arrangementNumber;
        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle means a first creation, so values already given to setParameters are kept;
        // only a restore overwrites them.
        if (bundle != null) {
            this.productCode = bundle.getString("product_code");
            this.customerNumber = bundle.getString("customer_number");
            this.arrangementNumber = bundle.getString("arrangement_number");
        }
    }


    @Override
    protected final void handleResult(Object result) {
        CommandResultTN commandResult = (CommandResultTN) result;

        CommandResultHandler handler = (CommandResultHandler) findInstance("resultHanlder", CommandResultHandler.class);
        // With no registered handler the result is dropped.
        if (handler != null) {
            handler.onCommandResult(commandResult);
        }
    }

    @Override
    protected final boolean handleError(ClientException exception) {
        GenericErrorHandler handler = (GenericErrorHandler) findInstance("errorHandler", GenericErrorHandler.class);
        // Counts as handled only when a handler exists and itself returns true; otherwise false
        // goes back to the base class.
        return handler != null && handler.onError(exception);

    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The keys must match the ones read in onCreate.
        bundle.putString("product_code", productCode);
        bundle.putString("customer_number", customerNumber);
        bundle.putString("arrangement_number", arrangementNumber);
    }
}
