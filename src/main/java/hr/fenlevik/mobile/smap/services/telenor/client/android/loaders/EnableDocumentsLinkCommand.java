/*
 * Background loader that asks the remote client service for an enable link for one product type.
 * It calls fetchEnableLink through a stub opened for "enableDocumentsLink". The returned
 * TaskResult wraps either the service's return value or any Exception thrown while connecting or
 * calling.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class EnableDocumentsLinkCommand extends ClientLoader
{
	private String productType;
	
	public EnableDocumentsLinkCommand(Context context, String productType)
	{
		super(context);
		this.productType= productType;
	}
	
	@Override
	public TaskResult fetchResult()
	{
		TaskResult taskResult= null;
		try
		{
			TelenorClientService stub= connect(TelenorClientService.class,"enableDocumentsLink");
			taskResult= new TaskResult(stub.fetchEnableLink(productType));
		}
		catch (Exception exception)
		{
			taskResult= new TaskResult(exception);
		}
		return taskResult;
	}
}
