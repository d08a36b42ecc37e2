package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeTransactionTN;

public final class CurrencyExchangeLoader extends TaskFragment {

	@Override
	public c_2 onCreateLoader(int id, Bundle bundle) {
		// transactionId comes from withTransactionId or onRestoreState. If neither set it, the
		// task receives null.
		return new CurrencyExchangeDetailsTask(t(), transactionId);
	}

	@Override
	public void onRestoreState(Bundle bundle) {
		super.onRestoreState(bundle);
		// A null bundle keeps the id already set. A bundle without the key sets it to null.
		if (bundle != null) {
			transactionId = bundle.getString("transaction_id");
		}
	}

	@Override
	protected void handleResult(Object result) {
		// Throws ClassCastException for any other result type. The result is dropped when no
		// handler is found.
		final CurrencyExchangeTransactionTN transaction = (CurrencyExchangeTransactionTN) result;
		final CurrencyExchangeResultHandler2 handler = findInstance("resultHanlder", CurrencyExchangeResultHandler2.class);
		if (handler != null) {
			handler.handleResult(transaction);
		}
	}

	@Override
	protected boolean handleError(ClientException ex) {
		final CurrencyExchangeErrorHandler2 handler = findInstance("errorHandler", CurrencyExchangeErrorHandler2.class);

		// The handler's own result is ignored; any present handler counts as handling the error.
		if (handler != null) {
			handler.handleError33(ex);
			return true;
		} else {
			return false;
		}
	}

	private String transactionId;

	public CurrencyExchangeLoader withTransactionId(String transactionId) {
		this.transactionId = transactionId;
		return this;
	}

	@Override
	public void onSaveState(Bundle bundle) {
		// Saved under transaction_id, the key onRestoreState reads back.
		super.onSaveState(bundle);
		bundle.putString("transaction_id", transactionId);
	}
}
