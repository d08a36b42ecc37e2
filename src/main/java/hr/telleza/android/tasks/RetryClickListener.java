/*
 * Yes button of pre-confirmation dialog 0: it removes dialog 0 from the cache, ignoring any
 * failure, then starts the task that onCreate deferred.
 */
package hr.telleza.android.tasks;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
	final TaskExecutor executor;

	RetryClickListener(TaskExecutor executor) {
		this.executor = executor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			executor.removeDialog(0);
		} catch (Throwable error) {

		}
        executor.startTask();
	}
}
