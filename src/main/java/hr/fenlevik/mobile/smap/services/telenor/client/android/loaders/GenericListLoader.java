/*
 * Fragment that starts a LocalizationTask and passes its result, cast to a list, to the
 * ListResultListener that findInstance finds under "resultHanlder". The loader id and arguments
 * are not used, so every load sends the same request. onSaveInstanceState and onCreate only call
 * the superclass, so it keeps no state of its own.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import java.util.ArrayList;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class GenericListLoader extends TaskFragment {
	
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		return new LocalizationTask(getActivity());
	}
	
	@Override
	public void onSaveInstanceState(Bundle b) {
		super.onSaveInstanceState(b);
	}

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
	}

	@Override
	protected boolean handleError(ClientException e) {
		@SuppressWarnings("unused")
		ListErrorListener h = (ListErrorListener) findInstance("errorHandler",
				ListErrorListener.class);
		return false;
	}
	
	@Override
	protected void handleResult(Object result) {
		// The cast throws ClassCastException if the result is not an ArrayList. A null result
		// passes through as null.
		ArrayList<?> r = (ArrayList<?>) result;
		ListResultListener h = (ListResultListener) findInstance("resultHanlder",
				ListResultListener.class);
		// When no listener is found, the result is dropped without error.
		if (h != null){
			h.onResult(r);
		}
	}
}
