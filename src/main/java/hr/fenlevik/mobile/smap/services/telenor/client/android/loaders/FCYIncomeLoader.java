/*
 * Fetches the FCYIncomeTN details for an income id and account number given at construction. The
 * object, or any thrown exception, is returned inside a TaskResult, so failures never escape
 * fetchResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FCYIncomeTN;

/**
 * ClientLoader implementation to get more information about an income
 */
public final class FCYIncomeLoader extends ClientLoader {

	private String incomeId;
	private String accountNumber;

	/**
	 * Constructor
	 * 
	 * @param context the context
	 *
	 */
	public FCYIncomeLoader(Context context, String incomeId, String accountNumber) {
		super(context);

		this.incomeId = incomeId;
		// Both values reach fetchFcyIncome unchanged, nulls included; no checks are made here.
		this.accountNumber = accountNumber;
	}

	@Override
	public TaskResult fetchResult() {

		try {
			
			//call the service			
			TelenorClientService srvc = connect( TelenorClientService.class, "getFCYIncomeDetailsTN" );            
			FCYIncomeTN fcyIncome = srvc.fetchFcyIncome(incomeId, accountNumber);
			return new TaskResult(fcyIncome);
		}
		catch(Exception exc) {
			return new TaskResult(exc);
		}
		
	}
	

}
