/*
 * Builds one key step by step. The constructor creates a KeyConfig holding the key code, and each
 * setter fills one field and returns this builder. addToRow appends the config to its row's key
 * list, registers it in the keypad's keyConfigs by code, and returns the row builder. Nothing
 * reaches the row or the keypad before addToRow is called.
 */
package hr.telleza.android.widget;

public final class KeyBuilder {

    final CustomVirtualKeypad keypad;

    private KeyConfig config;
    private RowBuilder row;

    KeyBuilder(CustomVirtualKeypad keypad, int keyCode, RowBuilder row) {
        this.keypad = keypad;
        config = new KeyConfig();
        config.code = keyCode;
        this.row = row;
    }


    // The given drawable is used as the key's icon.
    public final KeyBuilder setIconRes(int iconRes) {
        config.iconRes = iconRes;
        return this;
    }

    /**
     * Theme attribute that holds the style of the key.
     */
    public final KeyBuilder setStyle(int style) {
        config.style = style;
        return this;
    }

    public final KeyBuilder setTitle(String title) {
        config.title = title;
        return this;
    }

    /**
     * The varargs array is stored as it is passed. A caller that passes an explicit array shares
     * that array with the config.
     */
    public final KeyBuilder setButtonIds(int... buttonIds) {
        config.buttonIds = buttonIds;
        return this;
    }

    public final RowBuilder addToRow() {
        // The same config object goes into both the row and the keypad, so later changes to it
        // show up in both places.
        row.row.keys.add(config);
        row.keypad.keyConfigs.put(config.code, config);
        return row;
    }

    public final KeyBuilder setGroupId(int groupId) {
        config.groupId = groupId;
        return this;
    }

    public final KeyBuilder setLabel(String label) {
        config.label = label;
        return this;
    }

    public final KeyBuilder setMinWidth(int minWidth) {
        config.minWidth = minWidth;
        return this;
    }

}
