package hr.telleza.android.stub;

import android.content.Context;

/**
 * Loader that obtains its store and runner from a {@link ClientProvider}
 * and keeps the loaded {@link TaskResult} until it is reset.
 */
public abstract class ClientLoader extends androidx.loader.b.a_2 {
	private TaskResult result;
	
	private ResultListener listener;
	
	private ClientTask validator;
	
	public ClientLoader(Context context) {
		super(context);
	}
	
	/**
	 * Tries e(), then its application context. Throws IllegalArgumentException if neither
	 * implements ClientProvider. Also keeps the runner as the validator for loadResult.
	 */
	protected final KeyValueStore connect(final Class<?> loaderType, final String loaderId) {
		Context source = e();
		if (!(source instanceof ClientProvider)) {
			source = source.getApplicationContext();
			if (!(source instanceof ClientProvider))
				throw new IllegalArgumentException("No ClientProvider! -- calling activity or application must implement hr.telleza.android.stub.ClientProvider");
		}
		final ClientProvider host = (ClientProvider) source;
		KeyValueStore store = host.openStore(loaderType, loaderId);
		validator = host.openRunner(loaderId);
		return store;
	}
	
	/**
	 * Produces the result; called on the loader's background thread.
	 */
	protected abstract TaskResult fetchResult();
	
	private void deliverStoredResult(TaskResult data) {
		if (g()) {
			super.b(result);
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
	public final void b(Object data) {
		deliverStoredResult((TaskResult) data);
	}
	
	@Override
	public final Object d() {
		return loadResult();
	}
	
	@Override
	protected final void j() {
		// A cached result is delivered at once; a new load starts only when r() is true or nothing
		// is cached.
		if (result != null)
			deliverStoredResult(result);
		if (r() || result == null)
			l();
	}
	
	@Override
	protected final void n() {
		k();
	}
	
	/**
	 * Dropping the cache makes the next start fetch again.
	 */
	@Override
	protected final void q() {
		super.q();
		k();
		if (result != null)
			result = null;
	}
}
