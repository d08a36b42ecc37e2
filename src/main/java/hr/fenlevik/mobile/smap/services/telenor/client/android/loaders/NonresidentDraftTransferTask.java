/*
 * Fetches a cross-border draft transfer by id and type through
 * "getNonresidentDraftTransferDetailsNewTN", passing both to fetchCrossborderDraft. The result, or
 * any exception, is wrapped in a TaskResult. PaymentOrderDraftLoader creates this task.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class NonresidentDraftTransferTask extends ClientLoader{

	private String transferId;
	private String transferType;
	
	public NonresidentDraftTransferTask(Context context, String transferId, String transferType){
		super(context);
		this.transferId = transferId;
		this.transferType = transferType;
	}
	
	@Override
	public TaskResult fetchResult(){
		try{
			TelenorClientService service = connect(TelenorClientService.class, "getNonresidentDraftTransferDetailsNewTN");
			// Id goes first and type second. Both are Strings, so swapping them would compile but
			// ask for the wrong draft.
			return new TaskResult(service.fetchCrossborderDraft(transferId, transferType));
		} catch(Exception e){
			return new TaskResult(e);
		}
	}
}
