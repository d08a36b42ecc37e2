/*
 * Runs one device update in the background. fetchResult gets a TelenorClientService from connect
 * for the "addNewDeviceTN" operation and passes it the customer and device numbers given to the
 * constructor.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class AddDeviceTask extends ClientLoader {

	private String customerNumber;
	private String deviceNumber;

	public AddDeviceTask(Context context, String customerNumber,
			String deviceNumber) {
		super(context);
		this.customerNumber = customerNumber;
		this.deviceNumber = deviceNumber;
	}

	@Override
	public TaskResult fetchResult() {
		try {
			TelenorClientService service = connect(TelenorClientService.class,
					"addNewDeviceTN");
			service.updateDetails(customerNumber, deviceNumber);
			// The cast types the null as Object, so the call binds to the constructor that takes
			// an Object. Success carries no payload.
			return new TaskResult((Object) null);
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
