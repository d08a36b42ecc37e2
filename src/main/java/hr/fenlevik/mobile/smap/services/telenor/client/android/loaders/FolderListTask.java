/*
 * Background loader that fetches one page of folders from TelenorClientService. The customer
 * number, paging and sort values are fixed at construction, as FolderListLoader passes them in
 * onCreateLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class FolderListTask extends ClientLoader {
    private String customerNumber;
    private Integer pageSize;
    private Integer pageNumber;
    private String sortOrder;
    private String sortType;

    public FolderListTask(Context context, String customerNumber, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        super(context);
        this.customerNumber = customerNumber;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }

    /**
     * Success and failure both come back as a TaskResult: either the fetched list or the caught
     * exception.
     */
    @Override
    public final TaskResult fetchResult() {
        try {
            return new TaskResult(connect(TelenorClientService.class, "getFoldersTN")
                    .fetchFolderList(this.customerNumber, this.pageSize, this.pageNumber, this.sortOrder, this.sortType));
        } catch (Exception e) {
            // Any Exception, runtime ones included, is wrapped here rather than thrown.
            return new TaskResult(e);
        }
    }
}
