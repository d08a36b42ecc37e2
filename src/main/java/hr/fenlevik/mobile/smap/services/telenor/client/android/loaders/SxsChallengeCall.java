package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

/**
 * Use {@link SxsChallengeLoader} as a better way to call this task.
 */
public final class SxsChallengeCall extends ClientLoader {

	/**
	 * Both values are fixed at construction and passed to the service in this order.
	 */
	private String authenticationMethodIdentifier;
	private String userData;

	/**
	 * Constructor of the loader task. Used to create instance of the task.
	 * 
	 * @param context
	 *            the {@link Context} used by loader task
	 */
	public SxsChallengeCall(final Context context, final String authenticationMethodIdentifier,
	final String userData) {
		super(context);
		this.authenticationMethodIdentifier = authenticationMethodIdentifier;
		this.userData = userData;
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
			final TelenorClientService service = connect(
					TelenorClientService.class, "generateSxsChallengeTN");

			// Request data from the service
			final String sxsResult = service.fetchValueForKey(authenticationMethodIdentifier, userData);
			// The service string is the success value that SxsChallengeLoader casts to String.
			result = new TaskResult(sxsResult);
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
