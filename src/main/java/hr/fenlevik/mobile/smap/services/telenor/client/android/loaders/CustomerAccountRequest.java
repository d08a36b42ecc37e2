/*
 * Fetches customer accounts matching kind and balance filters through the client service, with
 * paging and sort values. fetchResult passes all six constructor values, in order, to
 * fetchResultsByFilters.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;

public final class CustomerAccountRequest extends ClientLoader {
	
	private ArrayList kinds;
	private ArrayList balances;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	public CustomerAccountRequest(Context context, ArrayList kinds, ArrayList balances, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
		super(context);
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
			TelenorClientService clientService = connect(TelenorClientService.class, "getCustomerAccountTN");
			// Both the returned data and any exception from connect or the fetch come back as a
			// TaskResult; nothing is thrown to the caller.
			return new TaskResult(clientService.fetchResultsByFilters(kinds, balances, pageSize, pageNumber, sortOrder, sortType));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
