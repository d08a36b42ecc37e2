package hr.telleza.android.stub;

import android.os.Bundle;

final class LoaderCallbacksAdapter implements androidx.loader.a.b_2 {
	final TaskFragment fragment;
	
	LoaderCallbacksAdapter(TaskFragment fragment_) {
		fragment = fragment_;
	}
	
	/**
	 * The loader built by the fragment must be a ClientLoader or the cast throws. The listener
	 * found may be null.
	 */
	@Override
	public final androidx.loader.b.c_2 a(int id, Bundle args) {
		ClientLoader loader = (ClientLoader)fragment.a(id, args);
		if (fragment.prehandleEnabled) {
			ResultListener listener = (ResultListener) fragment.findInstance(null, ResultListener.class);
			loader.setResultListener(listener);
		}
		return loader;
	}
	
	@Override
	public final void a(androidx.loader.b.c_2 loader, Object result) {
		TaskResult taskResult = (TaskResult) result;
		fragment.deliverResult(loader, taskResult);
	}
	
}
