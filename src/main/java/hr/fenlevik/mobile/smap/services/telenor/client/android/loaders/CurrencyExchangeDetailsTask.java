/*
 * Fetches one currency exchange transaction by id: fetchResult connects under
 * getCurrencyExchangeDetailsTN, calls fetchCurrencyExchangeTransaction, and wraps the answer, or
 * any Exception thrown, in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CurrencyExchangeDetailsTask extends ClientLoader {

	public CurrencyExchangeDetailsTask(final Context context, final String transactionId) {
		super(context);
		this.transactionId = transactionId;
	}

	/**
	 * Passed unchanged to the service; a null id is passed on as null.
	 */
	private String transactionId;
	
	@Override
	public final TaskResult fetchResult() {
		try {
			final TelenorClientService client = connect(TelenorClientService.class, "getCurrencyExchangeDetailsTN");
			return new TaskResult(client.fetchCurrencyExchangeTransaction(transactionId));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}

}
