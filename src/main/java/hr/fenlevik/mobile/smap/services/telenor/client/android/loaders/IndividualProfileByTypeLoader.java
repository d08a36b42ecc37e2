/*
 * Fragment that loads a profile through IndividualProfileByTypeTask and hands the
 * IndividualProfileTN or the ClientException to a handler looked up by name on each call.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;

/**
 * Loads a profile by kind and value kept in fields. They survive recreation only through
 * onSaveInstanceState and onCreate, which use the same keys.
 */
public final class IndividualProfileByTypeLoader extends TaskFragment {
    private String kind;
    private String value;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // The fields are read when the loader is created, so later setParameters calls do not
        // change a task already built.
        return new IndividualProfileByTypeTask(getContext(), this.kind, this.value);
    }

    /**
     * Returns this so the call can be chained; it must run before the loader is created, as
     * onCreateLoader reads only these fields.
     */
    public final IndividualProfileByTypeLoader setParameters(String kind, String value) {
        this.kind = kind;
        this.value = value;
        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle means a fresh start, so values from setParameters are kept.
        if (bundle != null) {
            this.kind = bundle.getString("kind");
            this.value = bundle.getString("value");
        }
    }

    @Override
    protected final void handleResult(Object result) {
        IndividualProfileTN profile = (IndividualProfileTN) result;
        // With no handler found, the result is dropped silently.
        IndividualProfileByTypeResultHandler handler = (IndividualProfileByTypeResultHandler) findInstance("resultHanlder", IndividualProfileByTypeResultHandler.class);
        if (handler != null) {
            handler.handleResult(profile);
        }
    }

    @Override
    protected final boolean handleError(ClientException e) {
        IndividualProfileByTypeErrorHandler handler = (IndividualProfileByTypeErrorHandler) findInstance("errorHandler", IndividualProfileByTypeErrorHandler.class);
        // Returns true whenever a handler exists, ignoring the boolean the handler itself returns.
        if (handler != null) {
            handler.onIndividualProfileError(e);
            return true;
        }
        return false;
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // These keys must match the ones read in onCreate.
        state.putString("kind", this.kind);
        state.putString("value", this.value);
    }
}
