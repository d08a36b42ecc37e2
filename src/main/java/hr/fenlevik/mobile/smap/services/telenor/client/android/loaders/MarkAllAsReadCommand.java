/*
 * Fragment-side command that starts a background MarkAllAsReadTask and routes its outcome to
 * handlers looked up by name. A successful value is cast to CommandResultTN and passed to a
 * MarkAllAsReadResultHandler, and a ClientException goes to a MarkAllAsReadErrorHandler. The
 * command holds no arguments of its own, so nothing needs saving across recreation.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class MarkAllAsReadCommand extends TaskFragment {


    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        return new MarkAllAsReadTask(this.getActivity());
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    protected final void handleResult(Object result) {
        // The cast assumes the task's result is a CommandResultTN; any other type throws
        // ClassCastException here.
        CommandResultTN result1 = (CommandResultTN) result;
        // The lookup key must match the name under which the handler is registered. If no handler
        // is found, the result is dropped without notice.
        MarkAllAsReadResultHandler resultHanlder = (MarkAllAsReadResultHandler) this.findInstance("resultHanlder", MarkAllAsReadResultHandler.class);
        if (resultHanlder != null) {
            resultHanlder.onResult(result1);
        }

    }

    @Override
    protected final boolean handleError(ClientException error) {
        MarkAllAsReadErrorHandler errorHandler = (MarkAllAsReadErrorHandler) this.findInstance("errorHandler", MarkAllAsReadErrorHandler.class);
        // True means a handler received the error; false means none was found under that name.
        if (errorHandler != null) {
            errorHandler.onError(error);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
    }
}
