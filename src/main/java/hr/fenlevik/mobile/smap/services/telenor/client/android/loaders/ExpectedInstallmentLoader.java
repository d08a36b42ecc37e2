/*
 * Asks TelenorClientService for the expected installment amount of a transaction. The account
 * number, CurrencyTN amount and installment count are fixed when the loader is built. fetchResult
 * returns the BillMeExpectedInstallmentAmount, or any exception raised while connecting or
 * calling, wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillMeExpectedInstallmentAmount;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

public final class ExpectedInstallmentLoader extends ClientLoader {

	private String transactionId;
	private String accountNumber;
	private CurrencyTN amount;
	private Integer numberOfInstallments;

	/**
	 * Constructor
	 * 
	 * @param context the context
	 * @param transactionId the transaction id
	 * @param accountNumber the account number
	 * @param amount the amount
	 * @param numberOfInstallments number of installments
	 */	
	
	public ExpectedInstallmentLoader(Context context, String transactionId, String accountNumber, CurrencyTN amount, Integer numberOfInstallments) {
		super(context);

		this.transactionId = transactionId;
		this.accountNumber = accountNumber;
		this.amount = amount;
		// numberOfInstallments is a boxed Integer and may be null. It is passed unchanged to
		// getCalculatedInstallmentAmount, with no default or range check here.
		this.numberOfInstallments = numberOfInstallments;
	}

	@Override
	public TaskResult fetchResult() { 

		try {
			
			TelenorClientService srvc = connect( TelenorClientService.class, "getExpectedInstallmentAmount" );
			BillMeExpectedInstallmentAmount item = srvc.getCalculatedInstallmentAmount(transactionId, accountNumber, amount, numberOfInstallments);			
			return new TaskResult(item);
		}
		catch(Exception exc) {
			// The exception is returned, not thrown, so a failed call still produces a TaskResult.
			return new TaskResult(exc);
		}
		
	}
	

}
