/*
 * Holds int constants for layout resources: a date picker dialog, notification templates and pin
 * keypad layouts. As static final literals, they are copied into each reading class when that
 * class is compiled.
 */
package hr.telleza.android;

public final class R$layout {
    /**
     * date_picker_dialog_no_touch stands apart from the others, at 2131493003.
     */
    public static final int date_picker_dialog_no_touch = 2131493003;

    /**
     * The fifteen notification_ layouts run consecutively from 2131493366 to 2131493380, in
     * declaration order.
     */
    public static final int notification_action = 2131493366;
    public static final int notification_action_tombstone = 2131493367;
    public static final int notification_media_action = 2131493368;
    public static final int notification_media_cancel_action = 2131493369;
    public static final int notification_template_big_media = 2131493370;
    public static final int notification_template_big_media_custom = 2131493371;
    public static final int notification_template_big_media_narrow = 2131493372;
    public static final int notification_template_big_media_narrow_custom = 2131493373;
    public static final int notification_template_custom_big = 2131493374;
    public static final int notification_template_icon_group = 2131493375;
    public static final int notification_template_lines_media = 2131493376;
    public static final int notification_template_media = 2131493377;
    public static final int notification_template_media_custom = 2131493378;
    public static final int notification_template_part_chronometer = 2131493379;
    public static final int notification_template_part_time = 2131493380;

    /**
     * pin_keypad, pin_keypad_wrapper and pin_virtualkeypad take 2131493382 to 2131493384, one
     * apart each.
     */
    public static final int pin_keypad = 2131493382;
    public static final int pin_keypad_wrapper = 2131493383;
    public static final int pin_virtualkeypad = 2131493384;

    private R$layout() {}
}
