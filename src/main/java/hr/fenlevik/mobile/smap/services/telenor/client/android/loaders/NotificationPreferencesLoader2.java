/*
 * Fragment that loads notification preferences using three numbers read from its arguments bundle
 * when the loader is created. A missing key passes null to the task. Listeners are looked up on
 * first use and cached in fields. The error listener's answer becomes handleError's result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.NotificationPreferencesTN;

public final class NotificationPreferencesLoader2 extends TaskFragment {

	/**
	 * Both stay null until a lookup succeeds. A failed lookup is retried on the next callback.
	 */
	private NotificationPreferencesResultListener resultListener;
	private NotificationPreferencesErrorListener errorListener;
	
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// getArguments is dereferenced directly, so an arguments Bundle must be attached before
		// the loader is created.
		String customerNumber = getArguments().getString("customer_number");
		String preferenceCustomerNumber = getArguments().getString("preference_customer_number");
		String preferenceUserNumber = getArguments().getString("preference_user_number");
		return new NotificationPreferencesTask(getActivity(), customerNumber,
				preferenceCustomerNumber, preferenceUserNumber);
	}

	@Override
	protected boolean handleError(ClientException e) {
		if (errorListener == null){
			errorListener = (NotificationPreferencesErrorListener) findInstance("errorHandler", NotificationPreferencesErrorListener.class);
		}
		if (errorListener != null){
			// Whether the error counts as handled is left entirely to the listener.
			return errorListener.onError(e);
		}else{
			return false;
		}
	}
	
	@Override
	protected void handleResult(Object result) {
		// The result must be a NotificationPreferencesTN, or the cast throws.
		NotificationPreferencesTN r = (NotificationPreferencesTN) result;
		if (resultListener == null){
			resultListener = (NotificationPreferencesResultListener) findInstance("resultHanlder", NotificationPreferencesResultListener.class);
		}
		if (resultListener != null){
			resultListener.onResult(r);
		}
	}
}
