/*
 * Holds int constants for dimension resources, grouped by the name prefixes compat_,
 * notification_, pin_ and subtitle_. Each is a static final literal, so readers compiled against
 * this class carry the value itself rather than a reference to the field.
 */
package hr.telleza.android;

public final class R$dimen {
    /**
     * The seven compat_ values run consecutively from 2131165275 to 2131165281, in declaration
     * order.
     */
    public static final int compat_button_inset_horizontal_material = 2131165275;
    public static final int compat_button_inset_vertical_material = 2131165276;

    public static final int compat_button_padding_horizontal_material = 2131165277;
    public static final int compat_button_padding_vertical_material = 2131165278;
    public static final int compat_control_corner_material = 2131165279;
    public static final int compat_notification_large_icon_max_height = 2131165280;
    public static final int compat_notification_large_icon_max_width = 2131165281;
    /**
     * The notification_ values also run in order, from 2131165597 for
     * notification_action_icon_size up to 2131165611 for notification_top_pad_large_text.
     */
    public static final int notification_action_icon_size = 2131165597;
    public static final int notification_action_text_size = 2131165598;
    public static final int notification_big_circle_margin = 2131165599;
    public static final int notification_content_margin_start = 2131165600;
    public static final int notification_large_icon_height = 2131165601;
    public static final int notification_large_icon_width = 2131165602;
    public static final int notification_main_column_padding_top = 2131165603;
    public static final int notification_media_narrow_margin = 2131165604;
    public static final int notification_right_icon_size = 2131165605;
    public static final int notification_right_side_padding_top = 2131165606;
    public static final int notification_small_icon_background_padding = 2131165607;
    public static final int notification_small_icon_size_as_large = 2131165608;
    public static final int notification_subtext_size = 2131165609;
    public static final int notification_top_pad = 2131165610;
    public static final int notification_top_pad_large_text = 2131165611;
    /**
     * The four pin_ values run from 2131165613 to 2131165616; pin_keypad_height and
     * pin_keypad_width are adjacent at 2131165614 and 2131165615.
     */
    public static final int pin_button_text_size = 2131165613;
    public static final int pin_keypad_height = 2131165614;
    public static final int pin_keypad_width = 2131165615;
    public static final int pin_screen_intra_element_vertical_padding = 2131165616;
    /**
     * subtitle_corner_radius starts the last run, 2131165626 to 2131165629, which takes in the
     * three subtitle_ constants declared after the blank line.
     */
    public static final int subtitle_corner_radius = 2131165626;

    public static final int subtitle_outline_width = 2131165627;
    public static final int subtitle_shadow_offset = 2131165628;
    public static final int subtitle_shadow_radius = 2131165629;

    private R$dimen() {}
}
