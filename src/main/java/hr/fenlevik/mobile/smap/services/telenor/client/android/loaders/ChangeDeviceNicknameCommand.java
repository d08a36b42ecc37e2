/*
 * Background loader for renaming a device. fetchResult calls updateRecord with the customer id,
 * device id and new nickname on a proxy from connect with "changeDeviceNicknameTN". It reports
 * success as a TaskResult that carries null.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ChangeDeviceNicknameCommand extends ClientLoader {
    private String customerId, deviceId, newNickname;

    public ChangeDeviceNicknameCommand(Context context, String customerId, String deviceId, String newNickname) {
        super(context);
        this.customerId = customerId;
        this.deviceId = deviceId;
        this.newNickname = newNickname;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "changeDeviceNicknameTN");
            proxy.updateRecord(customerId, deviceId, newNickname);
            // Casting null to Object picks the TaskResult constructor that takes a result value; a
            // bare null could resolve to a more specific overload, such as the one used for
            // exceptions.
            return new TaskResult((Object) null);
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
