/*
 * Holds int constants for view ids: the Pin keypad keys, plus ids named for notification layouts,
 * tags and values such as async, blocking and forever. Each is a static final literal and so a
 * compile-time constant, which lets code compare a view's id against these values in a switch
 * statement.
 */
package hr.telleza.android;

public final class R$id {
    /**
     * Pin0 to Pin9 run consecutively, so Pin0 + d equals the constant for digit d: 2131296277 + 7
     * = 2131296284, the value of Pin7.
     */
    public static final int Pin0 = 2131296277;
    public static final int Pin1 = 2131296278;
    public static final int Pin2 = 2131296279;
    public static final int Pin3 = 2131296280;
    public static final int Pin4 = 2131296281;
    public static final int Pin5 = 2131296282;
    public static final int Pin6 = 2131296283;
    public static final int Pin7 = 2131296284;
    public static final int Pin8 = 2131296285;
    public static final int Pin9 = 2131296286;
    /**
     * The run continues after Pin9 with PinBack, PinCancel, PinDel and PinLeft at 2131296287 to
     * 2131296290.
     */
    public static final int PinBack = 2131296287;
    public static final int PinCancel = 2131296288;
    public static final int PinDel = 2131296289;
    public static final int PinLeft = 2131296290;
    public static final int action0 = 2131296357;
    public static final int action_container = 2131296377;
    public static final int action_divider = 2131296379;
    public static final int action_image = 2131296382;
    public static final int action_text = 2131296397;
    public static final int actions = 2131296399;
    /**
     * async, blocking and forever share this id group with the view ids; their values, 2131296438,
     * 2131296491 and 2131297045, are unique among the values here.
     */
    public static final int async = 2131296438;
    public static final int blocking = 2131296491;
    public static final int bottom = 2131296493;
    public static final int cancel_action = 2131296625;
    public static final int chronometer = 2131296672;
    public static final int datePicker = 2131296766;
    public static final int end = 2131296960;
    public static final int end_padder = 2131296962;
    public static final int forever = 2131297045;
    public static final int icon = 2131297109;
    public static final int icon_group = 2131297110;
    public static final int info = 2131297152;
    public static final int italic = 2131297172;
    public static final int left = 2131297228;
    public static final int line1 = 2131297233;
    public static final int line3 = 2131297235;
    public static final int media_actions = 2131297353;
    public static final int none = 2131297418;
    public static final int normal = 2131297419;
    /**
     * notification_background, notification_main_column and notification_main_column_container are
     * consecutive, at 2131297420 to 2131297422.
     */
    public static final int notification_background = 2131297420;
    public static final int notification_main_column = 2131297421;
    public static final int notification_main_column_container = 2131297422;
    public static final int right = 2131297591;
    public static final int right_icon = 2131297593;
    public static final int right_side = 2131297594;
    public static final int start = 2131297688;
    public static final int status_bar_latest_event_content = 2131297695;
    /**
     * The three tag_ ids are consecutive, at 2131297791 to 2131297793.
     */
    public static final int tag_transition_group = 2131297791;
    public static final int tag_unhandled_key_event_manager = 2131297792;
    public static final int tag_unhandled_key_listeners = 2131297793;
    public static final int text = 2131297801;
    public static final int text2 = 2131297803;
    public static final int time = 2131297957;
    public static final int title = 2131297959;
    public static final int top = 2131297984;

    private R$id() {}
}
