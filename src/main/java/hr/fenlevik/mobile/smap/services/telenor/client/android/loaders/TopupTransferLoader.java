/*
 * Builds and reports a top-up transfer request. onCreateLoader reads seven values from the
 * fragment arguments and passes them to TopupTransferTask; handleResult forwards the String result
 * to a TopupResultHandler, and handleError passes failures to a TopupErrorHandler. The class has
 * no method that writes these arguments, so the caller must store them under the keys read in
 * onCreateLoader before the loader is created.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

/**
 * Top-up transfer request loader.
 * Creates {@link TopupTransferTask} instance.
 * Handles results delivery
 *
 */
public final class TopupTransferLoader extends hr.telleza.android.stub.TaskFragment {

	/**
	 * Creates the {@link TopupTransferTask} loader from the stored arguments
	 */
	@Override
	public androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {
		// A missing key yields null for that value, and the task passes nulls through unchanged.
		String transferId = getArguments().getString("id"); 
		DebtorTN debtor = (DebtorTN)getArguments().getParcelable("debtor"); 
		String debtorAccountNumber = getArguments().getString("debtor_account_number"); 
		String operatorCode = getArguments().getString("operator_code"); 
		String phoneNumber = getArguments().getString("phone_number"); 
		CurrencyTN amount = (CurrencyTN)getArguments().getParcelable("amount"); 
		GeolocationTN geolocation = (GeolocationTN)getArguments().getParcelable("geolocation"); 
		return new TopupTransferTask(getContext(),transferId,debtor,debtorAccountNumber,operatorCode,phoneNumber,amount,geolocation);
	}
	
	@Override
    protected void handleResult(Object data) {
		String holder = (String) data;
		// The handler is looked up through findInstance and cached in resultHandler; a null lookup
		// is retried on the next result.
		if(resultHandler == null) resultHandler = (TopupResultHandler)findInstance("resultHanlder", TopupResultHandler.class);
		if(resultHandler != null) resultHandler.handleResult(holder);;
	}
	

	@Override
    protected boolean handleError(hr.telleza.android.stub.ClientException exception) {
		if(errorHandler == null) errorHandler = (TopupErrorHandler)findInstance("errorHandler", TopupErrorHandler.class);
		if(errorHandler != null){
			errorHandler.handleTopupError(exception);
			// The error counts as handled whenever a handler was found, whatever that handler
			// returns; false comes back only when no handler is found.
			return true;
		}
		return false;
	}
	
	private TopupResultHandler resultHandler;
	private TopupErrorHandler errorHandler;
}
