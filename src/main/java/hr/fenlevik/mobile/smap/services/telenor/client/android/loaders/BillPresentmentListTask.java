/*
 * Fetches one page of bill presentments from the Telenor client service, filtered by a search key
 * and a list of statuses. fetchResult sends the values stored by the constructor to
 * fetchResultsByList. Either the response or any Exception is wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;

public final class BillPresentmentListTask extends ClientLoader {

    private String searchParam;
    private String searchType;
    private ArrayList<String> statuses;
    private Integer pageSize;
    private Integer pageNumber;
    private String sortOrder;
    private String sortType;

    public BillPresentmentListTask(Context context, String searchParam, String searchType,
            ArrayList<String> statuses, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        super(context);
        this.searchParam = searchParam;
        this.searchType = searchType;
        // The caller's list reference is kept as passed, so changes the caller makes to it before
        // fetchResult runs reach the request.
        this.statuses = statuses;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }

    @Override
    public TaskResult fetchResult() {
        try {
            // The argument order must match the parameters of fetchResultsByList.
            return new TaskResult(connect(TelenorClientService.class, "getBillPresentmentListTN").fetchResultsByList(
                    searchParam, searchType, statuses, pageSize, pageNumber, sortOrder, sortType));
        } catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
