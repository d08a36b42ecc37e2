/*
 * Registers for push. The three values are held in fields rather than in the arguments.
 * setParameters fills them, onSaveInstanceState and onCreate carry them across recreation, and
 * onCreateLoader passes them to a PushRegistrationCall. The CommandResultTN result goes to a
 * PushResultListener, which is looked up again for each result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class PushRegistrationLoader extends TaskFragment {

    /**
     * Null until setParameters runs or onCreate restores it from saved state.
     */
    private String pushHandle;

    private String deviceId;

    private String customerId;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        return new PushRegistrationCall(getContext(), pushHandle, deviceId, customerId);
    }

    /**
     * Must run before the loader is created, because onCreateLoader reads these fields as they are
     * then. Returns this for chaining.
     */
    public PushRegistrationLoader setParameters(String pushHandle, String deviceId, String customerId) {
        this.pushHandle = pushHandle;
        this.deviceId = deviceId;
        this.customerId = customerId;

        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null on first creation, so the values from setParameters are kept; after recreation the
        // saved values replace them.
        if (savedInstanceState != null) {
            pushHandle = savedInstanceState.getString("push_handle");
            deviceId = savedInstanceState.getString("device_id");
            customerId = savedInstanceState.getString("customer_id");
        }
    }

    @Override
    protected final void handleResult(Object result) {
        // The cast expects the call to have produced a CommandResultTN.
        CommandResultTN response = (CommandResultTN) result;

        // Looked up for each result rather than cached in a field.
        PushResultListener resultListener = (PushResultListener) findInstance("resultHanlder", PushResultListener.class);

        if (resultListener != null)
            resultListener.onResult(response);
    }

    @Override
    protected final boolean handleError(ClientException fault) {
        // The error listener has no callback, so the error is never handled here.
        findInstance("errorHandler", PushErrorListener.class);

        return false;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys must match those read in onCreate, or the restored values come back null.
        outState.putString("push_handle", pushHandle);
        outState.putString("device_id", deviceId);
        outState.putString("customer_id", customerId);
    }

}
