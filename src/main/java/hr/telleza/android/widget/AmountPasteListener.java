/*
 * Pastes the clipboard text into an AmountEdit when a menu item is clicked; nothing happens when
 * the clipboard holds no text.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.MenuItem;

final class AmountPasteListener implements android.view.MenuItem.OnMenuItemClickListener {

	AmountPasteListener(AmountEdit amountEdit) {
		edit = amountEdit;
	}

	final AmountEdit edit;

	@Override
	public final boolean onMenuItemClick(MenuItem menuitem) {
		ClipboardManager clipboardmanager = (ClipboardManager) edit.getContext()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboardmanager.getText() != null) {
			// pasting is true only while this setText runs, so listeners fired by it see the flag
			// set.
			edit.pasting = true;
			edit.setText(clipboardmanager.getText());
			edit.pasting = false;
		}
		return true;
	}
}
