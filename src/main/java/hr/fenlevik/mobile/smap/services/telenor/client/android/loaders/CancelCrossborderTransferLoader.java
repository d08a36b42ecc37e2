/*
 * Connects to TelenorClientService under the operation name "cancelCrossborderTransferTN" and
 * calls updateExchange with the transfer id and source account number. That call returns nothing,
 * so success becomes a TaskResult holding null. Any exception becomes an error TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CancelCrossborderTransferLoader extends ClientLoader {
	private String transferId;
	private String sourceAccountNumber;

	public CancelCrossborderTransferLoader(Context context, String transferId, String sourceAccountNumber) {
		super(context);
		this.transferId = transferId;
		this.sourceAccountNumber = sourceAccountNumber;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService service = connect(TelenorClientService.class, "cancelCrossborderTransferTN");
			service.updateExchange(transferId, sourceAccountNumber);
			return new TaskResult((Object) null);
		} catch (Exception exception) {
			return new TaskResult(exception);
		}
	}
}
