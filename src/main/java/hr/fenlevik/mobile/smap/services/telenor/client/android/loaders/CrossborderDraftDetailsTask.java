/*
 * Loads a cross-border draft for a transfer id and type: fetchResult connects under
 * getCrossborderDraftTransferDetailsNewTN and returns what createCrossborderDraft gives, wrapped
 * in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CrossborderDraftDetailsTask extends ClientLoader {

	public CrossborderDraftDetailsTask(final Context context, final String transferId, final String transferType) {
		super(context);
		this.transferId = transferId;
		this.transferType = transferType;
	}

	private String transferId;
	
	private String transferType;
	
	@Override
	public final TaskResult fetchResult() {
		try {
			final TelenorClientService client = connect(TelenorClientService.class, "getCrossborderDraftTransferDetailsNewTN");
			return new TaskResult(client.createCrossborderDraft(transferId, transferType));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}

}
