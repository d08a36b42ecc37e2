/*
 * Background call that sends a customer id and a device id to the service's updateSetting
 * operation, reached as deleteUserDeviceTN. It returns a TaskResult of null on success or of the
 * caught exception.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class DeleteUserDeviceCall extends hr.telleza.android.stub.ClientLoader {

    public DeleteUserDeviceCall(android.content.Context context, String customerId, String deviceId) {

        super(context);

        this.customerId = customerId;
        this.deviceId = deviceId;
    }

    @Override public final hr.telleza.android.stub.TaskResult fetchResult() {

        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "deleteUserDeviceTN");

            // The argument order is customer then device, and because both are Strings a swap
            // would still compile.
            proxy.updateSetting(customerId, deviceId);

            return new hr.telleza.android.stub.TaskResult((Object) null);
        } catch(Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }

    private String customerId;
    private String deviceId;
}
