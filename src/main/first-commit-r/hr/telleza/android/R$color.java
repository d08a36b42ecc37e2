/*
 * Holds int constants for color resources; as static final literals, they are copied into each
 * class that reads them when that class is compiled.
 */
package hr.telleza.android;

public final class R$color {
    public static final int notification_action_color_filter = 2131099888;
    public static final int notification_icon_bg_color = 2131099889;
    public static final int notification_material_background_media_default_color = 2131099890;
    public static final int primary_text_default_material_dark = 2131099902;
    public static final int ripple_material_light = 2131099910;
    public static final int secondary_text_default_material_dark = 2131099911;
    public static final int secondary_text_default_material_light = 2131099912;
    public static final int white = 2131099965;
    /**
     * The zebra pair differs by one in value: even is 2131099967 and odd is 2131099968.
     */
    public static final int zebra_look_even = 2131099967;
    public static final int zebra_look_odd = 2131099968;

    private R$color() {}
}
