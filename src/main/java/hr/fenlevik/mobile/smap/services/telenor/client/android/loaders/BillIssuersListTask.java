/*
 * Fetches one page of bill issuers matching a search key from the Telenor client service. The
 * constructor stores the values, and fetchResult hands them to fetchResultsByKey. Either the
 * response or any Exception is wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class BillIssuersListTask extends ClientLoader {

    private String searchParam;
    private String searchType;
    private Integer pageSize;
    private Integer pageNumber;
    private String sortOrder;
    private String sortType;

    public BillIssuersListTask(Context context, String searchParam, String searchType, Integer pageSize,
            Integer pageNumber, String sortOrder, String sortType) {
        super(context);
        this.searchParam = searchParam;
        this.searchType = searchType;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }

    @Override
    public TaskResult fetchResult() {
        try {
            // The order here must match the parameters of fetchResultsByKey. searchParam and
            // searchType, and likewise sortOrder and sortType, are String pairs that would still
            // compile if swapped.
            return new TaskResult(connect(TelenorClientService.class, "getBillIssuersListTN").fetchResultsByKey(
                    searchParam, searchType, pageSize, pageNumber, sortOrder, sortType));
        } catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
