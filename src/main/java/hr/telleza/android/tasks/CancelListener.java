/*
 * Cancel handler of the progress dialog, installed only for a cancellable callback; it cancels the
 * state and finishes without a result intent.
 */
package hr.telleza.android.tasks;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
	
	final TaskExecutor executor;

	CancelListener(TaskExecutor executor) {
		this.executor = executor;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.executor.state.cancel();
		this.executor.finishWithResult(null);
	}
}
