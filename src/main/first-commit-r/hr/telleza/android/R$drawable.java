/*
 * Holds int constants for drawable resources, named with the btn_pin_, pin_ and notification_
 * prefixes, each a static final literal.
 */
package hr.telleza.android;

public final class R$drawable {
    /**
     * Each btn_pin_ drawable has a _venti twin whose value is one higher, for example
     * btn_pin_normal at 2131230987 and btn_pin_normal_venti at 2131230988.
     */
    public static final int btn_pin_del_normal = 2131230985;
    public static final int btn_pin_del_normal_venti = 2131230986;

    public static final int btn_pin_normal = 2131230987;
    public static final int btn_pin_normal_venti = 2131230988;
    /**
     * The notification_ values ascend in declaration order from 2131231728 to 2131231738, and
     * notification_tile_bg and notify_panel_notification_icon_bg follow at 2131231739 and
     * 2131231740.
     */
    public static final int notification_action_background = 2131231728;
    public static final int notification_bg = 2131231729;
    public static final int notification_bg_low = 2131231730;
    public static final int notification_bg_low_normal = 2131231731;
    public static final int notification_bg_low_pressed = 2131231732;
    public static final int notification_bg_normal = 2131231733;
    public static final int notification_bg_normal_pressed = 2131231734;
    public static final int notification_icon_background = 2131231736;
    public static final int notification_template_icon_bg = 2131231737;
    public static final int notification_template_icon_low_bg = 2131231738;
    public static final int notification_tile_bg = 2131231739;
    public static final int notify_panel_notification_icon_bg = 2131231740;
    public static final int pin_button_background = 2131231743;
    public static final int pin_del_button = 2131231744;

    private R$drawable() {}
}
