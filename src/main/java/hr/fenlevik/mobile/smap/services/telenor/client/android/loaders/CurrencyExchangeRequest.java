/*
 * Builds a currency exchange validation loader from values stored in the fragment's arguments, and
 * passes its outcome to handlers found through findInstance. onCreateLoader reads the arguments
 * under fixed keys and hands them to ValidateCurrencyExchangeRequest. That loader's String result
 * reaches handleResult, and a ClientException reaches handleError. Both handlers are looked up on
 * first use and then kept in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactPersonTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

/**
 * Fragment used to manage request of currency exchange validation.
 * 
 */
public final class CurrencyExchangeRequest extends TaskFragment {

	/**
	 * Each field is cached after the first lookup that finds a handler; while it is null, every
	 * callback tries the lookup again.
	 */
	private CurrencyExchangeResultHandler resultHandler;
	private CurrencyExchangeErrorHandler errorHandler;

	/*
	 * (non-Javadoc)
	 * 
	 * @see hr.telleza.android.stub.TaskFragment#onCreateLoader(int,
	 * android.os.Bundle)
	 */
	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		String accountNrSource = getArguments().getString("source_account_number");
		String accountCurrencySource = getArguments().getString("source_account_currency");
		String accountNrDestination = getArguments().getString(
				"destination_account_number");
		String accountCurrencyDestination = getArguments().getString(
				"destination_account_currency");
		// The amount is read from the key currency and the transaction type from the key
		// direction, so these keys must match the ones used when the arguments were filled.
		CurrencyTN amount = getArguments().getParcelable("currency");
		String transactionId = getArguments().getString("transaction_id");
		ContactPersonTN contactPersonTN = getArguments().getParcelable("contact_person");
		String transactionType = getArguments().getString("direction");
		String category = getArguments().getString("category");
		Integer offerId = (Integer) getNumber(getArguments(), "offer_id");
		return new ValidateCurrencyExchangeRequest(getActivity(), accountNrSource,
				accountCurrencySource, accountNrDestination,
				accountCurrencyDestination, amount, transactionId,
				contactPersonTN, transactionType, category, offerId);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * hr.telleza.android.stub.TaskFragment#handleResult(java.lang.Object)
	 */
	@Override
	protected final void handleResult(Object object) {
		// The loader's result is the String returned by buildContactInfo, so this cast matches
		// ValidateCurrencyExchangeRequest.
		String response = (String) object;
		if (resultHandler == null) {
			resultHandler = (CurrencyExchangeResultHandler) findInstance(
					"resultHanlder", CurrencyExchangeResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(response);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * hr.telleza.android.stub.TaskFragment#handleError(hr.telleza.android.stub
	 * .ClientException)
	 */
	@Override
	protected final boolean handleError(ClientException clientException) {
		if (errorHandler == null) {
			errorHandler = (CurrencyExchangeErrorHandler) findInstance(
					"errorHandler", CurrencyExchangeErrorHandler.class);
		}
		if (errorHandler != null) {
			return errorHandler.onError(clientException);
		}
		// When no error handler is found, the error is reported as not handled.
		return false;
	}
}
