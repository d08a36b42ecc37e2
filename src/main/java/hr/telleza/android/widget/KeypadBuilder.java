/*
 * Gathers RowConfig objects and a column count. apply then gives both to the keypad and calls its
 * applyKeyPressed. A row is added only when its RowBuilder calls endRow, and the column count
 * stays 0 unless setColumns is called.
 */
package hr.telleza.android.widget;

import java.util.ArrayList;
import java.util.List;

public final class KeypadBuilder {

    final CustomVirtualKeypad keypad;

    List rows;
    private int columns;

    KeypadBuilder(CustomVirtualKeypad keypad) {
        this.keypad = keypad;
        this.rows = new ArrayList(5);
        this.columns = 0;
    }


    public final KeypadBuilder setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public final RowBuilder addRow() {
        return new RowBuilder(keypad, this);
    }

    public final void apply() {
        keypad.rows = this.rows;
        keypad.columns = this.columns;
        keypad.applyKeyPressed();

    }

}
