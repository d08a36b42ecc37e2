/*
 * Loader that passes a communication id, status and status description to fetchConfigValue on the
 * connected client service, returning the answer or the caught exception as a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class UpdateCommunicationStatusCall extends ClientLoader
{
	private String communicationId;
	private String status;
	private String statusDesc;

	public UpdateCommunicationStatusCall(Context context, String communicationId, String status, String statusDesc)
	{
		super(context);
		this.communicationId = communicationId;
		this.status = status;
		this.statusDesc = statusDesc;
	}

	@Override
	public TaskResult fetchResult()
	{
		try
		{
			TelenorClientService service  = connect(TelenorClientService.class, "updateCommunicationStatusTN");
			// CommunicationStatusTask casts this value to String and passes it to its result
			// handler.
			return new TaskResult(service.fetchConfigValue(communicationId, status, statusDesc));
		}
		catch (Exception error)
		{
			return new TaskResult(error);
		}
	}
}
