/*
 * Fragment that loads mandates for an arrangement number kept in the fragment arguments bundle
 * rather than in a field, so it has no save or restore code. Listeners are looked up by
 * findInstance on first use and cached in fields. The error listener's return value becomes
 * handleError's result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandatesTN;

public final class MandatesLoader extends TaskFragment {

	/**
	 * Both stay null until a lookup finds them. A failed lookup leaves a field null, so the next
	 * callback tries again.
	 */
	private MandatesResultListener resultListener;
	private MandatesErrorListener errorListener;
	
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// The number is read when the loader is created, so setArrangementNumber must be called
		// before loading starts.
		String arrangementNumber = getArguments().getString("arrangement_number");
		return new MandatesTask(getActivity(), arrangementNumber);
	}

	@Override
	protected boolean handleError(ClientException e) {
		if (errorListener == null){
			errorListener = (MandatesErrorListener) findInstance("errorHandler", MandatesErrorListener.class);
		}
		if (errorListener != null){
			// Passes on the listener's own answer about whether the error was handled.
			return errorListener.onError(e);
		}else{
			return false;
		}
	}
	
	@Override
	protected void handleResult(Object result) {
		MandatesTN r = (MandatesTN) result;
		if (resultListener == null){
			resultListener = (MandatesResultListener) findInstance("resultHanlder", MandatesResultListener.class);
		}
		if (resultListener != null){
			resultListener.onResult(r);
		}
	}
	
	/*
	 * VALUE SETTERS
	 */
	
	public MandatesLoader setArrangementNumber(String arrangementNumber){
		// Writes into the existing arguments Bundle. getArguments returns null when none was set,
		// so a Bundle must be attached first.
		getArguments().putString("arrangement_number", arrangementNumber);
		return this;
	}
}
