/*
 * Fetches the current user's device through the client service and needs no input besides the
 * context.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CurrentUserDeviceRequest extends ClientLoader {

	public CurrentUserDeviceRequest(Context context) {
		super(context);
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService clientService = connect(TelenorClientService.class, "getCurrentUserDeviceTN");
			// Any exception from connecting or fetching is caught and returned as an error
			// TaskResult rather than thrown.
			return new TaskResult(clientService.fetchCurrentDevice());
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
