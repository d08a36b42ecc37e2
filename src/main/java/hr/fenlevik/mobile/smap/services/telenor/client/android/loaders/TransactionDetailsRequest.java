package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionTN;

/**
 * Parameters are kept under keys in p() rather than in fields. createLoader must read the same
 * keys that setParameters writes.
 */
public final class TransactionDetailsRequest extends TaskFragment {

    private TransactionDetailsResultHandler resultHandler;
	private TransactionDetailsErrorHandler errorHandler;
	
    @Override
	public final c_2 createLoader(int id, Bundle args) {
		String accountNumber = p().getString("account_number");
		    String transactionId = p().getString("transaction_id");
		    String status = p().getString("status");
		return new TransactionDetailsTask(t(), accountNumber, transactionId, status);
	}


    public final TransactionDetailsRequest setParameters(String accountNumber, String transactionId, String status) {
        p().putString("account_number", accountNumber);
		    p().putString("transaction_id", transactionId);
		    p().putString("status", status);
        return this;
    }

    @Override
    protected final void handleResult(final Object result) {
        TransactionTN transaction = (TransactionTN) result;
		// The handler is cached after the first lookup that finds one. A null lookup is retried on
		// the next result.
		if (resultHandler==null) {
		    resultHandler = findInstance("resultHanlder", TransactionDetailsResultHandler.class);
		}
		TransactionDetailsResultHandler resultHandlerImpl = resultHandler;
		if (resultHandlerImpl != null) {
			resultHandlerImpl.onResult(transaction);
		}
		
    }

	@Override
    protected final boolean handleError(final ClientException error) {
        // Uses the same caching as the result handler. The handler's boolean is passed through,
        // and false is returned when none is found.
        if (errorHandler==null) {
		    errorHandler = findInstance("errorHandler", TransactionDetailsErrorHandler.class);
		}
		TransactionDetailsErrorHandler errorHandlerImpl = errorHandler;
		if (errorHandlerImpl != null) {
			return errorHandlerImpl.onError10(error);
		} else {
			return false;
		}
    }

}
