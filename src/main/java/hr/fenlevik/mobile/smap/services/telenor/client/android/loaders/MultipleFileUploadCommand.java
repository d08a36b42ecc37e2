/*
 * Fragment-side command that uploads a list of attachments in the background. withArguments writes
 * the repository id, folder kind, attachment list and context name into the fragment's arguments
 * bundle, and onCreateLoader reads them back under the same keys to build a
 * MultipleFileUploadTask. Android keeps the arguments bundle when a fragment is recreated, so no
 * onSaveInstanceState override is needed here. A String result goes to an UploadResultHandler and
 * a ClientException to an UploadErrorHandler; each handler is found by name and cached in a field
 * after the first successful lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import java.util.ArrayList;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * Arguments are kept under string keys via getArguments() instead of in fields. withArguments and
 * onCreateLoader must use identical keys.
 */
public final class MultipleFileUploadCommand extends TaskFragment {
    /**
     * Cached after the first successful lookup; while it is null, every result triggers a new
     * lookup.
     */
    private UploadResultHandler resultHandler;
    private UploadErrorHandler errorHandler;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        String repositoryId = this.getArguments().getString("repository_id");
        String folderKind = this.getArguments().getString("folder_kind");
        // A missing key yields null, which is passed on to the task unchanged.
        ArrayList attachments = this.getArguments().getParcelableArrayList("attachments");
        String uploadContextName = this.getArguments().getString("upload_context_name");
        return new MultipleFileUploadTask(this.getActivity(), repositoryId, folderKind, attachments, uploadContextName);
    }

    /**
     * Must be called before the loader is created, because onCreateLoader reads only from the
     * arguments bundle and not from fields.
     */
    public final MultipleFileUploadCommand withArguments(String repositoryId, String folderKind, ArrayList attachments, String uploadContextName) {
        this.getArguments().putString("repository_id", repositoryId);
        this.getArguments().putString("folder_kind", folderKind);
        this.getArguments().putParcelableArrayList("attachments", attachments);
        this.getArguments().putString("upload_context_name", uploadContextName);
        return this;
    }

    @Override
    protected final void handleResult(Object result) {
        String result1 = (String) result;
        if (this.resultHandler == null) {
            this.resultHandler = (UploadResultHandler) this.findInstance("resultHanlder", UploadResultHandler.class);
        }

        if (this.resultHandler != null) {
            this.resultHandler.onResult(result1);
        }

    }

    @Override
    protected final boolean handleError(ClientException error) {
        if (this.errorHandler == null) {
            this.errorHandler = (UploadErrorHandler) this.findInstance("errorHandler", UploadErrorHandler.class);
        }

        // False when no handler is found or when the handler itself returns false.
        return this.errorHandler != null && this.errorHandler.onUploadError(error);
    }

    public final MultipleFileUploadCommand withCancelable(boolean cancelable) {
        // Stored as given by the argument.
        this.getArguments().putBoolean("cancelable", cancelable);
        return this;
    }
}
