/*
 * Dialog used by MessageDialog: a back press asks the fragment lookup helper for a ButtonListener
 * matching the owner's listener tag, reports the owner's dialog id as the choice, then dismisses.
 */
package hr.telleza.android.jimba.telenor.common;

import android.app.Dialog;
import android.content.Context;

import hr.telleza.android.jimba.telenor.util.TelenorUtils;

/**
 * @see MessageDialog
 */
final class BackPressDialog extends Dialog {

	final MessageDialog owner;

	BackPressDialog(MessageDialog owner, Context context, int theme) {
		super(context, theme);
		this.owner = owner;
	}

	@Override
	public final void onBackPressed() {
		ButtonListener cl = (ButtonListener) TelenorUtils.findFragmentOfType(owner.listenerTag, owner.self, ButtonListener.class);

		if (cl != null) {
			cl.onChoice(owner.dialogId);
		}

		// Dismissal follows the callback either way, so back still closes the dialog when no
		// listener is found.
		dismiss();
	}
}
