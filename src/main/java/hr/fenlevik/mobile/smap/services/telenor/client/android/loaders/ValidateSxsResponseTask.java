/*
 * Background task that sends an authentication method identifier and a client response to the
 * client service under validateSxsResponseTN. It returns the String that fetchValueForKey gives
 * back, or any thrown Exception, inside a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ValidateSxsResponseTask extends ClientLoader {

	private String authenticationMethodIdentifier;
    private String clientResponse;

	public ValidateSxsResponseTask(Context context, String authenticationMethodIdentifier,
			String clientResponse) {
		super(context);
		this.authenticationMethodIdentifier = authenticationMethodIdentifier;
        this.clientResponse = clientResponse;
	}

	@Override
	public final TaskResult fetchResult() {
		// Set on both the success path and the catch path, so no initial value is needed.
		TaskResult taskResult;

			try {
				TelenorClientService service = connect(TelenorClientService.class, "validateSxsResponseTN");

				String keyValue = service.fetchValueForKey(authenticationMethodIdentifier,
                        clientResponse);
				
				taskResult = new TaskResult(keyValue);
			} catch (Exception e) {
				taskResult = new TaskResult(e);
			}
		return taskResult;
	}
	
}
