/*
 * Fragment that loads one currency exchange transaction. withTransactionId sets the id,
 * onSaveInstanceState and onCreate carry it across recreation, and onCreateLoader gives it to a
 * CurrencyExchangeDetailsTask. The result is cast to CurrencyExchangeTransactionTN and passed to a
 * CurrencyExchangeDetailsResultHandler if findInstance returns one; errors go to a
 * CurrencyExchangeDetailsErrorHandler.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeTransactionTN;

public final class CurrencyExchangeLoader extends TaskFragment {

	@Override
	public Loader onCreateLoader(int id, Bundle bundle) {
		// transactionId comes from withTransactionId or onCreate. If neither set it, the
		// task receives null.
		return new CurrencyExchangeDetailsTask(getActivity(), transactionId);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Without a saved bundle the id from withTransactionId is kept; with one it is replaced,
		// by null if the key is absent.
		if (bundle != null) {
			transactionId = bundle.getString("transaction_id");
		}
	}

	@Override
	protected void handleResult(Object result) {
		final CurrencyExchangeTransactionTN transaction = (CurrencyExchangeTransactionTN) result;
		final CurrencyExchangeDetailsResultHandler handler = (CurrencyExchangeDetailsResultHandler) findInstance("resultHanlder", CurrencyExchangeDetailsResultHandler.class);
		if (handler != null) {
			handler.handleResult(transaction);
		}
	}

	@Override
	protected boolean handleError(ClientException ex) {
		final CurrencyExchangeDetailsErrorHandler handler = (CurrencyExchangeDetailsErrorHandler) findInstance("errorHandler", CurrencyExchangeDetailsErrorHandler.class);

		// The handler's own result is ignored; any present handler counts as handling the error.
		if (handler != null) {
			handler.onCurrencyExchangeError(ex);
			return true;
		} else {
			return false;
		}
	}

	private String transactionId;

	/**
	 * Returns this for chaining; it must run before onCreateLoader for the id to reach the task.
	 */
	public CurrencyExchangeLoader withTransactionId(String transactionId) {
		this.transactionId = transactionId;
		return this;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		// Saved under transaction_id, the key onCreate reads back.
		super.onSaveInstanceState(bundle);
		bundle.putString("transaction_id", transactionId);
	}
}
