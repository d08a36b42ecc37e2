/*
 * Keeps a transfer's inputs in the fragment's arguments bundle and, when a loader is requested,
 * rebuilds them into a CurrencyExchangeTask. An arguments bundle must be set before withCancelable
 * or withTransferDetails is called, since both write into getArguments() directly. When the loader
 * finishes, handleResult and handleError find a listener through findInstance, cache it in a
 * field, and pass it the String result or the ClientException.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactPersonTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

import java.util.Calendar;

public final class CrossborderTransferFragment extends TaskFragment {
	
	/**
	 * Cached after the first lookup that finds a listener; while none is found it stays null, and
	 * each new result looks again.
	 */
	private CrossborderResultListener resultHandler;
	private CrossborderErrorListener errorHandler;
	
	/**
	 * Writes the flag under the "cancelable" argument key and returns this for chaining; this
	 * class does not read that key back.
	 */
	public final CrossborderTransferFragment withCancelable(boolean cancelable) {
		getArguments().putBoolean("cancelable", cancelable);
		
		return this;
	}
	
	/**
	 * Copies all fifteen inputs into the arguments bundle, which the framework keeps across
	 * recreation, so onCreateLoader can rebuild them later; calling it again overwrites every key,
	 * null arguments included.
	 */
	public final CrossborderTransferFragment withTransferDetails(String sourceAccountNumber, String sourceCurrency, String destinationAccountNumber, String destinationCurrency, CurrencyTN amount, Calendar valueDate, String paymentDescription, Integer purposeCode, String transactionId, ContactPersonTN contactPerson, String direction, String category, String picture, GeolocationTN geolocation, Integer offerId) {
		getArguments().putString("source_account_number", sourceAccountNumber);
		getArguments().putString("source_account_currency", sourceCurrency);
		getArguments().putString("destination_account_number", destinationAccountNumber);
		getArguments().putString("destination_account_currency", destinationCurrency);
		// The amount is stored under "currency", not "amount"; onCreateLoader reads the same key,
		// so both sides must change together.
		getArguments().putParcelable("currency", amount);
		getArguments().putSerializable("value_date", valueDate);
		getArguments().putString("payment_description", paymentDescription);
		// Boxed numbers go in as Serializable, so a null purpose code or offer id can still be
		// stored.
		getArguments().putSerializable("purpose_code", purposeCode);
		getArguments().putString("transaction_id", transactionId);
		getArguments().putParcelable("contact_person", contactPerson);
		getArguments().putString("direction", direction);
		getArguments().putString("category", category);
		getArguments().putString("picture", picture);
		getArguments().putParcelable("geolocation", geolocation);
		getArguments().putSerializable("offer_id", offerId);
		
		return this;
	}
	
	/**
	 * Ignores its id and args parameters and reads every input from the arguments bundle; a key
	 * that was never written comes back as null.
	 */
	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		String sourceAccountNumber = getArguments().getString("source_account_number");
		String sourceCurrency = getArguments().getString("source_account_currency");
		String destinationAccountNumber = getArguments().getString("destination_account_number");
		String destinationCurrency = getArguments().getString("destination_account_currency");
		CurrencyTN amount = (CurrencyTN)getArguments().getParcelable("currency");
		Calendar valueDate = (Calendar)getArguments().getSerializable("value_date");
		String paymentDescription = getArguments().getString("payment_description");
		// The two Integer inputs are read through the inherited getNumber helper rather than
		// getSerializable, then cast.
		Integer purposeCode = (Integer)getNumber(getArguments(), "purpose_code");
		String transactionId = getArguments().getString("transaction_id");
		ContactPersonTN contactPerson = (ContactPersonTN)getArguments().getParcelable("contact_person");
		String direction = getArguments().getString("direction");
		String category = getArguments().getString("category");
		String picture = getArguments().getString("picture");
		GeolocationTN geolocation = (GeolocationTN)getArguments().getParcelable("geolocation");
		Integer offerId = (Integer)getNumber(getArguments(), "offer_id");
		
		// Arguments follow the CurrencyExchangeTask constructor's order, with the activity as
		// context; swapping two of the String arguments here would still compile.
		return new CurrencyExchangeTask(getActivity(), sourceAccountNumber, sourceCurrency, destinationAccountNumber, destinationCurrency, amount, valueDate, paymentDescription, purposeCode, transactionId, contactPerson, direction, category, picture, geolocation, offerId);
	}

	@Override
	protected final void handleResult(Object result) {
		// The cast assumes the loader delivered a String; any other type throws ClassCastException
		// here.
		String scheduledOrderId = (String)result;
		
		if (resultHandler == null)
			resultHandler = (CrossborderResultListener)findInstance("resultHanlder", CrossborderResultListener.class);
		
		if (resultHandler != null) resultHandler.handleResult(scheduledOrderId);
	}

	@Override
	protected final boolean handleError(ClientException exception) {
		if (errorHandler == null)
			errorHandler = (CrossborderErrorListener)findInstance("errorHandler", CrossborderErrorListener.class);

		// False covers both a missing listener and a listener that declined the error.
		return (errorHandler != null) && errorHandler.handleError(exception);
	}
}
