package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TipOfTheDayTN;

/**
 * Task fragment without parameters, so the state hooks only call super.
 */
public final class TipOfTheDayRequest extends TaskFragment {

    @Override
	public final c_2 createLoader(int id, Bundle args) {
		return new TipOfTheDayTask(t());
	}


    @Override
     public final void a(final Bundle state) {
        super.a(state);
        
    }

    @Override
    protected final void handleResult(final Object result) {
        // The result must be a TipOfTheDayTN. It is dropped when no result handler is found under
        // "resultHanlder".
        TipOfTheDayTN tip = (TipOfTheDayTN) result;
		TipOfTheDayResultHandler resultHandlerImpl = findInstance("resultHanlder", TipOfTheDayResultHandler.class);
		if (resultHandlerImpl != null) {
			resultHandlerImpl.onResult(tip);
		}
		
    }

	@Override
    protected final boolean handleError(final ClientException error) {
        // The error counts as handled when an error handler is present.
        TipOfTheDayErrorHandler errorHandlerImpl = findInstance("errorHandler", TipOfTheDayErrorHandler.class);
		return errorHandlerImpl != null;
    }

    @Override
     public final void e(final Bundle outState) {
        super.e(outState);
        
    }

}
