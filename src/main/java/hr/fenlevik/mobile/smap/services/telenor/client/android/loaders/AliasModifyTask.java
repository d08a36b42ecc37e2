/*
 * Runs the alias modification call for AliasModifyLoader. The constructor keeps the alias kind,
 * new alias value and personal number, and fetchResult connects to TelenorClientService under the
 * name instantPaymentCASAliasModifyTN, then passes the three values to submitActionRequest in that
 * order and wraps the response in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.TaskResult;

/**
 * Alias modification task.
 * Extends {@link hr.telleza.android.stub.ClientLoader} and implements the fetchResult method which
 * returns {@link TaskResult}
 *
 */
public final class AliasModifyTask extends hr.telleza.android.stub.ClientLoader {
    private String aliasKind;
    private String newAliasValue;
    private String personalNumber;    
	
	public AliasModifyTask(Context context, String aliasKind, String newAliasValue, String personalNumber) {
		super(context);		
		this.aliasKind = aliasKind;
		this.newAliasValue = newAliasValue;
		this.personalNumber = personalNumber;		
	}

	@Override
    public TaskResult fetchResult() {
		try
		{
			hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService service = (hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService) connect(hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService.class, "instantPaymentCASAliasModifyTN");
			return new TaskResult(service.submitActionRequest(this.aliasKind,this.newAliasValue, this.personalNumber));
		} catch (Exception e) {
			// A failure in connect or in the call comes back as a TaskResult holding the exception
			// rather than being thrown.
			return new TaskResult(e);
		}
	}
}
