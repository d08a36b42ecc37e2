/*
 * Parameterless fragment that starts a TipOfTheDayTask loader and passes the loaded TipOfTheDayTN
 * to a TipOfTheDayResultHandler looked up with findInstance. It holds no state of its own, so
 * onCreate and onSaveInstanceState only call through to TaskFragment.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TipOfTheDayTN;

public final class TipOfTheDayRequest extends TaskFragment {

    @Override
	public final Loader onCreateLoader(int id, Bundle args) {
		// No arguments or fields are read, so every loader built here makes the same parameterless
		// fetch.
		return new TipOfTheDayTask(getActivity());
	}


    @Override
     public final void onCreate(final Bundle state) {
        super.onCreate(state);
        
    }

    @Override
    protected final void handleResult(final Object result) {
        // A result other than a TipOfTheDayTN throws ClassCastException on this cast.
        TipOfTheDayTN tip = (TipOfTheDayTN) result;
		TipOfTheDayResultHandler resultHandlerImpl = (TipOfTheDayResultHandler) findInstance("resultHanlder", TipOfTheDayResultHandler.class);
		if (resultHandlerImpl != null) {
			resultHandlerImpl.onResult(tip);
		}
		
    }

	@Override
    protected final boolean handleError(final ClientException error) {
        // The error counts as handled when an error handler is present.
        TipOfTheDayErrorHandler errorHandlerImpl = (TipOfTheDayErrorHandler) findInstance("errorHandler", TipOfTheDayErrorHandler.class);
		return errorHandlerImpl != null;
    }

    @Override
     public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        
    }

}
