package hr.telleza.android.tasks;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
	
	final TaskExecutor executor;

	DialogKeyListener(TaskExecutor executor) {
		this.executor = executor;
	}

	/**
	 * While the progress dialog shows, the search key is swallowed as in TaskExecutor.onKeyDown.
	 */
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
