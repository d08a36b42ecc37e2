/*
 * Sends one push registration. The constructor keeps the push handle, device id and customer id.
 * fetchResult passes them, in that order, to submitActivation on the service connected as
 * pushNotificationHandleTN. It returns the result, or any caught exception, inside a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class PushRegistrationCall extends ClientLoader {

    private String pushHandle;

    private String deviceId;

    private String customerId;

    public PushRegistrationCall(Context context, String pushHandle, String deviceId, String customerId) {
        super(context);

        this.pushHandle = pushHandle;

        this.deviceId = deviceId;

        this.customerId = customerId;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            return new TaskResult(connect(TelenorClientService.class, "pushNotificationHandleTN").submitActivation(pushHandle, deviceId, customerId));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
