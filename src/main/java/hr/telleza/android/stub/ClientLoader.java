package hr.telleza.android.stub;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Loader that obtains its store and runner from a {@link ClientProvider}
 * and keeps the loaded {@link TaskResult} until it is reset.
 */
public abstract class ClientLoader extends AsyncTaskLoader<TaskResult> {
	private TaskResult result;
	
	private ResultListener listener;
	
	private ClientTask validator;
	
	public ClientLoader(Context context) {
		super(context);
	}
	
	/**
	 * Tries getContext(), then its application context. Throws IllegalArgumentException if neither
	 * implements ClientProvider. Also keeps the runner as the validator for loadResult.
	 */
	protected final <T> T connect(final Class<T> loaderType, final String loaderId) {
		Context source = getContext();
		if (!(source instanceof ClientProvider)) {
			source = source.getApplicationContext();
			if (!(source instanceof ClientProvider))
				throw new IllegalArgumentException("No ClientProvider! -- calling activity or application must implement hr.telleza.android.stub.ClientProvider");
		}
		final ClientProvider host = (ClientProvider) source;
		KeyValueStore store = host.openStore(loaderType, loaderId);
		validator = host.openRunner(loaderId);
		return loaderType.cast(store);
	}
	
	/**
	 * Produces the result; called on the loader's background thread.
	 */
	protected abstract TaskResult fetchResult();
	
	private void deliverStoredResult(TaskResult data) {
		if (isStarted()) {
			super.deliverResult(result);
		}
	}
	
	public final void setResultListener(ResultListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Fetches only when nothing is cached. While the validator returns true the result is fetched
	 * again, so it must eventually return false. The listener is told even about a cached result.
	 */
	private TaskResult loadResult() {
		synchronized (this) {
			if (this.result == null) {
				TaskResult fetched;
				// fetch again as long as the validator asks for it
				do {
					fetched = this.result = fetchResult();
				} while (validator != null && validator.validate(fetched));
			}
			if (listener != null)
				listener.onResult(this.result);
		}
		return result;
	}
	
	@Override
	public final void deliverResult(TaskResult data) {
		deliverStoredResult(data);
	}
	
	@Override
	public final TaskResult loadInBackground() {
		return loadResult();
	}
	
	@Override
	protected final void onStartLoading() {
		// A cached result is delivered at once; a new load starts only when content changed or
		// nothing is cached.
		if (result != null)
			deliverStoredResult(result);
		if (takeContentChanged() || result == null)
			forceLoad();
	}
	
	@Override
	protected final void onStopLoading() {
		cancelLoad();
	}
	
	/**
	 * Dropping the cache makes the next start fetch again.
	 */
	@Override
	protected final void onReset() {
		super.onReset();
		cancelLoad();
		if (result != null)
			result = null;
	}
}
