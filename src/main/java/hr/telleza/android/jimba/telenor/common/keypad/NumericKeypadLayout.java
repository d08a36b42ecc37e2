package hr.telleza.android.jimba.telenor.common.keypad;

import android.content.res.Resources;

import hr.telleza.android.widget.CustomVirtualKeypad;

/**
 * Digit keypad laid out like a phone dial pad: three rows of digits, a row with a special key, 0
 * and an icon key, then one bottom key on its own row.
 */
public final class NumericKeypadLayout extends KeypadPopup {

	public NumericKeypadLayout(CustomVirtualKeypad parent, int width) {
		super(parent, width);
	}

	@Override
	protected final void buildKeys(CustomVirtualKeypad parent) {

		Resources res = parent.getResources();
		// Only the nine digit keys in the first three rows use this height. The fourth and bottom
		// rows leave height unset.
		int keyHeight = res.getDimensionPixelSize(2131165638);
		// Digit keys 1 to 9 carry codes 8 to 16, so key n gets code n + 7. The 0 key gets 7, which
		// keeps the same offset.
		parent.newLayout().newRow().addKey(1).label("1").subLabel(" ")
				.height(keyHeight).codes(new int[] { 8 })
				.background(2130968592).endKey().addKey(2).label("2").subLabel("ABC")
				.height(keyHeight).codes(new int[] { 9 })
				.background(2130968592).endKey().addKey(3).label("3").subLabel("DEF")
				.height(keyHeight).codes(new int[] { 10 })
				.background(2130968592).endKey().endRow().newRow().addKey(4).label("4")
				.subLabel("GHI").height(keyHeight)
				.codes(new int[] { 11 }).background(2130968592).endKey()
				.addKey(5).label("5").subLabel("JKL").height(keyHeight)
				.codes(new int[] { 12 }).background(2130968592).endKey()
				.addKey(6).label("6").subLabel("MNO").height(keyHeight)
				.codes(new int[] { 13 }).background(2130968592).endKey().endRow().newRow()
				.addKey(7).label("7").subLabel("PQRS").height(keyHeight)
				.codes(new int[] { 14 }).background(2130968592).endKey()
				.addKey(8).label("8").subLabel("TUV").height(keyHeight)
				.codes(new int[] { 15 }).background(2130968592).endKey()
				.addKey(9).label("9").subLabel("WXYZ").height(keyHeight)
				.codes(new int[] { 16 }).background(2130968592).endKey().endRow().newRow()
				.addKey(-2)
				.label(res.getString(2131756655).toUpperCase())
				.codes(new int[] { -2 })
				.background(2130968591).endKey()
				.addKey(10).label("0").codes(new int[] { 7 })
				.background(2130968592).endKey().addKey(-1)
				.icon(2131230951)
				.background(2130968592)
				.codes(new int[] { 67 }).endKey().endRow().newRow().textSize(res.getDimensionPixelSize(2131165269)).addKey(0)
				.label(res.getString(2131756656))
				.background(2130968590)
				.codes(new int[] { -1 }).endKey().endRow()
				.width(res.getDimensionPixelSize(2131165368)).build();
	}
}
