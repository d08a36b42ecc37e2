/*
 * Loader that passes a customer id and device id to updateEntry on the connected client service
 * and reports only success or failure.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class UnblockDeviceCall extends ClientLoader
{
	private String customerId;
	private String deviceId;

	public UnblockDeviceCall(Context context, String customerId, String deviceId)
	{
		super(context);
		this.customerId = customerId;
		this.deviceId = deviceId;
	}

	@Override
	public TaskResult fetchResult()
	{
		try
		{
			TelenorClientService service  = connect(TelenorClientService.class, "unblockDeviceTN");
			// Any return from updateEntry is not read; reaching the next line means the call did
			// not throw.
			service.updateEntry(customerId, deviceId);
			// empty successful result, not the error constructor
			return new TaskResult((Object) null);
		}
		catch (Exception error)
		{
			return new TaskResult(error);
		}
	}
}
