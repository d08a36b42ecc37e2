package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

/**
 * Use {@link EmailConfirmationLoader} as a better way to call this task.
 */
public final class EmailConfirmationCall extends ClientLoader {
	
	/**
	 * These values are fixed at construction and sent to updateProfile in this order.
	 */
	private String username;
	private String email;

	/**
	 * Constructor of the loader task. Used to create instance of the task.
	 * 
	 * @param context
	 *            the {@link Context} used by loader task
	 */
	public EmailConfirmationCall(final Context context, final String username, final String email) {
		super(context);
		this.username = username;
		this.email = email;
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
					"generateEmailConfirmationTN");

			// Request data from the service
			service.updateProfile(username, email);
			// Nothing is returned on success. The cast selects the non-exception constructor for
			// the null value.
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
