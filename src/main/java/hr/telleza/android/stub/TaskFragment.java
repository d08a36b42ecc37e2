package hr.telleza.android.stub;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.q;

/**
 * Task that runs through a loader while a progress dialog is shown.
 *
 * The {@link #handleResult(Object)} and {@link #handleError(ClientException)} methods are invoked
 * through a {@link Handler} once the loader has finished.
 */
public abstract class TaskFragment extends androidx.fragment.app.c_2 implements androidx.loader.a.b_2 {
	/**
	 * Read when the loader is created in a(Activity); a(Bundle) restores it and e(Bundle) saves it
	 * under "prehandleResult".
	 */
	boolean prehandleEnabled = false;
	
	protected TaskFragment() {
		if (p() == null) {
			g(new Bundle());
		}
	}
	
	/**
	 * Returns null when the key is absent, and throws ClassCastException if the stored value is
	 * not a Number.
	 */
	protected static Number getNumber(Bundle in, String key) {
		return (Number) in.getSerializable(key);
	}
	
	/**
	 * Search order: the fragment whose tag is stored under attributeName, then z(), q(), the
	 * activity t(), and finally its Application. The first match of type wins; otherwise null. A
	 * null attributeName skips the tag lookup.
	 */
	protected final Object findInstance(final String attributeName, Class<?> type) {
		Object result;
		if (attributeName != null) {
			final String tag = p().getString(attributeName);
			final q fragmentManager = w();
			if (tag != null && fragmentManager != null) {
				result = fragmentManager.a(tag);
				if (type.isInstance(result))
					return type.cast(result);
			}
		}
		result = z();
		if (type.isInstance(result))
			return type.cast(result);
			
		result = q();
		if (type.isInstance(result))
			return type.cast(result);
			
		final Activity activity = t();
		if (type.isInstance(activity))
			return type.cast(activity);
			
		if (activity != null) {
			final Application app = activity.getApplication();
			if (type.isInstance(app))
				return type.cast(app);
		}
		return null;
	}
	
	@Override
	public final void a(Activity context) {
		super.a(context);
		// Loader id 0. With prehandle on, the adapter sits between this fragment and the loader so
		// that a ResultListener can be attached.
		androidx.loader.a.a_2.a(this).a(0, null, prehandleEnabled ? new LoaderCallbacksAdapter(this) : TaskFragment.this);
	}
	
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		if (savedInstanceState != null)
			this.prehandleEnabled = savedInstanceState.getBoolean("prehandleResult", false);
	}
	
	public final void show(q fragmentManager) {
		a(fragmentManager, getClass().getSimpleName());
	}
	
	/**
	 * Handling is posted, not run inline, so handleResult or handleError runs after this callback
	 * returns, on the looper of the calling thread.
	 */
	public final void deliverResult(androidx.loader.b.c_2 loader, TaskResult result) {
		androidx.loader.a.a_2.a(this).a(loader.f());
		final Handler messageQueue = new Handler();
		messageQueue.post(new ResultDeliveryTask(this, result));
	}
	
	@Override
	public final void a(androidx.loader.b.c_2 loader, Object result) {
		deliverResult(loader, (TaskResult) result);
	}
	
	protected abstract void handleResult(Object result);
	
	protected abstract boolean handleError(ClientException error);
	
	@Override
	public void e(Bundle out) {
		super.e(out);
		// The key must match the one read back in a(Bundle).
		out.putBoolean("prehandleResult", this.prehandleEnabled);
	}
	
	/**
	 * Dialog source order: a ProgressDialogProvider application context, then a provider activity.
	 * If neither gives a dialog, a default indeterminate one is built.
	 */
	@Override
	public final Dialog e_(Bundle savedInstanceState) {
		ProgressDialog result = null;
		ProgressDialogProvider appImplementation = null;
		Context maybeApp = t();
		// t() must be non-null here or this throws.
		maybeApp = maybeApp.getApplicationContext();
		if (ProgressDialogProvider.class.isInstance(maybeApp))
			appImplementation = (ProgressDialogProvider) ProgressDialogProvider.class.cast(maybeApp);
		else {
			Context context = TaskFragment.this.t();
			if (ProgressDialogProvider.class.isInstance(context))
				appImplementation = (ProgressDialogProvider) ProgressDialogProvider.class.cast(context);
		}
		if (appImplementation != null)
			result = appImplementation.createProgressDialog(t());
		if (result == null) {
			result = new ProgressDialog(t());
			// An id of 0 means not set. The fallback is a string resource named
			// task_waiting_message looked up by name, then the literal text.
			int waitMessageId = p().getInt("waitMessage", 0);
			if (waitMessageId == 0)
				waitMessageId = t().getResources().getIdentifier("task_waiting_message", "string", t().getPackageName());
			result.setMessage(waitMessageId != 0 ? a(waitMessageId) : "Please wait...");
			result.setCanceledOnTouchOutside(false);
			result.setIndeterminate(true);
		}
		return result;
	}
	
	public final TaskFragment enablePrehandle(boolean prehandle) {
		this.prehandleEnabled = true;
		return TaskFragment.this;
	}
}
