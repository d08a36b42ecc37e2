/*
 * Loader callbacks that TaskFragment installs in place of itself when prehandling is on. The
 * loader is created through the fragment and, while prehandleEnabled is true, gets a
 * ResultListener; finished and reset loaders are passed back to the fragment.
 */
package hr.telleza.android.stub;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

final class LoaderCallbacksAdapter implements LoaderManager.LoaderCallbacks<TaskResult> {
	final TaskFragment<?> fragment;
	
	LoaderCallbacksAdapter(TaskFragment<?> fragment_) {
		fragment = fragment_;
	}
	
	@Override
	public final Loader<TaskResult> onCreateLoader(int id, Bundle args) {
		// The fragment's onCreateLoader must return a ClientLoader, or this cast throws
		// ClassCastException.
		ClientLoader loader = (ClientLoader)fragment.onCreateLoader(id, args);
		if (fragment.prehandleEnabled) {
			// With no tag name the search runs through target fragment, parent, activity and
			// application; if nothing matches, a null listener is set.
			ResultListener listener = fragment.findInstance(null, ResultListener.class);
			loader.setResultListener(listener);
		}
		return loader;
	}
	
	@Override
	public final void onLoadFinished(Loader<TaskResult> loader, TaskResult result) {
		fragment.deliverResult(loader, result);
	}
	
	@Override
	public final void onLoaderReset(Loader<TaskResult> loader) {
		fragment.onLoaderReset(loader);
	}
	
}
