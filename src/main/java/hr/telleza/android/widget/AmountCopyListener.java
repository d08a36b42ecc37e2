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
		CharSequence charsequence = edit.getText();
		int i;
		int j;
		// Copy only the amount, leaving out the currency text and its separator
		if (edit.currencyPosition == 0) {
			i = 0;
			// Example: "12.50 EUR" has length 9 and currency length 3, so 9 - 3 - 1 = 5 gives
			// "12.50".
			j = (charsequence.length() - edit.currency.length()) - 1;
		} else {
			// Otherwise the currency and one separator character come first and are skipped.
			i = edit.currency.length() + 1;
			j = charsequence.length();
		}
		// The text must contain the currency and separator, or these bounds go out of range.
		clipboardmanager.setText(charsequence.subSequence(i, j));
		return true;
	}
}
