/*
 * Collects the parameters of a balance transfer into the fragment's argument bundle, turns them
 * into a BalanceTransferRequest loader, and hands the loader's outcome to listeners. Data flows
 * from setTransferParams into getArguments(), then through onCreateLoader into
 * BalanceTransferRequest. Its String reply comes back to handleResult, while a ClientException
 * comes to handleError. Because the values sit in the arguments bundle, the framework keeps them
 * with the fragment across recreation without an onSaveInstanceState override. Both listeners are
 * found through findInstance on first use and then kept in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

import java.util.Calendar;

/**
 * Keeps the transfer parameters in the bundle from getArguments() rather than in fields, and builds a
 * BalanceTransferRequest from them when the loader is created.
 */
public final class BalanceTransferLoader2 extends TaskFragment {
	
	/**
	 * Cached after the first successful findInstance lookup. While no listener is found it stays
	 * null, and the lookup is repeated on each result.
	 */
	private TransferResultListener   resultHandler;
	private TransferErrorListener    errorHandler;
	
	/**
	 * Returns this so calls can be chained. Each key written here must match the key read in
	 * onCreateLoader, or that value arrives as null.
	 */
	public BalanceTransferLoader2 setTransferParams(String transferId,
			String creditorAccountNumber,
			CreditorTN creditor,
			String debtorAccountNumber,
			DebtorTN debtor,
			String instrumentType,
			String paymentDescription,
			String purposeCode,
			CurrencyTN currencyTN,
			Calendar valueDate,
			String category,
			String picture,
			GeolocationTN geolocation){
		
		// Precondition: an arguments bundle must already be set with setArguments, since
		// getArguments() returns null otherwise and this line would throw NullPointerException.
		this.getArguments().putString("transfer_id",            transferId);
		this.getArguments().putString("creditor_account_number",creditorAccountNumber);			
		this.getArguments().putParcelable("creditor",           creditor);
		this.getArguments().putString("debtor_account_number",  debtorAccountNumber);			
		this.getArguments().putParcelable("debtor",             debtor);
		this.getArguments().putString("instrument_type",        instrumentType);	
		this.getArguments().putString("payment_description",    paymentDescription);
		this.getArguments().putString("purpose_code",           purposeCode);
		this.getArguments().putParcelable("currency",           currencyTN);
		// The Calendar goes in as Serializable, so onCreateLoader must cast it back on read.
		this.getArguments().putSerializable("value_date",       valueDate);			
		this.getArguments().putString("category",               category);
		this.getArguments().putString("picture",                picture);
		this.getArguments().putParcelable("geolocation",        geolocation);
		
		return this;
	}
	
	@Override
	public final Loader onCreateLoader(int id, Bundle args)
	{
		
		
		// The args parameter is not used; every value comes from getArguments(), and a key never
		// written yields null.
		final String transferId             = getArguments().getString("transfer_id");
		final String creditorAccountNumber  = getArguments().getString("creditor_account_number");			
		final CreditorTN creditor           = getArguments().getParcelable("creditor");
		final String debtorAccountNumber    = getArguments().getString("debtor_account_number");			
		final DebtorTN debtor               = getArguments().getParcelable("debtor");
		final String instrumentType         = getArguments().getString("instrument_type");	
		final String paymentDescription     = getArguments().getString("payment_description");
		final String purposeCode            = getArguments().getString("purpose_code");
		final CurrencyTN currencyTN         = getArguments().getParcelable("currency");
		final Calendar valueDate            = (Calendar)getArguments().getSerializable("value_date");
		final String category               = getArguments().getString("category");
		final String picture                = getArguments().getString("picture");
		final GeolocationTN geolocation     = getArguments().getParcelable("geolocation");
		
		// getActivity() supplies the Context, so the fragment must be attached when the loader is
		// created.
		return new BalanceTransferRequest(this.getActivity(), transferId, creditorAccountNumber, 
				creditor, debtorAccountNumber, debtor, instrumentType, paymentDescription, purposeCode,
				currencyTN, valueDate, category, picture, geolocation);
		
	}

	
	
	@Override
	protected final void handleResult(Object result)
	{
		// The cast relies on BalanceTransferRequest returning the String from createBillPayment;
		// any other result type would throw ClassCastException here.
		String resultText = (String) result;
		
		// The key string resultHanlder is passed as written, the same spelling the other loaders
		// in this package use.
		if(resultHandler == null)
			resultHandler = (TransferResultListener) findInstance("resultHanlder", TransferResultListener.class);
		
		// With no listener found, the result is dropped without notice.
		if(resultHandler != null)
			resultHandler.onResult(resultText);
		
	}

    @Override
    protected final boolean handleError(ClientException error)
    {
        if(errorHandler == null)
        	errorHandler = (TransferErrorListener) findInstance("errorHandler", TransferErrorListener.class);
        
        // The listener's answer decides whether the error is handled. Returning false lets the
        // error go on unhandled.
        if(errorHandler != null)
            return errorHandler.onTransferError(error);
        else
            return false;
    }
}
