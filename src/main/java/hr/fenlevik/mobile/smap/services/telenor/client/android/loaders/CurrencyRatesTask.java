/*
 * Fetches currency exchange rates for a date, currency codes and a customer, with paging and
 * sorting. The constructor stores seven parameters, and fetchResult passes them unchanged and in
 * the same order to fetchCurrencyExchanges on a client connected under getCurrencyExchangeRateTN.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;
import java.util.Calendar;

public final class CurrencyRatesTask extends ClientLoader
{

	public CurrencyRatesTask(Context context, Calendar dateFor, ArrayList currencyCodes, String customerId, 
			Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {

		super(context);
		this.dateFor = dateFor;
		this.currencyCodes = currencyCodes;
		this.customerId = customerId;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}

	private Calendar dateFor;
	private ArrayList currencyCodes;
	private String customerId;
	/**
	 * Integer, not int, so a null from the loader reaches the service unchanged.
	 */
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	@Override
	public final TaskResult fetchResult() {
		try {
			final TelenorClientService client = connect(TelenorClientService.class, "getCurrencyExchangeRateTN");
			return new TaskResult(client.fetchCurrencyExchanges(dateFor, 
					currencyCodes, customerId, pageSize, pageNumber, sortOrder, sortType));
		} catch (Exception e) {
			// Any Exception is returned inside the TaskResult rather than thrown.
			return new TaskResult(e);
		}
	}

}
