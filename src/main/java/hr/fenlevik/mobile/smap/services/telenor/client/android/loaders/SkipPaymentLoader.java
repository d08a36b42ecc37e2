/*
 * Fragment that runs ValidateSkipPaymentTask for one account number. setAccountNumber sets the
 * number. onSaveInstanceState writes it under account_number and onCreate reads it back, so the
 * value survives recreation.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.content.Loader;

/**
 * Keeps its input in a field instead of the getArguments() bundle. It therefore has to save and restore the
 * account number itself across recreation.
 */
public final class SkipPaymentLoader extends TaskFragment {

	private String accountNumber;
	
    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
		// The field must be set by setAccountNumber or restored in onCreate before the loader is
		// built; otherwise the task receives null.
		return new ValidateSkipPaymentTask(getActivity(), accountNumber);
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start there is no saved state, so the field keeps whatever setAccountNumber
        // set.
        if (savedInstanceState != null) {
            this.accountNumber = savedInstanceState
                    .getString("account_number");
        }
    }

    @Override
    protected final void handleResult(Object result) {
    	// Both handlers are looked up again on every call instead of being cached in a field.
    	// Success calls onSkipPaymentValidated with no data.
    	SkipPaymentResultHandler resultHandler = (SkipPaymentResultHandler) findInstance(
                "resultHanlder", SkipPaymentResultHandler.class);
        if (resultHandler != null) {
            resultHandler.onSkipPaymentValidated();
        }
	}

    @Override
    protected final boolean handleError(ClientException exception) {
    	SkipPaymentErrorHandler errorHandler = (SkipPaymentErrorHandler) findInstance(
                "errorHandler", SkipPaymentErrorHandler.class);
        // Returns true whenever a handler exists, whatever its handleError returns.
        if (errorHandler != null) {
            errorHandler.handleError(exception);
            return true;
        }
        return false;
    }

    public final SkipPaymentLoader setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
		return this;
	}
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("account_number", this.accountNumber);
    }

}
