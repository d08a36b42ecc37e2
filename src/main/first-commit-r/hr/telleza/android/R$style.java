/*
 * Holds int constants for style resources: Pin button styles, compat notification text appearances
 * and widget styles. Declaration order does not follow value order;
 * Widget_Support_CoordinatorLayout is declared first but has the largest value, 2131821342.
 */
package hr.telleza.android;

public final class R$style {
    public static final int Widget_Support_CoordinatorLayout = 2131821342;

    /**
     * The Pin styles take 2131820828 to 2131820831, with PinLeftButton at 2131820833.
     */
    public static final int PinButton = 2131820828;
    public static final int PinButtonHorizontalSpacer = 2131820829;
    public static final int PinButtonVerticalSpacer = 2131820830;
    public static final int PinDelButton = 2131820831;
    public static final int PinLeftButton = 2131820833;
    /**
     * The ten TextAppearance_Compat_Notification_ styles are consecutive, 2131820962 to
     * 2131820971.
     */
    public static final int TextAppearance_Compat_Notification = 2131820962;
    public static final int TextAppearance_Compat_Notification_Info = 2131820963;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131820964;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820965;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820966;
    public static final int TextAppearance_Compat_Notification_Media = 2131820967;
    public static final int TextAppearance_Compat_Notification_Time = 2131820968;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131820969;

    public static final int TextAppearance_Compat_Notification_Title = 2131820970;

    public static final int TextAppearance_Compat_Notification_Title_Media = 2131820971;

    /**
     * The two Widget_Compat_ notification action styles are adjacent, at 2131821212 and
     * 2131821213.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131821212;

    public static final int Widget_Compat_NotificationActionText = 2131821213;

    private R$style() {}
}
