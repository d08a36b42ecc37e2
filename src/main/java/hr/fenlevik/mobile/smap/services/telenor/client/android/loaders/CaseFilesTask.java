/*
 * Runs one case files query. The constructor keeps the case type, case id, paging and sorting
 * values. fetchResult passes them in that order to fetchResultsByType on the service that connect
 * returns for "getCaseFilesTN".
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CaseFilesTask
    extends hr.telleza.android.stub.ClientLoader {
    
    private String caseType;
    
    private String caseId;
    
    private Integer pageSize;
    
    private Integer pageNumber;
    
    private String sortOrder;
    
    private String sortType;
    
    public CaseFilesTask(Context context, String caseType, String caseId, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        super(context);
        this.caseType = caseType;
        this.caseId = caseId;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }
    
    @Override
    public hr.telleza.android.stub.TaskResult fetchResult() {
        try {
            return new hr.telleza.android.stub.TaskResult((connect(TelenorClientService.class, "getCaseFilesTN").fetchResultsByType(caseType, caseId, pageSize, pageNumber, sortOrder, sortType)));
        } catch (Exception e) {
            // Any Exception from connecting or fetching is wrapped in a TaskResult and returned
            // rather than thrown.
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }
}
