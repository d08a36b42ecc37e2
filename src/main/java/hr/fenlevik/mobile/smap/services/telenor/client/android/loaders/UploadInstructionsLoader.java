/*
 * Runs UploadInstructionsCommand for one name and routes the UploadFileInstructionsListTN or the
 * error to callbacks found through findInstance. setName must be called before the loader starts,
 * because onCreateLoader reads the field as it stands. Handlers are looked up afresh on each
 * delivery. An error counts as handled only when a handler is found and returns true.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

/**
 * Loads upload instructions for a name. The name is a field carried across recreation by
 * onSaveInstanceState and onCreate.
 */
public final class UploadInstructionsLoader extends hr.telleza.android.stub.TaskFragment {

    private String name;

    @Override
    public androidx.loader.content.Loader onCreateLoader(int id, Bundle arguments) {
        // A name that was never set reaches the command as null.
        return new hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadInstructionsCommand(getContext(), name);
    }


    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // On a fresh start the field keeps what setName stored.
        if (savedState != null) {
            name = savedState.getString("name");
        }
    }


    @Override
    protected final void handleResult(Object result) {
        hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileInstructionsListTN typedResult = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileInstructionsListTN) result;
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadInstructionsResultHandler handler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadInstructionsResultHandler) findInstance("resultHanlder", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadInstructionsResultHandler.class);
        if (handler != null) {
            handler.onUploadInstructionsLoaded(typedResult);
        }
    }


    @Override
    protected final boolean handleError(hr.telleza.android.stub.ClientException exception) {
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadInstructionsErrorHandler handler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadInstructionsErrorHandler) findInstance("errorHandler", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadInstructionsErrorHandler.class);
        if (handler != null) {
            // The handler's own answer becomes the handled flag.
            return handler.onUploadInstructionsError(exception);
        }
        return false;
    }


    /**
     * Returns this for chaining; onSaveInstanceState saves the value under the key name.
     */
    public UploadInstructionsLoader setName(String name) {
        this.name = name;
        return this;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("name", name);
    }
}
