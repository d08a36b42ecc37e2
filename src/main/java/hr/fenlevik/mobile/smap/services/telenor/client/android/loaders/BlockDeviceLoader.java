/*
 * Blocks a device for a customer. The customer_id and device_id arguments go into a
 * BlockDeviceTask. Its CommandResultTN is handed to a BlockDeviceResultHandler, and a
 * ClientException is offered to a BlockDeviceErrorHandler. Handlers are looked up by key on first
 * use and cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.TaskFragment;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class BlockDeviceLoader extends TaskFragment {
    private BlockDeviceResultHandler resultHandler;
    private BlockDeviceErrorHandler errorHandler;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(final int id, final Bundle bundle) {
        // Both ids come from the fragment arguments, not the saved-state bundle; an absent key
        // gives null.
        String customerId = getArguments().getString("customer_id");
        String deviceId = getArguments().getString("device_id");
        return new BlockDeviceTask(
                getContext(),
                customerId,
                deviceId
        );
    }

    @Override
    protected final void handleResult(final Object result) {
        final CommandResultTN commandResult = (CommandResultTN)result;
        if (this.resultHandler == null) {
            this.resultHandler = (BlockDeviceResultHandler)findInstance("resultHanlder", BlockDeviceResultHandler.class);
        }
        final BlockDeviceResultHandler resultHandler = this.resultHandler;
        if (resultHandler != null) {
            // Skipped when no handler is found under resultHanlder.
            resultHandler.onResult(commandResult);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        if (this.errorHandler == null) {
            this.errorHandler = (BlockDeviceErrorHandler)findInstance("errorHandler", BlockDeviceErrorHandler.class);
        }
        final BlockDeviceErrorHandler errorHandler = this.errorHandler;
        // Short-circuits to false with no handler, so the error counts as unhandled.
        return errorHandler != null && errorHandler.onError(ex);
    }
}
