/*
 * Loader that connects to the client service and passes the standing order id and description to
 * fetchValueForKey, returning the answer or the caught exception as a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class TerminateStandingOrderCall extends ClientLoader
{
	private String standingOrderId;
	private String description;

	public TerminateStandingOrderCall(Context context, String standingOrderId, String description)
	{
		super(context);
		this.standingOrderId = standingOrderId;
		this.description = description;
	}

	@Override
	public TaskResult fetchResult()
	{
		try
		{
			TelenorClientService service  = connect(TelenorClientService.class, "terminateStandingOrderTN");
			// StandingOrderTerminationTask casts this value to String.
			return new TaskResult(service.fetchValueForKey(standingOrderId, description));
		}
		catch (Exception error)
		{
			return new TaskResult(error);
		}
	}
}
