/*
 * Loader that passes the stored username and password to authenticateWithPassword on the connected
 * client service and wraps the outcome in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class AuthenticateCall extends ClientLoader
{
	private String username;
	private String password;

	public AuthenticateCall(Context context, String username, String password)
	{
		super(context);
		this.username = username;
		this.password = password;
	}

	@Override
	public TaskResult fetchResult()
	{
		try
		{
			// The service comes from connect, given the service interface and an operation string;
			// its answer becomes the success value.
			TelenorClientService service  = connect(TelenorClientService.class, "authenticateUsernamePasswordTN");
			return new TaskResult(service.authenticateWithPassword(username, password));
		}
		catch (Exception error)
		{
			// Any exception, including one thrown by connect, is returned as an error result, not
			// thrown.
			return new TaskResult(error);
		}
	}
}
