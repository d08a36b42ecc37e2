/*
 * Holds four values for a withdrawal request, builds a CancelRequestOrProposalCall from them when
 * the loader is created, and hands the CommandResultTN or the ClientException to handlers looked
 * up by name. withArguments must run before onCreateLoader, since the loader reads the fields at
 * that moment. Handlers are searched for on every result or error rather than cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * Arguments live in fields, not in getArguments(). They survive recreation only through onSaveInstanceState and
 * onCreate, which must use matching keys.
 */
public final class CancelRequestOrProposalTask extends TaskFragment {

    private String productType, workitemNumber, reason, customerId;

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle) {
        return new CancelRequestOrProposalCall(getActivity(), this.productType, this.workitemNumber, this.reason, this.customerId);
    }

    /**
     * Values set here after the loader is created do not reach an existing
     * CancelRequestOrProposalCall, which keeps its own references.
     */
    public final CancelRequestOrProposalTask withArguments(String productType, String workitemNumber, String reason, String customerId) {
        this.productType = productType;
        this.workitemNumber = workitemNumber;
        this.reason = reason;
        this.customerId = customerId;

        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Null on first creation, so the withArguments values stand; after recreation every field
        // is replaced, and a key absent from the bundle gives null.
        if (bundle != null) {
            this.productType = bundle.getString("product_type");
            this.workitemNumber = bundle.getString("workitem_number");
            this.reason = bundle.getString("reason");
            this.customerId = bundle.getString("customer_id");
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final void handleResult(Object o) {
        // If nothing is registered under "resultHanlder", the result is dropped without any call.
        CancelRequestOrProposalResultHandler resultHandler = (CancelRequestOrProposalResultHandler)super.findInstance("resultHanlder", CancelRequestOrProposalResultHandler.class);
        if (resultHandler != null) {
            resultHandler.handleResult((CommandResultTN)o);
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final boolean handleError(ClientException clientException) {
        CancelRequestOrProposalErrorHandler errorHandler = (CancelRequestOrProposalErrorHandler)super.findInstance("errorHandler", CancelRequestOrProposalErrorHandler.class);

        // False when no handler is registered or when the handler itself returns false.
        return (errorHandler != null && errorHandler.handleError(clientException));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("product_type", this.productType);
        bundle.putString("workitem_number", this.workitemNumber);
        bundle.putString("reason", this.reason);
        bundle.putString("customer_id", this.customerId);
    }
}
