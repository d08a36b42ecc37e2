/*
 * Reads an identification type, an identification, an amount and a debtor account number from the
 * fragment arguments when the loader is created and builds a P2PPaymentTask from them. The
 * P2PPaymentDataTN result or the error is forwarded to handlers cached after their first non-null
 * findInstance lookup. The error handler's answer becomes the handled flag.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.P2PPaymentDataTN;

public final class P2PPaymentFragment extends TaskFragment {

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		String identificationType = getArguments().getString("identification_type ");
		String identification = getArguments().getString("identification");
		// The amount is cast to Double, so the stored value must be a Double or null. An Integer
		// or any other type makes the cast throw ClassCastException.
		Double amount = (Double) getNumber(getArguments(), "amount");
		String debtorAccountNumber = getArguments().getString("debtor_account_number");
		return new P2PPaymentTask(getContext(), identificationType, identification,
				amount, debtorAccountNumber);
	}

	private P2PPaymentResultHandler resultHandler;

	private P2PPaymentErrorHandler errorHandler;

	@Override
	protected final void handleResult(Object result) {
		P2PPaymentDataTN r = (P2PPaymentDataTN) result;
		// The handler stays uncached while findInstance returns null, and any result arriving in
		// that state is dropped.
		if (resultHandler == null) {
			resultHandler = (P2PPaymentResultHandler) findInstance(
					"resultHanlder", P2PPaymentResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(r);
		}
	}

	@Override
	protected final boolean handleError(ClientException ce) {
		if (errorHandler == null) {
			errorHandler = (P2PPaymentErrorHandler) findInstance(
					"errorHandler", P2PPaymentErrorHandler.class);
		}
		// The handler's return value is passed straight through. With no handler, false is
		// returned.
		if (errorHandler != null)
			return errorHandler.handlePaymentError(ce);
		else
			return false;
	}
}
