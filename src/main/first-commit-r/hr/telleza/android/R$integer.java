/*
 * Holds two compile-time int constants for integer resources, which readers use by value.
 */
package hr.telleza.android;

public final class R$integer {
    public static final int cancel_button_image_alpha = 2131361798;
    public static final int status_bar_notification_info_maxnum = 2131361834;

    private R$integer() {}
}
