package hr.telleza.android.stub;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/**
 * Task that runs through a loader while a progress dialog is shown.
 *
 * The {@link #handleResult(Object)} and {@link #handleError(ClientException)} methods are invoked
 * through a {@link Handler} once the loader has finished.
 */
public abstract class TaskFragment<T> extends DialogFragment implements LoaderManager.LoaderCallbacks<TaskResult> {
	/**
	 * Read when the loader is created in onAttach(Activity). enablePrehandle also keeps it in the
	 * arguments under "prehandleResult", which a recreated fragment has back before onAttach(Activity);
	 * onCreate(Bundle) restores it and onSaveInstanceState(Bundle) saves it under the same key.
	 */
	boolean prehandleEnabled = false;
	
	protected TaskFragment() {
		if (getArguments() == null) {
			setArguments(new Bundle());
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
	 * Search order: the fragment whose tag is stored under attributeName, then the target fragment,
	 * the parent fragment, the activity, and finally its Application. The first match of type wins; otherwise null. A
	 * null attributeName skips the tag lookup.
	 */
	protected final <I> I findInstance(final String attributeName, Class<I> type) {
		Object result;
		if (attributeName != null) {
			final String tag = getArguments().getString(attributeName);
			final FragmentManager fragmentManager = getFragmentManager();
			if (tag != null && fragmentManager != null) {
				result = fragmentManager.findFragmentByTag(tag);
				if (type.isInstance(result))
					return type.cast(result);
			}
		}
		result = getTargetFragment();
		if (type.isInstance(result))
			return type.cast(result);
			
		result = getParentFragment();
		if (type.isInstance(result))
			return type.cast(result);
			
		final Activity activity = getActivity();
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
	public final void onAttach(Activity context) {
		super.onAttach(context);
		prehandleEnabled = getArguments().getBoolean("prehandleResult", prehandleEnabled);
		// Loader id 0. With prehandle on, the adapter sits between this fragment and the loader so
		// that a ResultListener can be attached.
		LoaderManager.getInstance(this).initLoader(0, null, prehandleEnabled ? new LoaderCallbacksAdapter(this) : TaskFragment.this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Callers turn off cancelling of the progress dialog with the "cancelable" argument.
		setCancelable(getArguments().getBoolean("cancelable", isCancelable()));
		if (savedInstanceState != null)
			this.prehandleEnabled = savedInstanceState.getBoolean("prehandleResult", false);
	}
	
	public final void execute(FragmentManager fragmentManager) {
		show(fragmentManager, getClass().getSimpleName());
	}
	
	/**
	 * Handling is posted, not run inline, so handleResult or handleError runs after this callback
	 * returns, on the looper of the calling thread.
	 */
	public final void deliverResult(Loader<TaskResult> loader, TaskResult result) {
		LoaderManager.getInstance(this).destroyLoader(loader.getId());
		final Handler messageQueue = new Handler();
		messageQueue.post(new ResultDeliveryTask(this, result));
	}
	
	@Override
	public final void onLoadFinished(Loader<TaskResult> loader, TaskResult result) {
		deliverResult(loader, result);
	}
	
	@Override
	public void onLoaderReset(Loader<TaskResult> loader) {
	}
	
	protected abstract void handleResult(T result);
	
	protected abstract boolean handleError(ClientException error);
	
	@Override
	public void onSaveInstanceState(Bundle out) {
		super.onSaveInstanceState(out);
		// The key must match the one read back in onCreate(Bundle).
		out.putBoolean("prehandleResult", this.prehandleEnabled);
	}
	
	/**
	 * Dialog source order: a ProgressDialogProvider application context, then a provider activity.
	 * If neither gives a dialog, a default indeterminate one is built.
	 */
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog result = null;
		ProgressDialogProvider appImplementation = null;
		Context maybeApp = getActivity();
		// getActivity() must be non-null here or this throws.
		maybeApp = maybeApp.getApplicationContext();
		if (ProgressDialogProvider.class.isInstance(maybeApp))
			appImplementation = (ProgressDialogProvider) ProgressDialogProvider.class.cast(maybeApp);
		else {
			Context context = TaskFragment.this.getActivity();
			if (ProgressDialogProvider.class.isInstance(context))
				appImplementation = (ProgressDialogProvider) ProgressDialogProvider.class.cast(context);
		}
		if (appImplementation != null)
			result = appImplementation.createProgressDialog(getActivity());
		if (result == null) {
			result = new ProgressDialog(getActivity());
			// An id of 0 means not set. The fallback is a string resource named
			// task_waiting_message looked up by name, then the literal text.
			int waitMessageId = getArguments().getInt("waitMessage", 0);
			if (waitMessageId == 0)
				waitMessageId = getActivity().getResources().getIdentifier("task_waiting_message", "string", getActivity().getPackageName());
			result.setMessage(waitMessageId != 0 ? getString(waitMessageId) : "Please wait...");
			result.setCanceledOnTouchOutside(false);
			result.setIndeterminate(true);
		}
		return result;
	}
	
	public final TaskFragment enablePrehandle(boolean prehandle) {
		this.prehandleEnabled = prehandle;
		getArguments().putBoolean("prehandleResult", prehandle);
		return TaskFragment.this;
	}
}
