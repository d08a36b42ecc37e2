/*
 * Stores an income id and account number in the fragment arguments, builds an FCYIncomeLoader from
 * them, and passes the FCYIncomeTN result to an FCYIncomeResultHandler. The values live in the
 * arguments bundle rather than in fields, so this class has no saved-state code. Handlers are
 * found with findInstance on first use and then cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FCYIncomeTN;

public final class FCYIncomeRequest extends TaskFragment {

	private FCYIncomeResultHandler resultHandler;
	private FCYIncomeErrorHandler errorHandler;
	
	/**
	 * Must run before onCreateLoader, which reads the same "income_id" and "account_number" keys.
	 */
	public FCYIncomeRequest setParams(String incomeId, String accountNumber) {
		getArguments().putString("income_id", incomeId);
		getArguments().putString("account_number", accountNumber);
				
		return this;
	}	
	
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		
		String incomeId = getArguments().getString("income_id");
		String accountNumber = getArguments().getString("account_number");
				
		return new FCYIncomeLoader( getActivity(),
				incomeId,accountNumber);
	}
	
	@Override
	protected void handleResult(Object result) {

		FCYIncomeTN fcyIncome = (FCYIncomeTN) result;

		if(resultHandler==null)
			resultHandler = (FCYIncomeResultHandler) findInstance(
					"resultHanlder", FCYIncomeResultHandler.class );

		if(resultHandler!=null)
			resultHandler.onResult( fcyIncome );
	}

	@Override
	protected boolean handleError(ClientException exception) {
		
		if(errorHandler==null)
			errorHandler = (FCYIncomeErrorHandler) findInstance(
					"errorHandler", FCYIncomeErrorHandler.class );

		// Returns false without a handler; otherwise the handler's own answer decides.
		return errorHandler!=null &&
				errorHandler.handleError( exception );		
	}
	
	
}
