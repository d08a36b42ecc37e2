/*
 * Lays out a number pad for KeypadPopup whose cancel key, besides the base forwarding and
 * dismissal, restarts the app at WelcomeActivity. The digit rows and the bottom row match the
 * other pads, and the last row holds a back key labelled with keypad_back.
 */
package hr.telleza.android.jimba.telenor.common.keypad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.widget.CustomVirtualKeypad;

public final class WelcomeKeypadPopup extends KeypadPopup {
  
  /**
   * Must be an Activity, because the cancel key casts it to start WelcomeActivity and to finish
   * the current activity.
   */
  private Context context;
  
  public WelcomeKeypadPopup(CustomVirtualKeypad keypad, int height, Context context) {
    super(keypad, height);
    this.context = context;
  }
  
  @Override
  public void onKeySelected(int key) {
    // The base class forwards the key and, for -1 and -2, dismisses the popup before the code
    // below runs.
    super.onKeySelected(key);
    switch (key) {
      case -2: 
        Intent intent = new Intent(context, WelcomeActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the existing task, so WelcomeActivity starts as
        // the root of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP 
          | Intent.FLAG_ACTIVITY_NEW_TASK
          | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ((Activity)context).startActivity(intent);
        ((Activity)context).finish();
        break;
    }
  }
  
  /**
   * Run by KeypadPopup.show before the popup is displayed.
   */
  @Override
  protected void buildKeys(CustomVirtualKeypad keypad) {
    Resources res = keypad.getResources();
    // Used as the minimum width of the digit keys 1 to 9 only.
    int width = res.getDimensionPixelSize(R.dimen.keypad_key_width);
    // Key ids and button ids follow the same scheme as the other pads: digit n gets button id n
    // plus 7, 0 gets key id 10 and button id 7, cancel gets -2 and -2, and delete gets -1 and 67.
    // The back row's one key has id 0 and button id -1, and the style numbers are passed through
    // unchanged.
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
        .setLabel(res.getString(R.string.keypad_back))
        .setStyle(2130968590)
        .setButtonIds(new int[] { -1 })
        .addToRow()
      .endRow()
      .apply();
  }
}
