/*
 * Builds a phone-style keypad for the popup. The first three rows hold digits 1 to 9, each with a
 * letter group as its title. The fourth row holds a cancel key, 0 and a delete icon, and a
 * fixed-height last row holds a single done key. Keys are declared through the parent's fluent
 * builder: each addKey is closed by addToRow, each row by endRow, and apply follows the last
 * endRow.
 */
package hr.telleza.android.jimba.telenor.common.keypad;

import android.content.res.Resources;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.CustomVirtualKeypad;

public final class NumericKeypadLayout extends KeypadPopup {

	public NumericKeypadLayout(CustomVirtualKeypad parent, int width) {
		super(parent, width);
	}

	/**
	 * Key ids run 1 to 9 for the digits with the same number, 10 for zero, -2 for cancel, -1 for
	 * delete and 0 for done. Each key also carries a one-element button id array and a style
	 * value. The cancel label is the localized string upper-cased.
	 */
	@Override
	protected final void buildKeys(CustomVirtualKeypad parent) {

		Resources res = parent.getResources();
		int keyHeight = res.getDimensionPixelSize(R.dimen.keypad_key_width);
		// Only the last row gets a fixed height, read from keypad_row_height; the other rows set
		// no height here.
		parent.builder().addRow().addKey(1).setLabel("1").setTitle(" ")
				.setButtonIds(new int[] { 8 })
				.setStyle(2130968592).addToRow().addKey(2).setLabel("2").setTitle("ABC")
				.setButtonIds(new int[] { 9 })
				.setStyle(2130968592).addToRow().addKey(3).setLabel("3").setTitle("DEF")
				.setButtonIds(new int[] { 10 })
				.setStyle(2130968592).addToRow().endRow().addRow().addKey(4).setLabel("4")
				.setTitle("GHI")
				.setButtonIds(new int[] { 11 }).setStyle(2130968592).addToRow()
				.addKey(5).setLabel("5").setTitle("JKL")
				.setButtonIds(new int[] { 12 }).setStyle(2130968592).addToRow()
				.addKey(6).setLabel("6").setTitle("MNO")
				.setButtonIds(new int[] { 13 }).setStyle(2130968592).addToRow().endRow().addRow()
				.addKey(7).setLabel("7").setTitle("PQRS")
				.setButtonIds(new int[] { 14 }).setStyle(2130968592).addToRow()
				.addKey(8).setLabel("8").setTitle("TUV")
				.setButtonIds(new int[] { 15 }).setStyle(2130968592).addToRow()
				.addKey(9).setLabel("9").setTitle("WXYZ")
				.setButtonIds(new int[] { 16 }).setStyle(2130968592).addToRow().endRow().addRow()
				.addKey(-2)
				.setLabel(res.getString(R.string.pin_popup_cancel).toUpperCase())
				.setButtonIds(new int[] { -2 })
				.setStyle(2130968591).addToRow()
				.addKey(10).setLabel("0").setButtonIds(new int[] { 7 })
				.setStyle(2130968592).addToRow().addKey(-1)
				.setIconRes(R.drawable.keypad_delete)
				.setStyle(2130968592)
				.setButtonIds(new int[] { 67 }).addToRow().endRow().addRow().setFixedHeight(res.getDimensionPixelSize(R.dimen.keypad_row_height)).addKey(0)
				.setLabel(res.getString(R.string.pin_popup_done))
				.setStyle(2130968590)
				.setButtonIds(new int[] { -1 }).addToRow().endRow().apply();
	}
}
