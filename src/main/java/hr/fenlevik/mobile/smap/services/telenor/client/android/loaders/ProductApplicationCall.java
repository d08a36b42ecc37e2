/*
 * Background call that sends customer and product numbers, with paging and sorting values, to
 * fetchProductApplications under the name customerProductApplication. It wraps the result or the
 * caught exception in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ProductApplicationCall extends hr.telleza.android.stub.ClientLoader {

    /**
     * The paging values are boxed Integers and may be null, and they are stored and forwarded as
     * given.
     */
    public ProductApplicationCall(android.content.Context context, String customerNumber, String productNumber, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {

        super(context);

        this.customerNumber = customerNumber;
        this.productNumber = productNumber;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }

    @Override public final hr.telleza.android.stub.TaskResult fetchResult() {

        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "customerProductApplication");

            // Parameter order must follow the service signature, because the String pairs could be
            // swapped without a compile error.
            return new hr.telleza.android.stub.TaskResult(proxy.fetchProductApplications(customerNumber, productNumber, pageSize, pageNumber, sortOrder, sortType));
        } catch(Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }

    private String customerNumber;
    private String productNumber;
    private Integer pageSize;
    private Integer pageNumber;
    private String sortOrder;
    private String sortType;
}
