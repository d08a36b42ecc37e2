/*
 * Loader that performs one product search through the client service, using eleven filter, paging
 * and sort values captured at construction. fetchResult forwards them unchanged and in constructor
 * order, so the constructor and the service call must stay aligned if a parameter is added.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;

public final class ProductSearchTask extends hr.telleza.android.stub.ClientLoader {

    /**
     * Untyped lists; the request fills them from string array lists of statuses and kinds.
     */
    private ArrayList statuses;
    private ArrayList kinds;
    private String name;
    private String productFamily;
    private String customerNumber;
    private String preferredClientCulture;
    private String channelCode;
    private Integer pageSize;
    private Integer pageNumber;
    private String sortOrder;
    private String sortType;

    public ProductSearchTask(final Context context, final ArrayList statuses, final ArrayList kinds, final String name, final String productFamily, final String customerNumber, final String preferredClientCulture,
                             final String channelCode, final Integer pageSize, final Integer pageNumber, final String sortOrder, final String sortType) {
        super(context);

        this.statuses = statuses;
        this.kinds = kinds;
        this.name = name;
        this.productFamily = productFamily;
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
            // Any exception is caught and returned inside a TaskResult, so a failed search comes
            // back as a result object rather than a throw.
            return new TaskResult(connect(TelenorClientService.class, "getProductsTN").fetchReducedList(statuses, kinds, name, productFamily, customerNumber, preferredClientCulture, channelCode, pageSize, pageNumber, sortOrder, sortType));
        } catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
