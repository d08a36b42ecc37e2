/*
 * Stores a case files query in the fragment's argument bundle and creates a CaseFilesTask from it
 * when the loader starts. The query holds a case type and id plus paging and sorting values.
 * setRequestParams must fill the bundle first, because onCreateLoader reads each key back and
 * ignores its args parameter. Results are cast to ResultHolderTN and passed to a
 * CaseFilesResultHandler. Errors go to a CaseFilesErrorHandler, and handleError reports them as
 * handled whenever such a handler exists.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public final class CaseFilesRequest
    extends hr.telleza.android.stub.TaskFragment {
    @Override
    public androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        String caseType = getArguments().getString("case_type");
        String caseId = getArguments().getString("case_id");
        Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
        Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
        String sortOrder = getArguments().getString("sort_order");
        String sortType = getArguments().getString("sort_type");
        return new CaseFilesTask(getContext(), caseType, caseId, pageSize, pageNumber, sortOrder, sortType);
    }
    
    /**
     * Returns this for chaining. Each key written here is the one onCreateLoader reads, and the
     * bundle from getArguments() must already exist.
     */
    public CaseFilesRequest setRequestParams(String caseType, String caseId, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        getArguments().putString("case_type", caseType);
        getArguments().putString("case_id", caseId);
        getArguments().putSerializable("page_size", pageSize);
        getArguments().putSerializable("page_number", pageNumber);
        getArguments().putString("sort_order", sortOrder);
        getArguments().putString("sort_type", sortType);
        return this;
    }
    
    private CaseFilesResultHandler resultHandler;
    
    private CaseFilesErrorHandler errorHandler;
    
    @Override
    protected void handleResult(final Object value) {
        final ResultHolderTN result = ((ResultHolderTN) value);
        // The handler is resolved through findInstance only while the field is null, then reused.
        // A failed lookup means the result is dropped.
        if (resultHandler == null) {
            resultHandler = (CaseFilesResultHandler) findInstance("resultHanlder", CaseFilesResultHandler.class);
        }
        if (resultHandler != null) {
            resultHandler.onResult(result);
        }
    }
    
    @Override
    protected boolean handleError(hr.telleza.android.stub.ClientException e) {
        if (errorHandler == null) {
            errorHandler = (CaseFilesErrorHandler) findInstance("errorHandler", CaseFilesErrorHandler.class);
        }
        if (errorHandler != null) {
            // the handler's own answer is ignored; the error counts as handled
            errorHandler.onError40(e);
            return true;
        }
        // The error is reported as unhandled only when no error handler is found.
        return false;
    }
}
