/*
 * Loader that fetches the devices of one customer id through TelenorClientService. Any Exception
 * from connect or fetchUserDevices is caught and returned inside a TaskResult, so a failure comes
 * back as a result instead of being thrown.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class UserDevicesTask extends ClientLoader {
    private String customerId;

    public UserDevicesTask(final Context context, String customerId) {
        super(context);
        this.customerId = customerId;
    }

	@Override
	public final TaskResult fetchResult() {
		try {
			return new TaskResult(
			this.<TelenorClientService>connect(TelenorClientService.class, "getUserDevicesTN")
				.fetchUserDevices(customerId));
		} catch (final Exception ex) {
			return new TaskResult(ex);
		}
	}

}
