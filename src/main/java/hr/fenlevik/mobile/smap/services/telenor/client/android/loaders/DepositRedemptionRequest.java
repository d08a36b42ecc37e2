/*
 * Runs DepositRedemptionLoader for an account number and currency given through setParams, and
 * forwards the DepositRedemptionCalculationTN to a DepositRedemptionResultHandler. The two
 * parameters live in fields: onSaveInstanceState writes them, onCreate reads them back, and
 * onCreateLoader builds the loader from them. Handlers are resolved through findInstance on each
 * callback.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositRedemptionCalculationTN;

public final class DepositRedemptionRequest extends TaskFragment {

	private String accountNumber;
	private CurrencyTN currency;

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		return new DepositRedemptionLoader( getActivity(),
				accountNumber,
				currency);
	}
	
	/**
	 * Must be called before the loader is created, because onCreateLoader reads only these fields.
	 */
	public DepositRedemptionRequest setParams(String accountNumber, CurrencyTN currency) {		
		this.accountNumber = accountNumber;
		this.currency = currency;
		
		return this;
	}	
	
	@Override
	public void onSaveInstanceState(Bundle state) {
		
		super.onSaveInstanceState(state);

		// The account number is written under the same "account_number" key that onCreate reads.
		state.putString("account_number", accountNumber);
		// The currency is stored as a Parcelable under "currency_id". onCreate reads the same
		// key and casts it back to CurrencyTN.
		state.putParcelable("currency_id", currency);
	}
	
	@Override
	public void onCreate(Bundle state) {

		super.onCreate(state);

		if(state!=null) {
			accountNumber = state.getString("account_number");
			currency = (CurrencyTN) state.getParcelable("currency_id");
		}
	}
	
	@Override
	protected void handleResult(Object result) {

		DepositRedemptionCalculationTN calculation = (DepositRedemptionCalculationTN) result;

		DepositRedemptionResultHandler handler = (DepositRedemptionResultHandler) findInstance(
				"resultHanlder", DepositRedemptionResultHandler.class );		

		if(handler!=null)
			handler.onResult( calculation );
	}

	@Override
	protected boolean handleError(ClientException exception) {
		
		DepositRedemptionErrorHandler handler = (DepositRedemptionErrorHandler) findInstance(
				"errorHandler", DepositRedemptionErrorHandler.class );		

		// With no handler found, false is returned and the error stays unhandled.
		return handler!=null && handler.handleError( exception );
	}
	
}
