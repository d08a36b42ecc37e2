/*
 * Lays out a number pad for KeypadPopup, with cancel, 0 and delete on the bottom row and a done
 * key below it. This pad does not override onKeySelected, so cancel only goes through the base
 * handling, which forwards the key and dismisses the popup.
 */
package hr.telleza.android.jimba.telenor.common.keypad;

import android.content.res.Resources;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.CustomVirtualKeypad;

public final class SecondaryKeypadPopup extends KeypadPopup {
  
  /**
   * height sets both the popup height and the limit used when shifting content above the pad.
   */
  public SecondaryKeypadPopup(CustomVirtualKeypad keypad, int height) {
    super(keypad, height);
  }
  
  /**
   * Called from KeypadPopup.show before the popup is shown.
   */
  @Override
  protected void buildKeys(CustomVirtualKeypad keypad) {
    Resources res = keypad.getResources();
    // Applied to the nine digit keys 1 to 9 only.
    int width = res.getDimensionPixelSize(R.dimen.keypad_key_width);
    // Each digit n from 1 to 9 has key id n and button id n plus 7, so 5 gets button id 12, and 0
    // has key id 10 with button id 7. Cancel uses -2 for both key id and button id, and delete has
    // key id -1 with button id 67. The done row holds a single key with id 0 and button id -1, at
    // the keypad_row_height height.
    keypad.builder()
      .addRow()
        .addKey(1)
        .setLabel("1")
        .setTitle(" ")
        .setMinWidth(width)
        .setButtonIds(new int[] { 8 })
        .setStyle(2130968592)
        .addToRow()
        .addKey(2)
        .setLabel("2")
        .setTitle("ABC")
        .setMinWidth(width)
        .setButtonIds(new int[] { 9 })
        .setStyle(2130968592)
        .addToRow()
        .addKey(3)
        .setLabel("3")
        .setTitle("DEF")
        .setMinWidth(width)
        .setButtonIds(new int[] { 10 })
        .setStyle(2130968592)
        .addToRow()
      .endRow()
      .addRow()
        .addKey(4)
        .setLabel("4")
        .setTitle("GHI")
        .setMinWidth(width)
        .setButtonIds(new int[] { 11 })
        .setStyle(2130968592)
        .addToRow()
        .addKey(5)
        .setLabel("5")
        .setTitle("JKL")
        .setMinWidth(width)
        .setButtonIds(new int[] { 12 })
        .setStyle(2130968592)
        .addToRow()
        .addKey(6)
        .setLabel("6")
        .setTitle("MNO")
        .setMinWidth(width)
        .setButtonIds(new int[] { 13 })
        .setStyle(2130968592)
        .addToRow()
      .endRow()
      .addRow()
        .addKey(7)
        .setLabel("7")
        .setTitle("PQRS")
        .setMinWidth(width)
        .setButtonIds(new int[] { 14 })
        .setStyle(2130968592)
        .addToRow()
        .addKey(8)
        .setLabel("8")
        .setTitle("TUV")
        .setMinWidth(width)
        .setButtonIds(new int[] { 15 })
        .setStyle(2130968592)
        .addToRow()
        .addKey(9)
        .setLabel("9")
        .setTitle("WXYZ")
        .setMinWidth(width)
        .setButtonIds(new int[] { 16 })
        .setStyle(2130968592)
        .addToRow()
      .endRow()
      .addRow()
        .addKey(-2)
        .setLabel(res.getString(R.string.pin_popup_cancel).toUpperCase())
        .setButtonIds(new int[] { -2 })
        .setStyle(2130968591)
        .addToRow()
        .addKey(10)
        .setLabel("0")
        .setButtonIds(new int[] { 7 })
        .setStyle(2130968592)
        .addToRow()
        .addKey(-1)
        .setIconRes(R.drawable.keypad_delete)
        .setStyle(2130968592)
        .setButtonIds(new int[] { 67 })
        .addToRow()
      .endRow()
      .addRow()
        .setFixedHeight(res.getDimensionPixelSize(R.dimen.keypad_row_height))
        .addKey(0)
        .setLabel(res.getString(R.string.pin_popup_done))
        .setStyle(2130968590)
        .setButtonIds(new int[] { -1 })
        .addToRow()
      .endRow()
      .apply();
  }
}
