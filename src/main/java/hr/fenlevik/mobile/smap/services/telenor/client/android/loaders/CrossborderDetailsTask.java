/*
 * Fetches one cross-border transfer's details for a transfer id and type, calling
 * fetchCrossborderPayment on a client connected under getCrossborderTransferDetailsTN.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CrossborderDetailsTask extends ClientLoader {

	public CrossborderDetailsTask(final Context context, final String transferId, final String transferType) {
		super(context);
		this.transferId = transferId;
		this.transferType = transferType;
	}

	private String transferId;
	
	private String transferType;
	
	@Override
	public final TaskResult fetchResult() {
		try {
			final TelenorClientService client = connect(TelenorClientService.class, "getCrossborderTransferDetailsTN");
			return new TaskResult(client.fetchCrossborderPayment(transferId, transferType));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}

}
