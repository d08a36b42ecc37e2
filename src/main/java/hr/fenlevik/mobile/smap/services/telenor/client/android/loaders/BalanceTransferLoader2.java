package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

import java.util.Calendar;

/**
 * Keeps the transfer parameters in the bundle from p() rather than in fields, and builds a
 * BalanceTransferRequest from them when the loader is created.
 */
public final class BalanceTransferLoader2 extends TaskFragment {
	
	private TransferResultListener   resultHandler;
	private TransferErrorListener    errorHandler;
	
	/**
	 * Returns this so calls can be chained. Each key written here must match the key read in
	 * createLoader, or that value arrives as null.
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
		
		this.p().putString("transfer_id",            transferId);
		this.p().putString("creditor_account_number",creditorAccountNumber);			
		this.p().putParcelable("creditor",           creditor);
		this.p().putString("debtor_account_number",  debtorAccountNumber);			
		this.p().putParcelable("debtor",             debtor);
		this.p().putString("instrument_type",        instrumentType);	
		this.p().putString("payment_description",    paymentDescription);
		this.p().putString("purpose_code",           purposeCode);
		this.p().putParcelable("currency",           currencyTN);
		// The Calendar goes in as Serializable, so createLoader must cast it back on read.
		this.p().putSerializable("value_date",       valueDate);			
		this.p().putString("category",               category);
		this.p().putString("picture",                null);
		this.p().putParcelable("geolocation",        geolocation);
		
		return this;
	}
	
	@Override
	public final c_2 createLoader(int id, Bundle args)
	{
		
		
		// A missing key yields null, and that null is passed on to the request unchecked.
		final String transferId             = p().getString("transfer_id");
		final String creditorAccountNumber  = p().getString("creditor_account_number");			
		final CreditorTN creditor           = p().getParcelable("creditor");
		final String debtorAccountNumber    = p().getString("debtor_account_number");			
		final DebtorTN debtor               = p().getParcelable("debtor");
		final String instrumentType         = p().getString("instrument_type");	
		final String paymentDescription     = p().getString("payment_description");
		final String purposeCode            = p().getString("purpose_code");
		final CurrencyTN currencyTN         = p().getParcelable("currency");
		final Calendar valueDate            = (Calendar)p().getSerializable("value_date");
		final String category               = p().getString("category");
		final String picture                = p().getString("picture");
		final GeolocationTN geolocation     = p().getParcelable("geolocation");
		
		return new BalanceTransferRequest(this.t(), transferId, creditorAccountNumber, 
				creditor, debtorAccountNumber, debtor, instrumentType, paymentDescription, purposeCode,
				currencyTN, valueDate, category, picture, geolocation);
		
	}

	
	
	@Override
	protected final void handleResult(Object result)
	{
		String resultText = (String) result;
		
		// The listener is looked up once and cached in the field, so later results reuse it.
		if(resultHandler == null)
			resultHandler = findInstance("resultHanlder", TransferResultListener.class);
		
		// With no listener found, the result is dropped silently.
		if(resultHandler != null)
			resultHandler.onResult(resultText);
		
	}

    @Override
    protected final boolean handleError(ClientException error)
    {
        if(errorHandler == null)
        	errorHandler = findInstance("errorHandler", TransferErrorListener.class);
        
        // Any listener that is found marks the error as handled, whatever onError22 returns.
        // Returning false lets the error go on unhandled.
        if(errorHandler != null)
        {
            errorHandler.onError22(error);
            return true;
        }
        else
            return false;
    }
}
