/*
 * Connects to TelenorClientService under blockUserDeviceTN and calls sendCommand with the customer
 * and device ids. It returns the CommandResultTN, or the thrown exception, wrapped in a
 * TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class BlockDeviceTask extends ClientLoader {
    private String customerId;
    private String deviceId;

    public BlockDeviceTask(
            final Context context,
            final String customerId,
            final String deviceId
    ) {
        super(context);
        this.customerId = customerId;
        this.deviceId = deviceId;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // Customer id goes first and device id second. Both are Strings, so swapping them
            // would still compile.
            return new TaskResult(connect(TelenorClientService.class, "blockUserDeviceTN").sendCommand(customerId, deviceId));
        } catch (final Exception ex) {
            return new TaskResult(ex);
        }
    }

}
