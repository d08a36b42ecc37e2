/*
 * OK handler of dialogs 1 to 4. It removes each of them from the dialog cache, each inside its own
 * try so that one failure does not skip the rest, and then finishes with the state's result
 * intent.
 */
package hr.telleza.android.tasks;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	
	final TaskExecutor executor;

	ConfirmClickListener(TaskExecutor executor) {
		this.executor = executor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			executor.removeDialog(4);
		} catch (Throwable error) {

		}
		try {
			executor.removeDialog(1);
		} catch (Throwable error) {

		}
		try {
			executor.removeDialog(2);
		} catch (Throwable error) {

		}
		try {
			executor.removeDialog(3);
		} catch (Throwable error) {

		}
        executor.finishWithResult(executor.state.getResultIntent());
	}
}
