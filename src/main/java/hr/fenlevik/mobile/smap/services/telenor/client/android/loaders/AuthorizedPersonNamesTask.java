/*
 * Loader whose fetchResult connects a TelenorClientService under the name
 * smap_getAuthorizedPersonNamesTN. It then calls fetchListPair with the customer and account
 * numbers given to the constructor and wraps the returned value in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class AuthorizedPersonNamesTask extends ClientLoader {

	private String customerNumber;

	private String accountNumber;

	public AuthorizedPersonNamesTask(Context context, String customerNumber,
			String accountNumber) {
		super(context);
		this.customerNumber = customerNumber;
		this.accountNumber = accountNumber;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService client = connect(
					TelenorClientService.class,
					"smap_getAuthorizedPersonNamesTN");
			return new TaskResult(client.fetchListPair(customerNumber,
					accountNumber));
		} catch (Exception e) {
			// Any exception from connecting or from the call is wrapped in the TaskResult rather
			// than thrown out of fetchResult.
			return new TaskResult(e);
		}
	}
}
