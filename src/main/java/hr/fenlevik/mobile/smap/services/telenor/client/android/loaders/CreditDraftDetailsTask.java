/*
 * Fetches a credit-transfer draft for one transfer id and type. The constructor stores both
 * strings, and fetchResult passes them unchanged to fetchCreditTransferDraft on a client connected
 * under getCreditDraftTransferDetailsTN.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CreditDraftDetailsTask extends ClientLoader {

	public CreditDraftDetailsTask(final Context context, final String transferId, String transferType) {
		super(context);
		this.transferId = transferId;
		this.transferType = transferType;
	}

	private String transferId;
	
	private String transferType;

	@Override
	public final TaskResult fetchResult() {
		try {
			final TelenorClientService client = connect(TelenorClientService.class, "getCreditDraftTransferDetailsTN");
			return new TaskResult(client.fetchCreditTransferDraft(transferId, transferType));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}

}
