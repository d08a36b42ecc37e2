/*
 * Handles the no button of pre-confirmation dialog 0. It dismisses the dialog, drops it from the
 * activity's dialog cache and finishes with result code 2 and status -1, before the task has
 * started.
 */
package hr.telleza.android.tasks;

import android.content.DialogInterface;
import android.content.Intent;

final class AbortClickListener implements DialogInterface.OnClickListener {
	
	final TaskExecutor executor;

	AbortClickListener(TaskExecutor executor) {
		this.executor = executor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		TaskExecutor.dismissQuietly(dialog);
		try {
			executor.removeDialog(0);
		} catch (Throwable error) {
			
		}
		Intent abortIntent = new Intent();
		abortIntent.putExtra("hr.telleza.android.TASK_STATUS", -1);
		executor.setResult(2, abortIntent);
		executor.finish();
	}
}
