/*
 * A popup numeric keypad that edits a SecurePINText through its secret buffer instead of plain
 * text. setupKeypad builds a 3x3 digit grid, a row of cancel, 0 and delete, and a done row, giving
 * keys button ids that match the codes onKeySelected handles. Digit codes append to the secret up
 * to maxLength, delete removes the last character, and other codes go to the parent class.
 * submitPin turns the secret into a String, hands it to the listener and dismisses the popup.
 */
package hr.telleza.android.jimba.telenor.common;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.widget.CustomVirtualKeypad;
import hr.telleza.android.widget.SecurePINText;

/**
 * Popup numeric keypad for secure text views containing PIN.
 */
public final class PinKeypad extends KeyboardPopup {

	/**
	 * The listener for PIN submitted.
	 */
	private PinEnteredListener listener;

	/**
	 * The max length PIN can have, or -1 for no limit.
	 */
	private int maxLength;

	/**
	 * A maxLength of -1 turns off both the length limit and the automatic submit; the listener is
	 * called without a null check, so it must be set.
	 */
	public PinKeypad(View from, CustomVirtualKeypad keypad, SecurePINText field, PinEnteredListener listener, int maxLength) {
		super(from, keypad, field);

		this.listener = listener;
		this.maxLength = maxLength;
	}

	/**
	 * This will submit the PIN from the secure text view.
	 *
	 * @param field
	 *            The field to get PIN from.
	 */
	private void submitPin(SecurePINText field) {
		// The secret's characters become an ordinary String here, and the popup is dismissed after
		// the listener returns.
		String pin = new String(field.getSecret().getChars());
		listener.onPinEntered(pin);
		dismiss();
	}

	@Override
	public final void onKeySelected(int primaryCode) {
		switch (primaryCode) {
			case KeyEvent.KEYCODE_DEL: {
				ByteSerializable encryptedText = ((SecurePINText)targetField).getSecret();

				// Reads the secret, drops its last character and writes it back so the field shows
				// the new length.
				encryptedText.removeLast();

				((SecurePINText)targetField).setSecret(encryptedText);
				break;
			}
			case 7:			// PIN digit 0 in keybinding
			case 8:			// PIN digit 1 in keybinding
			case 9:			// etc..
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16: {		// Keycode 7-16 - PIN digits typed
				// Appends only while the field is shorter than maxLength, or always when maxLength
				// is -1.
				if (maxLength == -1 || ((SecurePINText)targetField).length() < maxLength) {

					ByteSerializable encryptedText = ((SecurePINText)targetField).getSecret();

					// Maps the key code to its digit: code 7 gives '0', code 12 gives '0' + 5 =
					// '5', code 16 gives '9'.
					encryptedText.append((char)('0' + (primaryCode - 7)), 1);

					((SecurePINText)targetField).setSecret(encryptedText);
				}

				// Submits as soon as the length reaches maxLength, e.g. with maxLength 4 the
				// fourth digit sends the PIN at once; with -1 the length never equals it, so this
				// never fires.
				if (((SecurePINText)targetField).length() == maxLength) {
					submitPin((SecurePINText)targetField);
				}
				break;
			}
			default: {
				super.onKeySelected(primaryCode);
			}
		}
	}

	@Override
	protected final void setupField(TextView targetField) {
		// Setting up the field submits whatever PIN it already holds and closes the popup.
		submitPin((SecurePINText)targetField);
	}

	/**
	 * The text goes into the field's secret rather than being shown as plain text.
	 */
	@Override
	public final void setText(CharSequence text) {
		((SecurePINText)targetField).setSecret(ByteSerializable.fromString(text));
	}

	@Override
	protected final void setupKeypad(CustomVirtualKeypad target) {
		Resources r = target.getResources();
		int textSize = r.getDimensionPixelSize(R.dimen.keypad_key_width);
		// Rows are built in order; digit keys carry button ids 7 to 16 matching the cases in
		// onKeySelected, delete carries KEYCODE_DEL, and cancel (-2) and done (-1) fall through to
		// the parent class. The last row has a fixed height.
		target.builder().addRow().addKey(1).setLabel("1").setTitle(" ").setButtonIds(new int[] { 8 }).setStyle(2130968592).addToRow()
				.addKey(2).setLabel("2").setTitle("ABC").setButtonIds(new int[] { 9 }).setStyle(2130968592).addToRow()
				.addKey(3).setLabel("3").setTitle("DEF").setButtonIds(new int[] { 10 }).setStyle(2130968592).addToRow()
				.endRow().addRow().addKey(4).setLabel("4").setTitle("GHI").setButtonIds(new int[] { 11 }).setStyle(2130968592).addToRow()
				.addKey(5).setLabel("5").setTitle("JKL").setButtonIds(new int[] { 12 }).setStyle(2130968592).addToRow()
				.addKey(6).setLabel("6").setTitle("MNO").setButtonIds(new int[] { 13 }).setStyle(2130968592).addToRow()
				.endRow().addRow().addKey(7).setLabel("7").setTitle("PQRS").setButtonIds(new int[] { 14 }).setStyle(2130968592).addToRow()
				.addKey(8).setLabel("8").setTitle("TUV").setButtonIds(new int[] { 15 }).setStyle(2130968592).addToRow()
				.addKey(9).setLabel("9").setTitle("WXYZ").setButtonIds(new int[] { 16 }).setStyle(2130968592).addToRow()
				.endRow().addRow().addKey(-2).setLabel(r.getString(R.string.pin_popup_cancel).toUpperCase()).setButtonIds(new int[] { -2 }).setStyle(2130968591).addToRow()
				.addKey(10).setLabel("0").setButtonIds(new int[] { 7 }).setStyle(2130968592).addToRow()
				.addKey(-1).setIconRes(R.drawable.keypad_delete).setStyle(2130968592).setButtonIds(new int[] { KeyEvent.KEYCODE_DEL }).addToRow()
				.endRow().addRow().setFixedHeight(r.getDimensionPixelSize(R.dimen.keypad_row_height)).addKey(0).setLabel(r.getString(R.string.pin_popup_done)).setStyle(2130968590).setButtonIds(new int[] { -1 }).addToRow()
				.endRow().apply();
	}

}
