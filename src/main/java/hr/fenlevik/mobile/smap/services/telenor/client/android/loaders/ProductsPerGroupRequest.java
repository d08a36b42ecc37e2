/*
 * Loads a page of products for one product code and passes the ReducedResultHolderTN to a handler
 * found by key. The eight parameters live in fields: setParameters fills them before the loader
 * starts, and onCreateLoader copies them into a ProductsPerGroupTask. onSaveInstanceState and
 * onCreate carry them across recreation.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public final class ProductsPerGroupRequest extends TaskFragment {


    private String productCode;
    private String customerNumber;
    private String preferredClientCulture;
    private String channelCode;
    private Integer pageSize;
    private Integer pageNumber;
    private String sortOrder;
    private String sortType;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // Reads the fields as they stand when the loader is built, so setParameters or a restore
        // must come first.
        return new ProductsPerGroupTask(getContext(), productCode, customerNumber, preferredClientCulture, channelCode, pageSize, pageNumber, sortOrder, sortType);
    }

    public final ProductsPerGroupRequest setParameters(final String productCode, final String customerNumber, final String preferredClientCulture, final String channelCode, final Integer pageSize, final Integer pageNumber, final String sortOrder, final String sortType) {
        this.productCode = productCode;
        this.customerNumber = customerNumber;
        this.preferredClientCulture = preferredClientCulture;
        this.channelCode = channelCode;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Null on first creation, which keeps the values given to setParameters.
        if (bundle != null) {
            this.productCode = bundle.getString("product_code");
            this.customerNumber = bundle.getString("customer_number");
            this.preferredClientCulture = bundle.getString("preferred_client_culture");
            this.channelCode = bundle.getString("channel_code");
            // getInt returns 0 for a missing key, so a page value that was null when saved comes
            // back as 0 rather than null; for example, pageSize null with pageNumber 2 is saved as
            // only page_number 2 and restored as pageSize 0, pageNumber 2.
            this.pageSize = bundle.getInt("page_size");
            this.pageNumber = bundle.getInt("page_number");
            this.sortOrder = bundle.getString("sort_order");
            this.sortType = bundle.getString("sort_type");
        }
    }


    @Override
    protected final void handleResult(Object result) {
        ReducedResultHolderTN products = (ReducedResultHolderTN) result;

        // Looked up on every result rather than cached; a null handler drops the result.
        ProductsPerGroupResultHandler handler = (ProductsPerGroupResultHandler) findInstance("resultHanlder", ProductsPerGroupResultHandler.class);
        if (handler != null) {
            handler.onResult(products);
        }
    }

    @Override
    protected final boolean handleError(ClientException exception) {
        // The error handler is only looked up; errors are never reported as handled.
        findInstance("errorHandler", ProductsPerGroupErrorHandler.class);
        return false;

    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The keys must match the ones read in onCreate.
        bundle.putString("product_code", productCode);
        bundle.putString("customer_number", customerNumber);
        bundle.putString("preferred_client_culture", preferredClientCulture);
        bundle.putString("channel_code", channelCode);
        // putInt cannot take null, so an unset page value is left out of the bundle.
        if (pageSize != null) {
            bundle.putInt("page_size", pageSize);
        }
        if (pageNumber != null) {
            bundle.putInt("page_number", pageNumber);
        }
        bundle.putString("sort_order", sortOrder);
        bundle.putString("sort_type", sortType);
    }
}
