/*
 * Computes a deposit redemption through TelenorClientService for an account number and a
 * CurrencyTN fixed at construction. fetchResult returns the calculation, or any thrown exception,
 * wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositRedemptionCalculationTN;

public final class DepositRedemptionLoader extends ClientLoader {

	private String accountNumber;
	private CurrencyTN currency;

	/**
	 * Constructor
	 * 
	 * @param context the context
	 * @param accountNumber the account number of the deposit
	 * @param currency the currency
	 */	
	
	public DepositRedemptionLoader(Context context, String accountNumber, CurrencyTN currency) {
		super(context);

		this.accountNumber = accountNumber;
		// Both values are passed to calculateDepositRedemption as given; nothing is checked for
		// null here.
		this.currency = currency;
	}

	@Override
	public TaskResult fetchResult() { 

		try {
			
			TelenorClientService srvc = connect( TelenorClientService.class, "getDepositRedemptionOrderCalculationTN" );
			DepositRedemptionCalculationTN calculation = srvc.calculateDepositRedemption(accountNumber, currency);			
			return new TaskResult(calculation);
		}
		catch(Exception exc) {
			// Catching Exception covers both connect and the calculation call, so neither failure
			// escapes fetchResult.
			return new TaskResult(exc);
		}
		
	}
	

}
