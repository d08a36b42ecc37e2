/*
 * Connects to TelenorClientService under the operation name "cancelCreditTransferTN" and calls
 * submitCancellation with transfer id, source account number and status. That call yields no
 * value, so success is reported as a TaskResult holding null. Any exception becomes an error
 * TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CancelCreditTransferLoader extends ClientLoader {
	private String transferId;
	private String sourceAccountNumber;
	private String status;

	public CancelCreditTransferLoader(Context context, String transferId, String sourceAccountNumber, String status) {
		super(context);
		this.transferId = transferId;
		this.sourceAccountNumber = sourceAccountNumber;
		this.status = status;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService service = connect(TelenorClientService.class, "cancelCreditTransferTN");
			service.submitCancellation(transferId, sourceAccountNumber, status);
			return new TaskResult((Object) null);
		} catch (Exception exception) {
			return new TaskResult(exception);
		}
	}
}
