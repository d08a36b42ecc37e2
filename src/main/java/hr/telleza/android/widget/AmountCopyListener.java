/*
 * Copies the amount part of an AmountEdit to the clipboard when a menu item is clicked, cutting
 * off the currency text and its one-character separator according to currencyPosition.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.MenuItem;

final class AmountCopyListener implements android.view.MenuItem.OnMenuItemClickListener {

	AmountCopyListener(AmountEdit amountEdit) {
		edit = amountEdit;
	}

	final AmountEdit edit;

	@Override
	public final boolean onMenuItemClick(MenuItem menuitem) {
		ClipboardManager clipboardmanager = (ClipboardManager) edit.getContext()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		CharSequence text = edit.getText();
		int start;
		int end;
		// Copy only the amount, leaving out the currency text and its separator
		if (edit.currencyPosition == 0) {
			start = 0;
			// Currency trails the amount: for "12.50 EUR" with currency "EUR", end is 9 - 3 - 1 =
			// 5, which copies "12.50".
			end = (text.length() - edit.currency.length()) - 1;
		} else {
			start = edit.currency.length() + 1;
			end = text.length();
		}
		clipboardmanager.setText(text.subSequence(start, end));
		return true;
	}
}
