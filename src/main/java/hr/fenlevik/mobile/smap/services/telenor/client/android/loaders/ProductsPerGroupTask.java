/*
 * Loader that fetches one page of products for a product code through the client service. The
 * eight values captured at construction are forwarded unchanged and in the same order, including
 * any null page size or number.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ProductsPerGroupTask extends hr.telleza.android.stub.ClientLoader {

    /**
     * Fixed at construction; a new load needs a new task.
     */
    private String productCode;
    private String customerNumber;
    private String preferredClientCulture;
    private String channelCode;
    private Integer pageSize;
    private Integer pageNumber;
    private String sortOrder;
    private String sortType;

    public ProductsPerGroupTask(final Context context, final String productCode, final String customerNumber, final String preferredClientCulture,
                                final String channelCode, final Integer pageSize, final Integer pageNumber, final String sortOrder, final String sortType) {
        super(context);
        this.productCode = productCode;
        this.customerNumber = customerNumber;
        this.preferredClientCulture = preferredClientCulture;
        this.channelCode = channelCode;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // Exceptions from connect and from the fetch are both caught and returned as a failed
            // TaskResult, so nothing is thrown to the caller.
            return new TaskResult(connect(TelenorClientService.class, "getProductsPerGroupTN").fetchReducedByRange(productCode, customerNumber, preferredClientCulture, channelCode, pageSize, pageNumber, sortOrder, sortType));
        } catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
