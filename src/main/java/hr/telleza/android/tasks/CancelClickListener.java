/*
 * Cancel button of optional upgrade dialog 7: it ends with RESULT_CANCELED and no intent, without
 * going through finishWithResult.
 */
package hr.telleza.android.tasks;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	
	final TaskExecutor executor;

	CancelClickListener(TaskExecutor executor) {
		this.executor = executor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.executor.setResult(Activity.RESULT_CANCELED);
		this.executor.finish();
	}
}
