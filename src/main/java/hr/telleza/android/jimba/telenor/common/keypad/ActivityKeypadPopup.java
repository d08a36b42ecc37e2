package hr.telleza.android.jimba.telenor.common.keypad;

import android.content.Context;
import android.content.res.Resources;

import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.widget.CustomVirtualKeypad;

/**
 * Number pad whose bottom-left key carries code -2. Besides closing the pad, that key exits
 * through the activity's controller.
 */
public final class ActivityKeypadPopup extends KeypadPopup {
  
  /**
   * Must be a TelenorActivity, since it is cast to one when -2 is pressed.
   */
  private Context context;
  
  public ActivityKeypadPopup(CustomVirtualKeypad keypad, int totalHeight, Context context) {
    super(keypad, totalHeight);
    this.context = context;
  }
  
  @Override
  public void onKeySelected(int key) {
    // The super call runs first, so the listener is called and the pad is closed before exit.
    super.onKeySelected(key);
    switch (key) {
      case -2: 
        ((TelenorActivity)context).getController().exit();
        break;
    }
  }
  
  @Override
  protected void buildKeys(CustomVirtualKeypad keypad) {
    Resources res = keypad.getResources();
    int width = res.getDimensionPixelSize(2131165638);
    // Digit codes 7 to 16 are key codes for 0 to 9, and 67 is delete. Codes -2 and -1 both close
    // the pad in KeypadPopup. The wide bottom key has id 0 and code -1.
    keypad.newLayout()
      .addRow()
        .addKey(1)
        .setLabel("1")
        .setSubLabel(" ")
        .setWidth(width)
        .setCodes(new int[] { 8 })
        .setStyle(2130968592)
        .endKey()
        .addKey(2)
        .setLabel("2")
        .setSubLabel("ABC")
        .setWidth(width)
        .setCodes(new int[] { 9 })
        .setStyle(2130968592)
        .endKey()
        .addKey(3)
        .setLabel("3")
        .setSubLabel("DEF")
        .setWidth(width)
        .setCodes(new int[] { 10 })
        .setStyle(2130968592)
        .endKey()
      .endRow()
      .addRow()
        .addKey(4)
        .setLabel("4")
        .setSubLabel("GHI")
        .setWidth(width)
        .setCodes(new int[] { 11 })
        .setStyle(2130968592)
        .endKey()
        .addKey(5)
        .setLabel("5")
        .setSubLabel("JKL")
        .setWidth(width)
        .setCodes(new int[] { 12 })
        .setStyle(2130968592)
        .endKey()
        .addKey(6)
        .setLabel("6")
        .setSubLabel("MNO")
        .setWidth(width)
        .setCodes(new int[] { 13 })
        .setStyle(2130968592)
        .endKey()
      .endRow()
      .addRow()
        .addKey(7)
        .setLabel("7")
        .setSubLabel("PQRS")
        .setWidth(width)
        .setCodes(new int[] { 14 })
        .setStyle(2130968592)
        .endKey()
        .addKey(8)
        .setLabel("8")
        .setSubLabel("TUV")
        .setWidth(width)
        .setCodes(new int[] { 15 })
        .setStyle(2130968592)
        .endKey()
        .addKey(9)
        .setLabel("9")
        .setSubLabel("WXYZ")
        .setWidth(width)
        .setCodes(new int[] { 16 })
        .setStyle(2130968592)
        .endKey()
      .endRow()
      .addRow()
        .addKey(-2)
        .setLabel(res.getString(2131756655).toUpperCase())
        .setCodes(new int[] { -2 })
        .setStyle(2130968591)
        .endKey()
        .addKey(10)
        .setLabel("0")
        .setCodes(new int[] { 7 })
        .setStyle(2130968592)
        .endKey()
        .addKey(-1)
        .setIcon(2131230951)
        .setStyle(2130968592)
        .setCodes(new int[] { 67 })
        .endKey()
      .endRow()
      .addRow()
        .setHeight(res.getDimensionPixelSize(2131165269))
        .addKey(0)
        .setLabel(res.getString(2131755674))
        .setStyle(2130968590)
        .setCodes(new int[] { -1 })
        .endKey()
      .endRow()
      .setBottomPadding(res.getDimensionPixelSize(2131165368))
      .build();
  }
}
