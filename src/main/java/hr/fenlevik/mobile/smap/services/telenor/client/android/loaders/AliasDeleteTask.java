/*
 * Runs the alias deletion call for AliasDeleteLoader. The loader passes its alias kind and
 * personal number into the constructor, and fetchResult hands both to
 * TelenorClientService.executeCommand, returning the response or the caught exception inside a
 * TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.TaskResult;

/**
 * Alias deletion task.
 * Extends {@link hr.telleza.android.stub.ClientLoader} and implements the fetchResult method which
 * returns {@link TaskResult}
 *
 */
public final class AliasDeleteTask extends hr.telleza.android.stub.ClientLoader {
    private String aliasKind;
    private String personalNumber;    
	
	public AliasDeleteTask(Context context, String aliasKind, String personalNumber) {
		super(context);		
		this.aliasKind = aliasKind;
		this.personalNumber = personalNumber;		
	}

	@Override
    public TaskResult fetchResult() {
		try
		{
			hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService service = (hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService) connect(hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService.class, "instantPaymentCASDeleteAliasTN");
			// Both values may be null if the loader's fields were never set; they are passed
			// through unchanged.
			return new TaskResult(service.executeCommand(this.aliasKind, this.personalNumber));
		} catch (Exception e) {
			// Any Exception, including one from connect, is returned in the TaskResult instead of
			// propagating out of fetchResult.
			return new TaskResult(e);
		}
	}
}
