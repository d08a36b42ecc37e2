/*
 * Renames a device from a task fragment. The customer id, device id and new nickname are read from
 * the fragment arguments and passed to ChangeDeviceNicknameCommand. On success the result handler
 * is only told to refresh, and failures go to an error handler; both are found by findInstance and
 * kept in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class DeviceNicknameLoader extends TaskFragment<Object> {
    private DeviceNicknameResultHandler resultHandler;
    private DeviceNicknameErrorHandler errorHandler;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        // The values under "customer_id", "device_id" and "new_nickname" become the command's
        // customer id, device id and nickname, in that order.
        String customerNumber = getArguments().getString("customer_id");
        String userNumber = getArguments().getString("device_id");
        String nickname = getArguments().getString("new_nickname");
        return new ChangeDeviceNicknameCommand(getContext(), customerNumber, userNumber, nickname);
    }

    @Override
    protected final void handleResult(Object result) {
        if (resultHandler == null) {
            resultHandler = (DeviceNicknameResultHandler) findInstance("resultHanlder", DeviceNicknameResultHandler.class);
        }
        if (resultHandler != null) {
            // The result itself, which is null from ChangeDeviceNicknameCommand, is not passed on;
            // the handler only refreshes.
            resultHandler.refresh();
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        if (errorHandler == null) {
            errorHandler = (DeviceNicknameErrorHandler) findInstance("errorHandler", DeviceNicknameErrorHandler.class);
        }
        // Once a handler is found, the error counts as handled (true), whatever the handler does
        // with it.
        if (errorHandler != null) {
            errorHandler.handleError(ex);
            return true;
        }
        return false;
    }
}
