/*
 * Loader that connects a TelenorClientService under smap_logoutTN and calls updateDeviceProfile
 * with the customer id it was given.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class LogoutTask extends ClientLoader {

	private String customerId;

	public LogoutTask(Context context, String customerId) {
		super(context);
		this.customerId = customerId;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService client = connect(
					TelenorClientService.class,
					"smap_logoutTN");
			// Whatever this call returns is not kept. Only its completing without an exception
			// matters.
			client.updateDeviceProfile(customerId);
			// Success yields a TaskResult with a null payload. The cast makes the compiler choose
			// the constructor that takes an Object for this null.
			return new TaskResult((Object) null);
		} catch (Exception e) {
			// An exception from connect or updateDeviceProfile is returned inside the TaskResult
			// instead of being thrown.
			return new TaskResult(e);
		}
	}
}
