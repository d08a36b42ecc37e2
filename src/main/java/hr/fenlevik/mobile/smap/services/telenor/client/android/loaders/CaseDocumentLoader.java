/*
 * Sends a case file with its metadata in the background. withArguments puts ten strings into the
 * fragment arguments, and onCreateLoader reads them back to build an AddCustomerCaseFileRequest.
 * On success the result is not passed on; instead a Refreshable found by key is asked to refresh.
 * A failure goes to a CardErrorHandler found by key. Both handlers are cached after the first
 * successful lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class CaseDocumentLoader extends TaskFragment {
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        String caseType = getArguments().getString("case_type");
        String caseId = getArguments().getString("case_id");
        String fileContent = getArguments().getString("file_content");
        String name = getArguments().getString("meta_name");
        String author = getArguments().getString("meta_author");
        String description = getArguments().getString("meta_description");
        String type = getArguments().getString("meta_type");
        String fileUri = getArguments().getString("meta_file_uri");
        // The creator values are stored under the "updated_by_*" keys. withArguments uses the same
        // keys, so the pair stays consistent as long as both sides change together.
        String createdById = getArguments().getString("updated_by_id");
        String createdByName = getArguments().getString("updated_by_name");
        // Arguments go by position in AddCustomerCaseFileRequest's constructor order; all are
        // Strings, so a swap compiles but sends wrong data.
        return new AddCustomerCaseFileRequest(getContext(),
                caseType,
                caseId,
                fileContent,
                name,
                author,
                description,
                type,
                fileUri,
                createdById,
                createdByName
        );
    }

    public CaseDocumentLoader withArguments(String caseType,
                                            String caseId,
                                            String fileContent,
                                            String name,
                                            String author,
                                            String description,
                                            String type,
                                            String fileUri,
                                            String createdById,
                                            String createdByName

    ) {
        // Each key must match the one onCreateLoader reads, and this needs getArguments() to
        // return an existing bundle.
        getArguments().putString("case_type", caseType);
        getArguments().putString("case_id", caseId);
        getArguments().putString("file_content", fileContent);
        getArguments().putString("meta_name", name);
        getArguments().putString("meta_author", author);
        getArguments().putString("meta_description", description);
        getArguments().putString("meta_type", type);
        getArguments().putString("meta_file_uri", fileUri);
        getArguments().putString("updated_by_id", createdById);
        getArguments().putString("updated_by_name", createdByName);
        return this;
    }

    private Refreshable resultHandler;

    /**
     * Implement to to something with the response
     *
     * @param result result
     */
    @Override
    protected void handleResult(Object result) {
        // The result object is not read; a success only triggers refresh on the handler.
        if (null == resultHandler) {
            resultHandler = (Refreshable) findInstance("resultHanlder", Refreshable.class);
        }
        if (null != resultHandler) {
            resultHandler.refresh();
        }
    }

    private CardErrorHandler errorHandler;

    /**
     * Implement to to handle the error case
     *
     * @param exception occurred
     */
    @Override
    protected boolean handleError(ClientException exception) {
        if (null == errorHandler) {
            errorHandler = (CardErrorHandler) findInstance("errorHandler", CardErrorHandler.class);
        }
        if (null != errorHandler) {
            // The error counts as handled whenever a handler exists, whatever onError39 does,
            // unlike the loaders that return their handler's boolean.
            errorHandler.onError39(exception);
            return true;
        } else {
            // With no handler found, the error is reported as not handled.
            return false;
        }
    }
}
