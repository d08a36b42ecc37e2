/*
 * Fetches customer accounts for the pre-login flow through the client service. The constructor
 * holds the login response and the filter, paging and sort values. fetchResult passes them in the
 * same order to fetchPairedResults and wraps the returned data, or any thrown exception, in a
 * TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginResponseTN;

import java.util.ArrayList;

public final class CustomerAccountPreLoginRequest extends ClientLoader {
	
	private LoginResponseTN loginResponse;
	private ArrayList kinds;
	private ArrayList balances;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	public CustomerAccountPreLoginRequest(Context context, LoginResponseTN loginResponse, ArrayList kinds, ArrayList balances, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
		super(context);
		this.loginResponse = loginResponse;		
		this.kinds = kinds;
		this.balances = balances;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService clientService = connect(TelenorClientService.class, "getCustomerAccountPreLoginTN");
			// The login response comes first, and the other six values follow the loader's
			// configure order. Reordering either side would shift values into the wrong
			// parameters.
			return new TaskResult(clientService.fetchPairedResults(loginResponse, kinds, balances, pageSize, pageNumber, sortOrder, sortType));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
