package hr.telleza.android.jimba.telenor.myaccounts.items;

/**
 * Link row that additionally keeps a subtitle text.
 */

public final class SubtitleRow extends BaseRow {
    /**
     * Only stored here; the final bindView in BaseRow never reads it, so the subtitle appears only
     * where getSubtitle is called.
     */
    private String subtitle;

    /**
     * Standard constructor for {@link BaseRow}.
     *
     * @param titleRes resource ID of the title string
     * @param text this text will be shown in the row
     * @param detailText unused subtitle string parameter, useless because of
     *                   this extended class' super call
     * @param imageRes unused integer parameter, useless because of this extended
     *                 class' super call
     * @param subtitle subtitle (smaller) text
     */
    public SubtitleRow(int titleRes, CharSequence text, String detailText, int imageRes,
            String subtitle) {
        // call the regular BaseRow constructor, for TYPE_LINK
        super(titleRes, text, null, TYPE_LINK);
        // The super call passes null for detailText and forces TYPE_LINK, so this row's detailText
        // and imageRes arguments never reach the row.
        this.subtitle = subtitle;
    }

    /**
     * Getter for the subtitle, which is set via the subtitle parameter of the constructor.
     *
     * @return string subtitle
     */
    public final String getSubtitle() {
        return subtitle;
    }
}
