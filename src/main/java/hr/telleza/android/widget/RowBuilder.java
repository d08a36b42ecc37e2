/*
 * Builds one row of keys. addKey starts a KeyBuilder whose addToRow adds the key to this row.
 * endRow appends the finished row to the parent keypad builder and returns that builder, so calls
 * can go on chaining.
 */
package hr.telleza.android.widget;

public final class RowBuilder {

    final CustomVirtualKeypad keypad;

    RowConfig row;
    private KeypadBuilder parent;

    RowBuilder(CustomVirtualKeypad keypad, KeypadBuilder builder) {
        this.keypad = keypad;
        this.row = new RowConfig();
        this.parent = builder;
    }


    public final KeyBuilder addKey(int keyCode) {
        return new KeyBuilder(keypad, keyCode, this);
    }

    public final KeypadBuilder endRow() {
        this.parent.rows.add(this.row);
        return this.parent;
    }

    /**
     * A fixed height also sets the weight to 0, which otherwise defaults to 1.
     */
    public final RowBuilder setFixedHeight(int height) {
        this.row.height = height;
        this.row.weight = 0f;
        return this;
    }

}
