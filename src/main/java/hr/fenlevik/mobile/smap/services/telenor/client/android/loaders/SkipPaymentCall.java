package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

/**
 * Use {@link SkipPaymentLoader2} as a better way to call this task.
 */
public final class SkipPaymentCall extends ClientLoader {
	
	private String id;
	private String accountNumber;

	/**
	 * Constructor of the loader task. Used to create instance of the task.
	 * 
	 * @param context
	 *            the {@link Context} used by loader task
	 */
	public SkipPaymentCall(final Context context, final String id, final String accountNumber) {
		super(context);
		this.id = id;
		this.accountNumber = accountNumber;
	}

	/**
	 * Any exception from connect or from the request is wrapped in the returned TaskResult instead
	 * of being thrown.
	 */
	@Override
	public TaskResult fetchResult() {
		TaskResult result = null;
		try {
			// Connect to the service through the STUB library
			final TelenorClientService service = connect(TelenorClientService.class,
					"executeSkipPayment");

			// Request data from the service
			service.updateSettingValue(id, accountNumber);
			// The service returns nothing used here, so null marks success. The cast selects the
			// non-exception constructor.
			result = new TaskResult((Object) null);
		} catch (final Exception e) {
			 /*
			 * Task result is communicated to the rest of STUB library as
			 * {@link TaskResult} object
			 */
			result = new TaskResult(e);
		}
		return result;
	}
}
