/*
 * Keeps six upload inputs in the arguments bundle, builds an UploadFileCommand from them in
 * onCreateLoader, and routes the outcome to callbacks. setParameters must run before the loader
 * starts so that the keys are present; any key left unset reads back as null and goes to the
 * command as null. The result callback and the error callback are each cached in a field once
 * findInstance first returns one.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

/**
 * Uploads one file described by values in getArguments() and passes the String result or the error to
 * handlers obtained from findInstance.
 */
public final class UploadFileLoader extends hr.telleza.android.stub.TaskFragment {

    /**
     * Stays null, and is looked up again, until findInstance returns a handler.
     */
    private hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler2 resultHandler;
    private hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileErrorHandler2 errorHandler;

    @Override
    public androidx.loader.content.Loader onCreateLoader(int s, Bundle arguments) {
        // The loader id and the passed bundle are ignored; only getArguments() supplies inputs.
        String repositoryId = getArguments().getString("repository_id");
        String path = getArguments().getString("path");
        String blob = getArguments().getString("blob");
        String typeId = getArguments().getString("type_id");
        String folderKind = getArguments().getString("folder_kind");
        String uploadContextName = getArguments().getString("upload_context_name");
        return new hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileCommand(getContext(), repositoryId, path, blob, typeId, folderKind, uploadContextName);
    }


    /**
     * Writes into the existing arguments bundle and returns this for chaining.
     */
    public UploadFileLoader setParameters(String repositoryId, String path, String blob, String typeId, String folderKind, String uploadContextName) {
        getArguments().putString("repository_id", repositoryId);
        getArguments().putString("path", path);
        getArguments().putString("blob", blob);
        getArguments().putString("type_id", typeId);
        getArguments().putString("folder_kind", folderKind);
        getArguments().putString("upload_context_name", uploadContextName);
        return this;
    }


    @Override
    protected final void handleResult(Object result) {
        // The cast expects the command to yield a String.
        String typedResult = (String) result;
        if (resultHandler == null) {
            resultHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler2) findInstance("resultHanlder", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler2.class);
        }
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler2 handler = resultHandler;
        if (handler != null) {
            handler.onFileUploaded(typedResult);
        }
    }


    @Override
    protected final boolean handleError(hr.telleza.android.stub.ClientException exception) {
        if (errorHandler == null) {
            errorHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileErrorHandler2) findInstance("errorHandler", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileErrorHandler2.class);
        }
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileErrorHandler2 handler = errorHandler;
        if (handler != null) {
            // The handler's boolean is ignored; a found handler alone makes this return true.
            handler.onUploadFileError(exception);
            return true;
        }
        return false;
    }
}
