package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactPersonTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

import java.util.Calendar;

/**
 * Keeps transfer inputs as bundle entries and builds the loader from them, so the inputs live only
 * in that bundle.
 */
public final class CrossborderTransferFragment extends TaskFragment {
	
	/**
	 * Cached after the first successful lookup. While null, each callback looks the listener up
	 * again.
	 */
	private CrossborderResultListener resultHandler;
	private CrossborderErrorListener errorHandler;
	
	// The argument is ignored; the task is always stored as non-cancelable.
	public final CrossborderTransferFragment setCancelable(boolean cancelable) {
		p().putBoolean("cancelable", false);
		
		return this;
	}
	
	// Description, category and picture are always stored as null.
	public final CrossborderTransferFragment withTransferDetails(String sourceAccountNumber, String sourceCurrency, String destinationAccountNumber, String destinationCurrency, CurrencyTN amount, Calendar valueDate, String paymentDescription, Integer purposeCode, String transactionId, ContactPersonTN contactPerson, String direction, String category, String picture, GeolocationTN geolocation, Integer offerId) {
		// Each key written here must match the key read in onCreateLoader, or the loader gets null
		// for that input.
		p().putString("source_account_number", sourceAccountNumber);
		p().putString("source_account_currency", sourceCurrency);
		p().putString("destination_account_number", destinationAccountNumber);
		p().putString("destination_account_currency", destinationCurrency);
		p().putParcelable("currency", amount);
		p().putSerializable("value_date", valueDate);
		p().putString("payment_description", null);
		// Stored as a Serializable Integer and read back through getNumber, so null survives the
		// round trip.
		p().putSerializable("purpose_code", purposeCode);
		p().putString("transaction_id", transactionId);
		p().putParcelable("contact_person", contactPerson);
		p().putString("direction", direction);
		p().putString("category", null);
		p().putString("picture", null);
		p().putParcelable("geolocation", geolocation);
		p().putSerializable("offer_id", offerId);
		
		return this;
	}
	
	/**
	 * The id and args parameters are ignored. Every input comes from the bundle entries written in
	 * withTransferDetails.
	 */
	@Override
	public final c_2 onCreateLoader(int id, Bundle args) {
		String sourceAccountNumber = p().getString("source_account_number");
		String sourceCurrency = p().getString("source_account_currency");
		String destinationAccountNumber = p().getString("destination_account_number");
		String destinationCurrency = p().getString("destination_account_currency");
		CurrencyTN amount = (CurrencyTN)p().getParcelable("currency");
		Calendar valueDate = (Calendar)p().getSerializable("value_date");
		String paymentDescription = p().getString("payment_description");
		Integer purposeCode = (Integer)getNumber(p(), "purpose_code");
		String transactionId = p().getString("transaction_id");
		ContactPersonTN contactPerson = (ContactPersonTN)p().getParcelable("contact_person");
		String direction = p().getString("direction");
		String category = p().getString("category");
		String picture = p().getString("picture");
		GeolocationTN geolocation = (GeolocationTN)p().getParcelable("geolocation");
		Integer offerId = (Integer)getNumber(p(), "offer_id");
		
		// Arguments are positional and must follow the CurrencyExchangeTask constructor order.
		return new CurrencyExchangeTask(t(), sourceAccountNumber, sourceCurrency, destinationAccountNumber, destinationCurrency, amount, valueDate, paymentDescription, purposeCode, transactionId, contactPerson, direction, category, picture, geolocation, offerId);
	}

	@Override
	protected final void handleResult(Object result) {
		// The result is expected to be a String. Any other type fails this cast.
		String scheduledOrderId = (String)result;
		
		if (resultHandler == null)
			resultHandler = (CrossborderResultListener)findInstance("resultHanlder", CrossborderResultListener.class);
		
		if (resultHandler != null) resultHandler.handleResult(scheduledOrderId);
	}

	@Override
	protected final boolean handleError(ClientException exception) {
		if (errorHandler == null)
			errorHandler = (CrossborderErrorListener)findInstance("errorHandler", CrossborderErrorListener.class);

		// Returns false when no listener is found, otherwise whatever the listener answers.
		return (errorHandler != null) && errorHandler.handleError(exception);
	}
}
