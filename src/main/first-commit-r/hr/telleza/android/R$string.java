/*
 * Holds int constants for string resources: message box buttons and titles, pin keypad content
 * descriptions, remoting error texts, task texts and two separators. Each static final literal is
 * copied into reading classes when they are compiled, so a string id can be used in a switch or an
 * annotation.
 */
package hr.telleza.android;

public final class R$string {
    /**
     * The four messageBox_button_ ids are consecutive, 2131756114 to 2131756117.
     */
    public static final int messageBox_button_cancel = 2131756114;
    public static final int messageBox_button_no = 2131756115;
    public static final int messageBox_button_ok = 2131756116;
    public static final int messageBox_button_yes = 2131756117;

    /**
     * Among the messageBox_title_ ids, error, error_taskExecutor and info take 2131756119 to
     * 2131756121, and the other three take 2131756124 to 2131756126.
     */
    public static final int messageBox_title_error = 2131756119;
    public static final int messageBox_title_error_taskExecutor = 2131756120;
    public static final int messageBox_title_info = 2131756121;

    public static final int messageBox_title_qustion = 2131756124;
    public static final int messageBox_title_warning = 2131756125;
    public static final int messageBox_title_wating = 2131756126;
    public static final int pin_digits = 2131756654;

    /**
     * The ten digit descriptions are consecutive, so pin_presenter_0_button_content_description +
     * d gives the id for digit d: 2131756658 + 9 = 2131756667, the value for 9.
     */
    public static final int pin_presenter_0_button_content_description = 2131756658;
    public static final int pin_presenter_1_button_content_description = 2131756659;
    public static final int pin_presenter_2_button_content_description = 2131756660;
    public static final int pin_presenter_3_button_content_description = 2131756661;
    public static final int pin_presenter_4_button_content_description = 2131756662;
    public static final int pin_presenter_5_button_content_description = 2131756663;
    public static final int pin_presenter_6_button_content_description = 2131756664;
    public static final int pin_presenter_7_button_content_description = 2131756665;

    public static final int pin_presenter_8_button_content_description = 2131756666;
    public static final int pin_presenter_9_button_content_description = 2131756667;
    /**
     * The delete and left descriptions follow the digits, at 2131756668 and 2131756669.
     */
    public static final int pin_presenter_delete_button_content_description = 2131756668;
    public static final int pin_presenter_left_button_content_description = 2131756669;
    /**
     * The remoting_error_ ids run consecutively from 2131756985 to 2131756997, thirteen values in
     * declaration order.
     */
    public static final int remoting_error_applicationProtocolError = 2131756985;
    public static final int remoting_error_certificateError = 2131756986;
    public static final int remoting_error_communicationError = 2131756987;
    public static final int remoting_error_emptyRequest = 2131756988;
    public static final int remoting_error_empty_response = 2131756989;

    public static final int remoting_error_establishSessionError = 2131756990;
    public static final int remoting_error_invalidContent = 2131756991;
    public static final int remoting_error_invalidServerKey = 2131756992;

    public static final int remoting_error_invalid_activation_key = 2131756993;
    public static final int remoting_error_noInternetConnection = 2131756994;
    public static final int remoting_error_platformProtocolError = 2131756995;

    public static final int remoting_error_sequenceError = 2131756996;
    public static final int remoting_error_tokenLocked = 2131756997;
    public static final int status_bar_notification_info_overflow = 2131757313;
    /**
     * task_button_skip through task_waiting_message run from 2131757332 to 2131757338.
     */
    public static final int task_button_skip = 2131757332;

    public static final int task_button_upgrade = 2131757333;
    public static final int task_error_string = 2131757334;
    public static final int task_upgrade_mandatory = 2131757335;

    public static final int task_upgrade_optional = 2131757336;

    public static final int task_upgrade_title = 2131757337;
    public static final int task_waiting_message = 2131757338;
    public static final int token_is_not_unlocked = 2131757447;
    /**
     * decimalSeparator here, 2131755556, is a different constant from R$attr.decimalSeparator,
     * 2130968902, so code that imports both classes must qualify the name; thousandSeparator here
     * has no s after thousand, unlike R$attr.thousandsSeparator.
     */
    public static final int decimalSeparator = 2131755556;

    public static final int thousandSeparator = 2131757413;
    private R$string() {}
}
