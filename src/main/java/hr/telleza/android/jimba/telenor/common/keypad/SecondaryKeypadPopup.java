package hr.telleza.android.jimba.telenor.common.keypad;

import android.content.res.Resources;

import hr.telleza.android.widget.CustomVirtualKeypad;

/**
 * Same layout as ActivityKeypadPopup, but code -2 does nothing beyond KeypadPopup's closing.
 */
public final class SecondaryKeypadPopup extends KeypadPopup {
  
  public SecondaryKeypadPopup(CustomVirtualKeypad keypad, int height) {
    super(keypad, height);
  }
  
  @Override
  protected void buildKeys(CustomVirtualKeypad keypad) {
    Resources res = keypad.getResources();
    // All digit keys share this width. Keys in the bottom rows set no width.
    int width = res.getDimensionPixelSize(2131165638);
    // The wide bottom key uses the same label string as DefaultKeypadPopup. Its code -1 closes the
    // pad after the listener is called.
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
        .setLabel(res.getString(2131756656))
        .setStyle(2130968590)
        .setCodes(new int[] { -1 })
        .endKey()
      .endRow()
      .setBottomPadding(res.getDimensionPixelSize(2131165368))
      .build();
  }
}
