/*
 * Loader that passes one arrangement number to terminateDeposit on the connected client service,
 * returning the answer or the caught exception as a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class TerminateDepositCall extends ClientLoader
{
	private String arrangementNumber;

	public TerminateDepositCall(Context context, String arrangementNumber)
	{
		super(context);
		this.arrangementNumber = arrangementNumber;
	}

	@Override
	public TaskResult fetchResult()
	{
		try
		{
			TelenorClientService service  = connect(TelenorClientService.class, "terminateDepositTN");
			// DepositTerminationTask casts this value to DepositTerminationTN.
			return new TaskResult(service.terminateDeposit(arrangementNumber));
		}
		catch (Exception error)
		{
			return new TaskResult(error);
		}
	}
}
