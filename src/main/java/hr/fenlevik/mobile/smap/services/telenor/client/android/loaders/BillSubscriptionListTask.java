/*
 * Carries the seven search values from BillSubscriptionListLoader to the getBillSubscriptionListTN
 * service through fetchReducedByGroup when the loader runs it. Either the response or the thrown
 * exception is wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;

/**
 * GetBillSubscriptionList service call
 */
public final class BillSubscriptionListTask extends ClientLoader {
    /**
     * Stores the arguments of the service call
     */
    public BillSubscriptionListTask(Context context, String searchParam, String searchType, ArrayList status, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        super(context);
        this.searchParam = searchParam;
        this.searchType = searchType;
        this.status = status;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }

    private String searchParam;
    private String searchType;
    private ArrayList status;
    private Integer pageSize;
    private Integer pageNumber;
    private String sortOrder;
    private String sortType;

    @SuppressWarnings("unchecked")
    @Override
    public TaskResult fetchResult() {
        try {
            // Argument order must follow fetchReducedByGroup's parameters; several are Strings, so
            // a swap still compiles. BillSubscriptionListLoader casts the returned value to
            // ReducedResultHolderTN.
            return new TaskResult(connect(TelenorClientService.class, "getBillSubscriptionListTN").fetchReducedByGroup(searchParam,
                    searchType,
                    status,
                    pageSize,
                    pageNumber,
                    sortOrder,
                    sortType));
        } catch (Exception e) {
            // Any exception, including one from connect, becomes a TaskResult instead of leaving
            // the method.
            return new TaskResult(e);
        }
    }
}
