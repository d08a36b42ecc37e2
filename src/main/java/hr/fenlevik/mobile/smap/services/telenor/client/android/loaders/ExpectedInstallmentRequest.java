/*
 * Runs ExpectedInstallmentLoader with four parameters held in fields and delivers the
 * BillMeExpectedInstallmentAmount to an ExpectedInstallmentResultHandler. setParams fills the
 * fields and onCreateLoader reads them, so setParams must come before the first load.
 * onSaveInstanceState and onCreate carry the fields across recreation under matching keys.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillMeExpectedInstallmentAmount;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

public final class ExpectedInstallmentRequest extends TaskFragment {

	private String transactionId;
	private String accountNumber;
	private CurrencyTN amount;
	/**
	 * This is a boxed Integer. A null value is not written to the saved state and restores as null.
	 */
	private Integer numberOfInstallments;

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		return new ExpectedInstallmentLoader( getActivity(),
				transactionId,
				accountNumber,
				amount,
				numberOfInstallments);
	}
	
	/**
	 * Chainable; the values are stored only in fields, not in the fragment arguments.
	 */
	public ExpectedInstallmentRequest setParams(String transactionId, String accountNumber, CurrencyTN amount, Integer numberOfInstallments) {		
		this.transactionId = transactionId;
		this.accountNumber = accountNumber;
		this.amount = amount;
		this.numberOfInstallments = numberOfInstallments;
		
		return this;
	}	
	
	@Override
	public void onSaveInstanceState(Bundle state) {
		
		super.onSaveInstanceState(state);

		state.putString("transaction_id", transactionId);
		state.putString("account_number", accountNumber);
		// The same "amount" key is read back in onCreate and cast to CurrencyTN.
		state.putParcelable("amount", amount);
		// putInt takes a primitive, and unboxing a null Integer would throw a
		// NullPointerException. The guard leaves the key absent instead.
		if (numberOfInstallments != null) {
			state.putInt("number_of_installments", numberOfInstallments);
		}
	}
	
	@Override
	public void onCreate(Bundle state) {

		super.onCreate(state);

		if(state!=null) {
			transactionId = state.getString("transaction_id");
			accountNumber = state.getString("account_number");
			amount = (CurrencyTN) state.getParcelable("amount");
			// containsKey is needed because getInt returns 0 for a missing key. If 6 was saved,
			// the field becomes 6; if nothing was saved, it becomes null rather than 0.
			numberOfInstallments = state.containsKey("number_of_installments") ? state.getInt("number_of_installments") : null;
		}
	}
	
	@Override
	protected void handleResult(Object result) {

		BillMeExpectedInstallmentAmount expectedInstallmentAmount = (BillMeExpectedInstallmentAmount) result;

		// Looked up on each result; if no handler is found, the amount is discarded.
		ExpectedInstallmentResultHandler handler = (ExpectedInstallmentResultHandler) findInstance(
				"resultHanlder", ExpectedInstallmentResultHandler.class );		

		if(handler!=null)
			handler.onResult( expectedInstallmentAmount );
	}

	@Override
	protected boolean handleError(ClientException exception) {
		
		// the error handler is only looked up; the error is never reported as handled here, so the
		// screen's ErrorListener shows it
		ExpectedInstallmentErrorHandler handler = (ExpectedInstallmentErrorHandler) findInstance(
				"errorHandler", ExpectedInstallmentErrorHandler.class );		

		return false;
	}
	
}
