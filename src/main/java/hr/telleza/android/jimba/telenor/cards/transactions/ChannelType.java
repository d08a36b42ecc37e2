/*
 * Channel filter choices, each with a label resource and a code that ApplyFilterListener sends as
 * the note. TransactionItemHolder compares reservation channels with the constant names, not with
 * these codes.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

import hr.telleza.android.jimba.telenor.R;

public enum ChannelType {
    ALL(R.string.text_labels_all, null),
    ATM(R.string.text_labels_atm, "atm"),
    POS(R.string.text_labels_pos, "pos"),
    INTERNET(R.string.text_labels_internet, "web"),
    WEBAPP(R.string.text_labels_webapp, "webapp");

    private final int labelResId;
    final private String code;

    ChannelType(int labelResId, String code) {
        this.labelResId = labelResId;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public int getLabelResId() {
        return labelResId;
    }
}
