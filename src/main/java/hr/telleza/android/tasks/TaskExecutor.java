/*
 * Activity that runs one TaskCallback and turns its outcome into dialogs and an activity result;
 * the callback is found in the static pendingTasks by the int extra
 * hr.telleza.android.TASK_EXECUTOR_TASK. onCreate either reattaches a TaskState retained across a
 * configuration change or builds a new one from the intent extras, then starts the task or first
 * asks for confirmation in dialog 0. handleStatus reads the status intent and either picks an
 * upgrade, success, info, warning or error dialog or finishes at once. OK on those dialogs leads,
 * through ConfirmClickListener, to finishWithResult. A TimeoutMonitor runs from onCreate to
 * onDestroy and calls onTimeout.
 */
package hr.telleza.android.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.Window;

import hr.telleza.android.AppActions;
import hr.telleza.android.AppConstants;
import hr.telleza.android.R;
import hr.telleza.android.remoting.ResultCodes;
import hr.telleza.android.remoting.open.VersionInfo;
import hr.telleza.android.timeout.TimeoutAction;
import hr.telleza.android.timeout.TimeoutMonitor;
import hr.telleza.android.timeout.TopActivityCheck;

public class TaskExecutor extends Activity implements TimeoutAction, TopActivityCheck {
	/**
	 * Progress dialog that showProgress builds once and reuses on later calls; dismissDialog
	 * clears it so that the next showProgress builds a fresh one.
	 */
	protected Dialog dialog = null;

	/**
	 * Callback taken from pendingTasks in onCreate; finishWithResult reads its status to choose
	 * RESULT_OK or RESULT_CANCELED and clears it on success.
	 */
	protected TaskCallback task = null;

	/**
	 * Cleared in onResume and set in onPause; onTimeout starts the login screen only while this is
	 * false.
	 */
	private boolean paused = true;

	/**
	 * Static, so every instance shares it; when false, onCreate skips the title extra, dialogs 0
	 * to 4 get a null title and the progress dialog an empty one.
	 */
	protected static boolean showTitle;

	/**
	 * Holds the title, messages, status and version info of the run; it is handed on across
	 * configuration changes and set to null once finishWithResult cancels it.
	 */
	protected TaskState state;

	/**
	 * The Application cast to AppActions in onCreate, which throws ClassCastException if the
	 * application does not implement it; used for the token and the app id.
	 */
	protected AppActions app;

	/**
	 * Started first thing in onCreate and stopped in onDestroy.
	 */
	protected TimeoutMonitor taskManager;

	/**
	 * Maps the int task id from the intent to its TaskCallback and is shared by all instances;
	 * finish removes this activity's entry, so the task is found again after a configuration
	 * change but not after finish.
	 */
	protected static SparseArray pendingTasks = new SparseArray();

	protected static int taskCounter = 0;

	private Dialog createProgressDialog(CharSequence title, CharSequence message, boolean cancellable,
			DialogInterface.OnCancelListener cancelListener) {
		return ProgressDialog.show(this, title, message, false, cancellable, cancelListener);
	}

	/**
	 * Ignores null and swallows anything that dismiss throws, so listeners and lifecycle callbacks
	 * still reach their result and finish steps.
	 */
	static void dismissQuietly(DialogInterface dialog) {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Throwable error) {

			}
		}
	}

	protected final void dismissDialog() {
		if (dialog != null) {
			TaskExecutor.dismissQuietly(dialog);
			dialog = null;
		}
	}

	/**
	 * Cancels and drops the state first, so no later callback sees it. A null result keeps the
	 * result set earlier, which is RESULT_CANCELED from onCreate unless it was changed since.
	 */
	protected final void finishWithResult(Intent result) {
		if (state != null) {
			state.cancelTask();
			state = null;
		}
		if (result != null) {
			if (AppConstants.DEBUG) {
				Log.d("TASK_EXECUTOR", "TASK_EXECUTOR_COPY_INPUT_INTENT_TO_RESULT="
						+ getIntent().getBooleanExtra(
								"hr.telleza.android.TASK_EXECUTOR_COPY_INPUT_INTENT_TO_RESULT", true));
			}
			// The extra defaults to true; FILL_IN_DATA lets the launching intent's data replace
			// the result's data.
			if (getIntent().getBooleanExtra("hr.telleza.android.TASK_EXECUTOR_COPY_INPUT_INTENT_TO_RESULT", true))
				result.fillIn(getIntent(), Intent.FILL_IN_DATA);
			// A task status that is not a success still returns the intent, but as
			// RESULT_CANCELED.
			if (!ResultCodes.isSuccessStatus(this.task.getStatus())) {
				setResult(RESULT_CANCELED, result);
			} else {
				this.task = null;
				setResult(RESULT_OK, result);
				// An optional result activity gets the result filled in, the launching intent's
				// flags and FLAG_ACTIVITY_FORWARD_RESULT, so its own result goes to this
				// activity's caller.
				Class<?> resultActivityClass = (Class<?>) getIntent().getSerializableExtra(
						"hr.telleza.android.TASK_EXECUTOR_RESULT_ACTIVITY_CLASS");
				if (resultActivityClass != null) {
					Intent activityIntent = new Intent(this, resultActivityClass);
					activityIntent.fillIn(result, Intent.FILL_IN_DATA);
					activityIntent.setFlags(getIntent().getFlags());
					activityIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
					startActivity(activityIntent);
				}
			}
		}
		finish();
	}

	/**
	 * With cancelled true, the status is forced to 999 and the activity finishes without a result
	 * intent.
	 */
	protected final void handleStatus(Intent intent, boolean cancelled, boolean checkVersion) {
		// Marked as not running first, so a configuration change from here on does not make
		// onCreate show the progress dialog again.
		this.state.setRunning(false);
		if (!cancelled) {
			boolean shown = false;
			String message = intent.getStringExtra("hr.telleza.android.TASK_STATUS_MESSAGE");
			// A missing status reads as -1 and ends in error dialog 2, unless ResultCodes counts
			// -1 as a success.
			int status = intent.getIntExtra("hr.telleza.android.TASK_STATUS", -1);
			this.state.setStatusMessage(message);
			this.state.setStatus(status);
			// Version status 2 shows mandatory upgrade dialog 6, and status 1 shows optional
			// dialog 7 only when the app has no id; both return here. A null version or any other
			// status falls through to the status handling.
			if (checkVersion) {
				VersionInfo version = (VersionInfo) intent.getParcelableExtra("hr.telleza.android.REMOTING_RESPONSE_VERSION");
				this.state.setVersionInfo(version);
				if (version == null)	{
					shown = false;
				} else if (2 == version.getVersionStatus()) {
					showDialog(6);
					shown = true;
				} else if (1 == version.getVersionStatus()) {
					if (app.getAppId() == null) {
						showDialog(7);
					}
					shown = true;
				}
				if (shown)
					return;
			}
			// With no message, a success and statuses 999, 111 and 112 need no info box: a success
			// shows dialog 4 when a success message was given, and otherwise the status intent
			// becomes the result.
			if (message == null && (ResultCodes.isSuccessStatus(status) || status == 999 || status == 111 || status == 112)) {
				if (ResultCodes.isSuccessStatus(status) && this.state.getSuccessMessage() != null) {
					showDialog(4);
				} else {
					finishWithResult(intent);
				}
				return;
			}
			int dialogId;
			// Maps status to dialog: 0, 999 and 111 give info dialog 1; 112 and 113 give warning
			// dialog 3; anything else gives error dialog 2. For example, status 113 with message m
			// shows m under the warning title.
			if (status == 0 || status == 999 || status == 111) {
				dialogId = 1;
			} else if (status == 112 || status == 113) {
				dialogId = 3;
			} else {
				dialogId = 2;
			}
			// These three statuses also make the app destroy its token before the dialog is shown.
			if (status == 39 || status == 32 || status == 5) {
				app.destroyToken();
			}
			// Only the error dialog wraps the message in the task_error_string format, with the
			// message as its argument.
			if (dialogId == 2) {
				message = getString(R.string.task_error_string, new Object[] {message});
			}
			// Stored again because onCreateDialog reads the possibly wrapped message and the
			// status back from the state.
			this.state.setStatusMessage(message);
			this.state.setStatus(status);
			showDialog(dialogId);
		} else {
			// Cancelling strips the message, forces status 999 on both the intent and the state,
			// and finishes without a result intent.
			if (intent.hasExtra("hr.telleza.android.TASK_STATUS_MESSAGE"))
				intent.removeExtra("hr.telleza.android.TASK_STATUS_MESSAGE");
			intent.putExtra("hr.telleza.android.TASK_STATUS", 999);
			this.state.setStatusMessage(null);
			this.state.setStatus(999);
			finishWithResult(null);
		}
	}

	/**
	 * The dialog is built only on the first call, and later calls show it again. With no state or
	 * callback, the activity ends with RESULT_CANCELED instead.
	 */
	protected final void showProgress(CharSequence title, CharSequence message) {
		if (this.dialog == null) {
			if (this.state == null || this.state.callback == null) {
				setResult(RESULT_CANCELED);
				finish();
				return;
			}
			CharSequence dialogTitle = (TaskExecutor.showTitle ? title : "");
			DialogInterface.OnCancelListener cancelHandler = null;
			// Only a cancellable callback gets a CancelListener, which cancels the state and
			// finishes when the dialog is cancelled.
			if (this.state.callback.isCancellable())
				cancelHandler = new CancelListener(this);

			this.dialog = createProgressDialog(dialogTitle, message, this.state.callback.isCancellable(), cancelHandler);
			this.dialog.setOnKeyListener(new DialogKeyListener(this));
			// A touch outside the dialog must not cancel the task.
			this.dialog.setCanceledOnTouchOutside(false);
		}
		this.dialog.show();
	}

	/**
	 * Needs a non-null state, which holds from onCreate until finishWithResult; the yes button of
	 * dialog 0 also leads here.
	 */
	protected final void startTask() {
		state.start(this, task);
	}

	public void finish() {
		// Removes this activity's task from the static map by the same id extra, or -1 when it is
		// absent, so the map no longer keeps the callback.
		pendingTasks.remove(getIntent().getIntExtra("hr.telleza.android.TASK_EXECUTOR_TASK", -1));
		getApplication();
		super.finish();
	}

	public final boolean isOnTop() {
		return this.paused;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.taskManager = TimeoutMonitor.start(this, this);
		this.app = ((AppActions) getApplication());
		// Default result, so any finish without an explicit result reports a cancellation.
		setResult(RESULT_CANCELED);

		this.task = ((TaskCallback) pendingTasks.get(getIntent().getIntExtra("hr.telleza.android.TASK_EXECUTOR_TASK", -1)));
		// An unknown or missing task id ends the activity at once.
		if (this.task == null) {
			finish();
			return;
		}

		// Must run before any content is added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (AppConstants.DEBUG) {
			Log.d("TASK_EXECUTOR", "onCreate()");
		}

		getApplication();

		// A state retained across a configuration change is reattached, and its progress dialog is
		// shown again if it is still running; returning here keeps the task from starting a second
		// time.
		Object retainedState = getLastNonConfigurationInstance();
		if ((retainedState != null) && ((retainedState instanceof TaskState))) {
			this.state = ((TaskState) retainedState);
			this.state.attachExecutor(this);
			if (this.state.isRunning())
				showProgress(this.state.getTitle(), this.state.getMessage());
			return;
		}
		this.state = new TaskState();

		if (TaskExecutor.showTitle) {
			Object title = getIntent().getCharSequenceExtra("hr.telleza.android.TASK_EXECUTOR_TITLE");
			if (title == null)
				title = getIntent().getStringExtra("hr.telleza.android.TASK_EXECUTOR_TITLE");
			// A blank or whitespace-only title counts as no title.
			if ((title != null) && (title.toString().trim().length() == 0))
				title = null;
			this.state.setTitle((CharSequence) title);
		}

		// Tried as a CharSequence, then as a String, and last the task_waiting_message resource.
		Object extraMsg = getIntent().getCharSequenceExtra("hr.telleza.android.TASK_EXECUTOR_MESSAGE");
		if (extraMsg == null)
			extraMsg = getIntent().getStringExtra("hr.telleza.android.TASK_EXECUTOR_MESSAGE");
		if (extraMsg == null)
			extraMsg = getText(R.string.task_waiting_message);
		this.state.setMessage((CharSequence) extraMsg);

		// Dialogs 0 and 4 read the pre-confirmation and success messages back from the state. A
		// pre-confirmation message defers the start to the yes button of dialog 0.
		CharSequence preConfirmationMessage = getIntent().getCharSequenceExtra("hr.telleza.android.TASK_EXECUTOR_PRE_CONFIRMATION_MESSAGE");
		this.state.setPreConfirmationMessage(preConfirmationMessage);
		CharSequence successMessage = getIntent().getCharSequenceExtra("hr.telleza.android.TASK_EXECUTOR_SUCESS_MESSAGE");
		state.setSuccessMessage(successMessage);

		if (preConfirmationMessage != null) {
			showDialog(0);
		} else {
			startTask();
		}
	}

	/**
	 * The activity builds each dialog once per id and caches it; listeners call removeDialog so
	 * that the next showDialog rebuilds it from fresh state messages. Any id other than 0 to 4, 6
	 * and 7 gives null.
	 */
	protected Dialog onCreateDialog(int id) {
		// Pre-confirmation: yes starts the deferred task and no finishes with result code 2; the
		// dialog cannot be cancelled, so one of the two buttons must be used.
		if (id == 0) {
			CharSequence message = this.state.getPreConfirmationMessage();
			String title = TaskExecutor.showTitle ? getString(R.string.messageBox_title_qustion) : null;
			RetryClickListener retryHandler = new RetryClickListener(this);
			String retryButton = getString(R.string.messageBox_button_yes);
			AbortClickListener abortHandler = new AbortClickListener(this);
			String abortButton = getString(R.string.messageBox_button_no);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(retryButton, retryHandler);
			builder.setNegativeButton(abortButton, abortHandler);
			return builder.create();
		} else if (id == 1 || id == 2 || id == 3 || id == 4) {
			CharSequence message = id == 4 ? this.state.getSuccessMessage() : this.state.getStatusMessage();
			String title;
			if (!TaskExecutor.showTitle) {
				title = null;
			} else if (id == 1) {
				title = getString(R.string.messageBox_title_info);
			} else if (id == 2) {
				// The title includes the status stored by setStatus.
				title = getString(R.string.messageBox_title_error_taskExecutor, new Object[] { Integer
						.valueOf(this.state.getStatus()) });
			} else if (id == 3) {
				title = getString(R.string.messageBox_title_warning);
			} else {
				title = getString(R.string.messageBox_title_info);
			}
			ConfirmClickListener confirmHandler = new ConfirmClickListener(this);
			String confirmButton = getString(R.string.messageBox_button_ok);
			AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this);
			errorBuilder.setCancelable(false);
			errorBuilder.setTitle(title);
			errorBuilder.setMessage(message);
			errorBuilder.setPositiveButton(confirmButton, confirmHandler);
			return errorBuilder.create();
		} else if (id == 6) {
			String title = getString(R.string.task_upgrade_title);
			VersionInfo versionInfo = this.state.getVersionInfo();
			String message = versionInfo != null && versionInfo.getExtraInfo() != null ? versionInfo.getExtraInfo() : getString(R.string.task_upgrade_mandatory);
			DialogInterface.OnClickListener marketHandler = new MarketClickListener(this);
			String marketButton = getString(R.string.task_button_upgrade);
			DialogInterface.OnClickListener cancelHandler = new MandatoryUpgradeCancelClickListener(this);
			String cancelButton = getString(R.string.messageBox_button_cancel);
			AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this);
			errorBuilder.setCancelable(true);
			errorBuilder.setTitle(title);
			errorBuilder.setMessage(message);
			errorBuilder.setPositiveButton(marketButton, marketHandler);
			errorBuilder.setNegativeButton(cancelButton, cancelHandler);
			return errorBuilder.create();
		} else if (id == 7) {
			String title = getString(R.string.task_upgrade_title);
			VersionInfo versionInfo = this.state.getVersionInfo();
			String message = versionInfo != null && versionInfo.getExtraInfo() != null ? versionInfo.getExtraInfo() : getString(R.string.task_upgrade_optional);
			DialogInterface.OnClickListener marketHandler = new OptionalUpgradeMarketClickListener(this);
			String marketButton = getString(R.string.task_button_upgrade);
			DialogInterface.OnClickListener retryHandler = new SkipUpgradeClickListener(this);
			String retryButton = getString(R.string.task_button_skip);
			DialogInterface.OnClickListener cancelHandler = new CancelClickListener(this);
			String cancelButton = getString(R.string.messageBox_button_cancel);
			AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this);
			errorBuilder.setCancelable(true);
			errorBuilder.setTitle(title);
			errorBuilder.setMessage(message);
			errorBuilder.setPositiveButton(marketButton, marketHandler);
			errorBuilder.setNeutralButton(retryButton, retryHandler);
			errorBuilder.setNegativeButton(cancelButton, cancelHandler);
			return errorBuilder.create();
		} else {
			return null;
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// taskManager is set before onCreate can finish early, so it is set here even when no task
		// was found.
		this.taskManager.stop();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The search key is consumed and onSearchRequested returns false, so search cannot open on
		// top of the task.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onPause() {
		paused = true;
		super.onPause();
	}

	protected void onResume() {
		paused = false;
		super.onResume();
	}

	public Object onRetainNonConfigurationInstance() {
		// The dialog belongs to this activity's window and cannot outlive it. The state is
		// detached so it holds no reference to this activity, and the next instance's onCreate
		// picks it up.
		if (this.dialog != null) {
			TaskExecutor.dismissQuietly(this.dialog);
		}
		if (this.state != null) {
			this.state.attachExecutor(null);
		}
		return this.state;
	}

	public boolean onSearchRequested() {
		return false;
	}

	public final void onTimeout() {
		// Cancels only when a callback is attached; errors are logged only in debug builds, and
		// the activity finishes in every case.
		if (this.state != null && this.state.callback != null) {
			try {
				this.state.cancel();
				dismissDialog();
				this.state.cancelTask();
			} catch (Exception e) {
				if (AppConstants.DEBUG)
					Log.e("TASK_EXECUTOR", e.getMessage(), e);
			}
		}
		finish();
		// The login screen is started only while this activity is resumed.
		if (!this.paused) {
			Intent i = new Intent(AppActions.LOGIN_ACTION);
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
	}
}
