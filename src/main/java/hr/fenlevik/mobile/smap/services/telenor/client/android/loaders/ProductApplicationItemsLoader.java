/*
 * Holds customer, product, paging and sorting filters in fields and builds a
 * ProductApplicationCall from them when the loader is created. It passes the
 * ProductApplicationItemsTN result or a ClientException to handlers looked up by findInstance. The
 * handlers are looked up again on every callback rather than cached, and setFilters must run
 * before the loader starts for its values to reach the call.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationItemsTN;

/**
 * Unlike the bundle-based loaders, this one keeps its filters in fields and carries them through
 * onSaveInstanceState and onCreate.
 */
public final class ProductApplicationItemsLoader extends hr.telleza.android.stub.TaskFragment {

    @Override public final androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {

        // The fields are read at creation time, so later setFilters calls do not affect a call
        // that is already built.
        return new ProductApplicationCall(getContext(), customerNumber, productNumber, pageSize, pageNumber, sortOrder, sortType);
    }

    /**
     * Only assigns the fields and returns this for chaining.
     */
    public final ProductApplicationItemsLoader setFilters(String customerNumber, String productNumber, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {

        this.customerNumber = customerNumber;
        this.productNumber = productNumber;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;

        return this;
    }

    @Override protected final void handleResult(Object taskResult) {

        // A result of another type fails the cast, while null passes it.
        ProductApplicationItemsTN result = (ProductApplicationItemsTN)taskResult;

        ProductApplicationItemsResultHandler resultHandler = (ProductApplicationItemsResultHandler)findInstance("resultHanlder", ProductApplicationItemsResultHandler.class);
        if(resultHandler != null){
            resultHandler.handleResult(result);
        }
    }

    @Override protected final boolean handleError(hr.telleza.android.stub.ClientException error) {

        ProductApplicationItemsErrorHandler errorHandler = (ProductApplicationItemsErrorHandler)findInstance("errorHandler", ProductApplicationItemsErrorHandler.class);

        // Delegates through handleProductApplicationError and returns false when no handler is
        // found.
        return errorHandler != null && errorHandler.handleProductApplicationError(error);
    }

    @Override public final void onSaveInstanceState(android.os.Bundle p) {

        // Strings are put in directly, and a null String is stored as null and read back as null.
        super.onSaveInstanceState(p);
        p.putString("customer_number", customerNumber);
        p.putString("product_number", productNumber);
        // putInt unboxes the Integer, so pageSize and pageNumber are only saved when non-null.
        if(pageSize != null) p.putInt("page_size", pageSize);
        if(pageNumber != null) p.putInt("page_number", pageNumber);
        p.putString("sort_order", sortOrder);
        p.putString("sort_type", sortType);
    }

    @Override public final void onCreate(android.os.Bundle p) {

        super.onCreate(p);
        // A null bundle keeps whatever setFilters put in the fields before onCreate.
        if(p != null){
            this.customerNumber = p.getString("customer_number");
            this.productNumber = p.getString("product_number");
            // A missing page key restores as null, matching a value that was null when saved.
            this.pageSize = p.containsKey("page_size") ? p.getInt("page_size") : null;
            // For example, a saved page_number of 3 restores as Integer 3 through autoboxing, and
            // with no key it stays null.
            this.pageNumber = p.containsKey("page_number") ? p.getInt("page_number") : null;
            this.sortOrder = p.getString("sort_order");
            this.sortType = p.getString("sort_type");
        }
    }

    private String customerNumber;
    private String productNumber;
    private Integer pageSize;
    private Integer pageNumber;
    private String sortOrder;
    private String sortType;
}
