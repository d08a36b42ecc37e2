/*
 * Fragment that loads one transaction through TransactionDetailsTask and passes the TransactionTN
 * result to a TransactionDetailsResultHandler. The result and error handlers are looked up with
 * findInstance on first use and then kept in fields, so later calls reuse the same objects. The
 * error handler's return value decides whether an error counts as handled.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionTN;

/**
 * Parameters are kept under keys in getArguments() rather than in fields. onCreateLoader must read the same
 * keys that setParameters writes.
 */
public final class TransactionDetailsRequest extends TaskFragment {

    /**
     * Stays null until handleResult finds a handler; a null lookup is tried again on the next
     * result.
     */
    private TransactionDetailsResultHandler resultHandler;
	private TransactionDetailsErrorHandler errorHandler;
	
    @Override
	public final Loader onCreateLoader(int id, Bundle args) {
		// A key that setParameters never wrote comes back as null and is passed to the task as
		// null.
		String accountNumber = getArguments().getString("account_number");
		    String transactionId = getArguments().getString("transaction_id");
		    String status = getArguments().getString("status");
		return new TransactionDetailsTask(getActivity(), accountNumber, transactionId, status);
	}


    public final TransactionDetailsRequest setParameters(String accountNumber, String transactionId, String status) {
        // Writes into the Bundle returned by getArguments(), which must already exist when this is
        // called.
        getArguments().putString("account_number", accountNumber);
		    getArguments().putString("transaction_id", transactionId);
		    getArguments().putString("status", status);
        return this;
    }

    @Override
    protected final void handleResult(final Object result) {
        TransactionTN transaction = (TransactionTN) result;
		if (resultHandler==null) {
		    resultHandler = (TransactionDetailsResultHandler) findInstance("resultHanlder", TransactionDetailsResultHandler.class);
		}
		TransactionDetailsResultHandler resultHandlerImpl = resultHandler;
		if (resultHandlerImpl != null) {
			resultHandlerImpl.onResult(transaction);
		}
		
    }

	@Override
    protected final boolean handleError(final ClientException error) {
        if (errorHandler==null) {
		    errorHandler = (TransactionDetailsErrorHandler) findInstance("errorHandler", TransactionDetailsErrorHandler.class);
		}
		TransactionDetailsErrorHandler errorHandlerImpl = errorHandler;
		if (errorHandlerImpl != null) {
			return errorHandlerImpl.onTransactionDetailsError(error);
		} else {
			return false;
		}
    }

}
