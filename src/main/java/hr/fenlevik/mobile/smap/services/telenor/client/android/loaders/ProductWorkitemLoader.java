/*
 * Task fragment that runs a ConfirmAnnexAcceptanceTask for one product work item. The product
 * type, work item id and customer id are set through setParameters, not fragment arguments. They
 * are saved in onSaveInstanceState and restored in onCreate, so the loader gets the same values
 * after recreation. The CommandResultTN result goes to an AnnexAcceptanceCallback and errors go to
 * a ProductWorkitemErrorHandler, both looked up anew on each call.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class ProductWorkitemLoader extends TaskFragment<CommandResultTN> {
    /**
     * These stay null until setParameters or a state restore sets them, and they are passed to the
     * task in this order.
     */
    private String productType, workitemId, customerId;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        return new ConfirmAnnexAcceptanceTask(getContext(), productType, workitemId, customerId);
    }

    /**
     * Must be called before the loader is created; it returns this so it can be chained.
     */
    public final ProductWorkitemLoader setParameters(String productType, String workitemId, String customerId) {
        this.productType = productType;
        this.workitemId = workitemId;
        this.customerId = customerId;
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on first creation, when there is no saved Bundle and the setParameters values
        // stand.
        if (savedInstanceState != null) {
            // "product_type", "workitem_id" and "customer_id" must match the keys written in
            // onSaveInstanceState.
            productType = savedInstanceState.getString("product_type");
            workitemId = savedInstanceState.getString("workitem_id");
            customerId = savedInstanceState.getString("customer_id");
        }
    }

    @Override
    protected final void handleResult(CommandResultTN result) {
        AnnexAcceptanceCallback handler;
        // Looked up on every result without caching; if none is found, the result is dropped.
        handler = (AnnexAcceptanceCallback) findInstance("resultHanlder", AnnexAcceptanceCallback.class);
        if (handler != null) {
            handler.onResult20(result);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        ProductWorkitemErrorHandler errorHandler;
        errorHandler = (ProductWorkitemErrorHandler) findInstance("errorHandler", ProductWorkitemErrorHandler.class);
        // Returns false when no error handler is found, otherwise the handler's answer.
        return errorHandler != null && errorHandler.handleError(ex);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("product_type", productType);
        outState.putString("workitem_id", workitemId);
        outState.putString("customer_id", customerId);
    }
}
