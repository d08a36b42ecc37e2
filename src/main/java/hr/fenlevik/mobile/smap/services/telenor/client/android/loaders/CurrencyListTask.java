/*
 * Fetches the currency reference data: fetchResult connects under getCurrencyListTN, calls
 * fetchCurrencyReference, and returns its answer, or any thrown Exception, wrapped in a
 * TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CurrencyListTask extends ClientLoader 
{
	public CurrencyListTask(final Context context) 
	{
		super(context);
	}

	@Override
	public final TaskResult fetchResult() 
	{
		try 
		{
			final TelenorClientService client = connect(TelenorClientService.class, "getCurrencyListTN");
			return new TaskResult(client.fetchCurrencyReference());
		} 
		catch (Exception e) 
		{
			return new TaskResult(e);
		}
	}

}
