/*
 * Loader that fetches one transaction through TelenorClientService by account number, transaction
 * id and status. Any Exception during connect or fetchTransaction is caught and wrapped in the
 * returned TaskResult in place of the value.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class TransactionDetailsTask extends ClientLoader {
    private String accountNumber;
	private String transactionId;
	private String status;

    public TransactionDetailsTask(final Context context, String accountNumber, String transactionId, String status) {
        super(context);
        this.accountNumber = accountNumber;
		this.transactionId = transactionId;
		this.status = status;
    }

	@Override
	public final TaskResult fetchResult() {
		try {
			// The three fields go through unchanged, nulls included.
			return new TaskResult(
			this.<TelenorClientService>connect(TelenorClientService.class, "getTransactionDetailsTN")
				.fetchTransaction(accountNumber, transactionId, status));
		} catch (final Exception ex) {
			return new TaskResult(ex);
		}
	}

}
