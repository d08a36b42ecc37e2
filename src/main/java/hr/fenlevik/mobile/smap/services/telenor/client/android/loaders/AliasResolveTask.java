/*
 * Runs the alias resolution call for AliasResolveLoader. fetchResult connects to
 * TelenorClientService under instantPaymentCASResolveTN and passes the alias kind and alias to
 * resolveAliases, wrapping the response or any exception in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.TaskResult;

/**
 * Alias resolution task.
 * Extends {@link hr.telleza.android.stub.ClientLoader} and implements the fetchResult method which
 * returns {@link TaskResult}
 *
 */
public final class AliasResolveTask extends hr.telleza.android.stub.ClientLoader {
    private String aliasKind;
    private String alias;    
	
	public AliasResolveTask(Context context, String aliasKind, String alias) {
		
		super(context);
		
		this.aliasKind = aliasKind;
		this.alias = alias;		
	}

	@Override
    public TaskResult fetchResult() {
		try
		{
			hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService service = (hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService) connect(hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService.class, "instantPaymentCASResolveTN");
			// AliasResolveLoader.handleResult casts the delivered data to ResolvedAliasesTN,
			// unlike the other alias loaders, which cast to CommandResultTN.
			return new TaskResult(service.resolveAliases(this.aliasKind, this.alias));			
					
		} catch (Exception e) {
			return new TaskResult(e);
		}
		
	}
}
