/*
 * Fetches one current-account product through the client service for the five values given at
 * construction. Either the returned data or the thrown exception is wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CurrentAccountProductRequest extends ClientLoader {

	private String productCode;
	private String accountNumber;
	private String currency;
	private String branch;
	private String sessionToken;
	
	public CurrentAccountProductRequest(Context context, 
			String productCode,
			String accountNumber,
			String currency,
			String branch,
			String sessionToken) {
		super(context);
		this.productCode = productCode;
		this.accountNumber = accountNumber;
		this.currency = currency;
		this.branch = branch;
		this.sessionToken = sessionToken;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService clientService = connect(TelenorClientService.class, "getCurrentAccountProductTN");
			// The values go to fetchCurrentAccount in constructor order, session token last. Any
			// failure from connect or the fetch lands in the catch and becomes an error result.
			return new TaskResult(clientService.fetchCurrentAccount(productCode, accountNumber, currency, branch, sessionToken));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
