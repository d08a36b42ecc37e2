/*
 * Gives the app's string resources their numeric ids, one int constant per resource name, for use
 * with Android's resource lookup. The class has no methods and no mutable state, and its fields
 * can be read in any order. Code elsewhere reads a field and passes the number on. The first block
 * writes ids as hexadecimal literals and the later blocks as decimal literals, but both use the
 * same package and type bytes. For example, 2131756546 and 0x7f100602 are the same kind of id.
 * Each number follows from where its name falls among all string names, not from where the field
 * is declared here.
 */
package rs.brarilor;

/**
 * Holds the ids of the app's string resources, one public static final int per string name.
 * Callers pass these ids to Context.getString or Resources.getString. Those methods look the id up
 * in the packaged resource table and throw Resources.NotFoundException when the table has no such
 * entry. Each field is a compile-time constant, so javac copies its value into every class that
 * reads it. A changed value therefore reaches only the callers that are compiled again against
 * this class.
 */
public final class R$string {
    /**
     * Each id packs three parts: the top byte 0x7f for the app package, the next byte 0x10 for the
     * string type, and the low 16 bits for the entry index. So 0x7f100000 is string entry 0. No
     * value in this class is 0, which Android treats as "no resource".
     */
    public static final int _missing_ = 0x7f100000;
    /**
     * Entry indexes rise by exactly one per field, with no gaps, in ascending character order of
     * the field names. This field is entry 1, and cash_loan__due_loan at the end is entry 0x186,
     * which is 390, so the class holds 391 strings. Because the ids are dense and follow name
     * order, a stored or hardcoded number is tied to this exact set of names. Always look strings
     * up through these fields, never by a literal.
     */
    public static final int abc_action_bar_home_description = 0x7f100001;
    /**
     * Entry 2. "home" sorts before "up" because 'h' is below 'u', so this field is one above
     * abc_action_bar_home_description. The shared prefix only decides that the two ids are
     * neighbours.
     */
    public static final int abc_action_bar_up_description = 0x7f100002;
    public static final int abc_action_menu_overflow_description = 0x7f100003;
    /**
     * abc_action_menu_ comes before abc_action_mode_ because their first differing characters are
     * 'e' and 'o', and 'e' is lower. That gives entries 3 and 4.
     */
    public static final int abc_action_mode_done = 0x7f100004;
    public static final int abc_activity_chooser_view_see_all = 0x7f100005;
    public static final int abc_activitychooserview_choose_application = 0x7f100006;
    /**
     * "off" and "on" first differ at their second character, 'f' against 'n'. So abc_capital_off
     * is entry 7 and abc_capital_on is entry 8. That order comes from the characters, not from any
     * pairing of the two states.
     */
    public static final int abc_capital_off = 0x7f100007;
    public static final int abc_capital_on = 0x7f100008;
    /**
     * Nine abc_menu_*_shortcut_label names fill entries 0x09 to 0x11 in letter order: alt, ctrl,
     * delete, enter, function, meta, shift, space, sym. Adding another modifier name here would
     * shift every later id in the class.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f100009;
    /**
     * The hex digit a is entry 10. Read as a decimal int the value is 2131755018, which is
     * 0x7f100000 (2131755008) plus 10. That is how the hex block lines up with the decimal
     * literals further down.
     */
    public static final int abc_menu_ctrl_shortcut_label = 0x7f10000a;
    public static final int abc_menu_delete_shortcut_label = 0x7f10000b;
    public static final int abc_menu_enter_shortcut_label = 0x7f10000c;
    public static final int abc_menu_function_shortcut_label = 0x7f10000d;
    public static final int abc_menu_meta_shortcut_label = 0x7f10000e;
    public static final int abc_menu_shift_shortcut_label = 0x7f10000f;
    public static final int abc_menu_space_shortcut_label = 0x7f100010;
    public static final int abc_menu_sym_shortcut_label = 0x7f100011;
    /**
     * abc_prepend_shortcut_label (entry 0x12) follows every abc_menu_ label because 'p' is above
     * 'm'. It is not part of the nine-label run even though its name ends the same way.
     */
    public static final int abc_prepend_shortcut_label = 0x7f100012;
    /**
     * abc_search_hint comes before every abc_searchview_ name. After "abc_search" the next
     * characters are '_' (0x5f) and 'v' (0x76), and the underscore is lower.
     */
    public static final int abc_search_hint = 0x7f100013;
    public static final int abc_searchview_description_clear = 0x7f100014;
    public static final int abc_searchview_description_query = 0x7f100015;
    public static final int abc_searchview_description_search = 0x7f100016;
    public static final int abc_searchview_description_submit = 0x7f100017;
    public static final int abc_searchview_description_voice = 0x7f100018;
    public static final int abc_shareactionprovider_share_with = 0x7f100019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f10001a;
    public static final int abc_toolbar_collapse_description = 0x7f10001b;
    /**
     * Names are ordered by character code, not by word. That puts every about_ name after every
     * abc_ name, since 'o' comes after 'b'.
     */
    public static final int about_application = 0x7f10001c;
    public static final int about_date = 0x7f10001d;
    public static final int about_device = 0x7f10001e;
    public static final int about_platform = 0x7f10001f;
    public static final int about_version = 0x7f100020;
    /**
     * account_limits_ names (0x21 to 0x23) come before account_number (0x24) because 'l' is below
     * 'n'. Both groups sit after every about_ name because "ac" is above "ab".
     */
    public static final int account_limits_internet = 0x7f100021;
    public static final int account_limits_mcash = 0x7f100022;
    public static final int account_limits_mobile = 0x7f100023;
    /**
     * account_number is a prefix of the two names below it, so it takes entry 0x24 and they take
     * 0x25 and 0x26. account_open_instructions follows at 0x27, since 'o' is above 'n'.
     */
    public static final int account_number = 0x7f100024;
    public static final int account_number_error = 0x7f100025;
    public static final int account_number_not_valid_modulo = 0x7f100026;
    public static final int account_open_instructions = 0x7f100027;
    public static final int address = 0x7f100028;
    /**
     * The camelCase name sorts by raw character codes like the rest. "ai" is above "ad" (address,
     * 0x28) and below "am" (amount_from, 0x2a), so it lands on 0x29.
     */
    public static final int aidGroupDescription = 0x7f100029;
    public static final int amount_from = 0x7f10002a;
    /**
     * Renaming a field alone does not change the id a caller gets. The name must match the
     * resource name exactly, and a different name can sort into a different position and renumber
     * its neighbours.
     */
    public static final int amount_geater_than_zero = 0x7f10002b;
    public static final int amount_lower_then_min_for_division = 0x7f10002c;
    public static final int amount_mandatory = 0x7f10002d;
    public static final int amount_maximum = 0x7f10002e;
    /**
     * amount_maximum (0x2e) is a prefix of amount_maximum_prenesi, so the longer name takes the
     * next entry, 0x2f. amount_to follows at 0x30 because 't' is above 'm'.
     */
    public static final int amount_maximum_prenesi = 0x7f10002f;
    public static final int amount_to = 0x7f100030;
    /**
     * apduServiceDescription (0x31) follows amount_to because 'p' is above 'm' at the second
     * character. It precedes app_language because the third characters are 'd' and 'p'.
     */
    public static final int apduServiceDescription = 0x7f100031;
    public static final int app_language = 0x7f100032;
    /**
     * app_name (0x33) comes before appbar_scrolling_view_behavior (0x34). After "app" the
     * characters are '_' and 'b', and 0x5f is below 0x62. app_language (0x32) precedes app_name
     * because 'l' is below 'n'.
     */
    public static final int app_name = 0x7f100033;
    public static final int appbar_scrolling_view_behavior = 0x7f100034;
    public static final int application_locked__message = 0x7f100035;
    public static final int application_locked__title = 0x7f100036;
    /**
     * Month names follow the same name order, not calendar order. april is entry 0x37 and august
     * is 0x47, 16 apart rather than 4. A month's id can't be computed by adding an offset to
     * another month's id.
     */
    public static final int april = 0x7f100037;
    /**
     * atm_ names start at 0x38, right after april (0x37). "ap" and "at" first differ at their
     * second character, and 'p' is below 't'.
     */
    public static final int atm_details__address = 0x7f100038;
    public static final int atm_details__atm = 0x7f100039;
    public static final int atm_details__branch = 0x7f10003a;
    public static final int atm_details__email = 0x7f10003b;
    public static final int atm_details__other_bank_atm = 0x7f10003c;
    public static final int atm_details__phone_contact = 0x7f10003d;
    public static final int atm_details__working_hours = 0x7f10003e;
    /**
     * The three atm_filter__ options take 0x3f to 0x41 in letter order, and atm_filter__title
     * closes the run at 0x42. atm_search_text (0x43) follows because 's' is above 'f'.
     */
    public static final int atm_filter__other_banks_atms = 0x7f10003f;
    public static final int atm_filter__telenor_banks_atms = 0x7f100040;
    public static final int atm_filter__telenor_shops = 0x7f100041;
    public static final int atm_filter__title = 0x7f100042;
    public static final int atm_search_text = 0x7f100043;
    /**
     * tab1 and tab2 are 0x44 and 0x45, and atm_shop_title is 0x46 because "ta" is below "ti". Only
     * the characters decide this order.
     */
    public static final int atm_shop_tab1 = 0x7f100044;
    public static final int atm_shop_tab2 = 0x7f100045;
    public static final int atm_shop_title = 0x7f100046;
    public static final int august = 0x7f100047;
    /**
     * authentication__ runs from 0x48 to 0x60, which is 25 entries. It starts directly after
     * august (0x47) because "aug" is below "aut".
     */
    public static final int authentication__change_forgotten_password = 0x7f100048;
    public static final int authentication__change_password_instructions = 0x7f100049;
    public static final int authentication__change_pin = 0x7f10004a;
    public static final int authentication__change_pin_instructions = 0x7f10004b;
    public static final int authentication__change_security_method = 0x7f10004c;
    public static final int authentication__device_nickname = 0x7f10004d;
    public static final int authentication__duration_of_login = 0x7f10004e;
    public static final int authentication__enter_new_password = 0x7f10004f;
    public static final int authentication__enter_new_pin = 0x7f100050;
    /**
     * authentication__enter_old_pin (0x51) and authentication__enter_old_pin_info (0x52) are two
     * separate strings. The shorter name is a prefix of the longer one, so it takes the lower
     * entry.
     */
    public static final int authentication__enter_old_pin = 0x7f100051;
    public static final int authentication__enter_old_pin_info = 0x7f100052;
    public static final int authentication__last_login_in = 0x7f100053;
    public static final int authentication__login_failed = 0x7f100054;
    public static final int authentication__method_successfully_changed = 0x7f100055;
    public static final int authentication__password_successfully_changed = 0x7f100056;
    public static final int authentication__pattern_minimum = 0x7f100057;
    public static final int authentication__pin_successfully_changed = 0x7f100058;
    public static final int authentication__reenter_new_password = 0x7f100059;
    public static final int authentication__reenter_new_pin = 0x7f10005a;
    public static final int authentication__three_times_wrong_pattern = 0x7f10005b;
    public static final int authentication__three_times_wrong_pin = 0x7f10005c;
    public static final int authentication__title = 0x7f10005d;
    public static final int authentication__wrong_pattern = 0x7f10005e;
    public static final int authentication__wrong_pin = 0x7f10005f;
    public static final int authentication__wrong_pin_beneficiary = 0x7f100060;
    /**
     * authorized_persons__ fills 0x61 to 0x84, 36 entries. It follows all authentication__ names
     * because, after "auth", 'o' is above 'e'.
     */
    public static final int authorized_persons__account = 0x7f100061;
    public static final int authorized_persons__account_name = 0x7f100062;
    public static final int authorized_persons__address = 0x7f100063;
    public static final int authorized_persons__arrived = 0x7f100064;
    public static final int authorized_persons__authorization_date = 0x7f100065;
    public static final int authorized_persons__authorization_instructions = 0x7f100066;
    public static final int authorized_persons__authorization_request = 0x7f100067;
    public static final int authorized_persons__authorize_person = 0x7f100068;
    public static final int authorized_persons__authorized_accounts_balance = 0x7f100069;
    public static final int authorized_persons__authorized_accounts_header = 0x7f10006a;
    public static final int authorized_persons__authorized_persons_name = 0x7f10006b;
    public static final int authorized_persons__card_name = 0x7f10006c;
    public static final int authorized_persons__confirm_quit = 0x7f10006d;
    public static final int authorized_persons__current_status = 0x7f10006e;
    public static final int authorized_persons__email = 0x7f10006f;
    public static final int authorized_persons__first_name = 0x7f100070;
    public static final int authorized_persons__for_account = 0x7f100071;
    public static final int authorized_persons__issued_payment_cards_header = 0x7f100072;
    public static final int authorized_persons__jmbg = 0x7f100073;
    public static final int authorized_persons__last_name = 0x7f100074;
    public static final int authorized_persons__latest_transactions = 0x7f100075;
    public static final int authorized_persons__mobile_phone_number = 0x7f100076;
    public static final int authorized_persons__more_actions_header = 0x7f100077;
    public static final int authorized_persons__new_authorization = 0x7f100078;
    public static final int authorized_persons__new_authorization_success = 0x7f100079;
    public static final int authorized_persons__passport_number = 0x7f10007a;
    public static final int authorized_persons__pending_authorization_header = 0x7f10007b;
    public static final int authorized_persons__remove_authorization_message = 0x7f10007c;
    public static final int authorized_persons__remove_authorization_title = 0x7f10007d;
    public static final int authorized_persons__repeat_email = 0x7f10007e;
    public static final int authorized_persons__repeat_phone_number = 0x7f10007f;
    public static final int authorized_persons__request_for_authorization = 0x7f100080;
    public static final int authorized_persons__request_type = 0x7f100081;
    public static final int authorized_persons__status_passive = 0x7f100082;
    public static final int authorized_persons__submission_date = 0x7f100083;
    public static final int authorized_persons__title = 0x7f100084;
    /**
     * authorized_user_is_not_owner (0x85) comes after every authorized_persons__ name because 'u'
     * is above 'p'. It is the last a-name before the beneficiary_ run begins at 0x86.
     */
    public static final int authorized_user_is_not_owner = 0x7f100085;
    /**
     * The twelve beneficiary_ strings take 0x86 to 0x91. big_date_diffrence follows at 0x92
     * because "bi" is above "be".
     */
    public static final int beneficiary_account_number = 0x7f100086;
    public static final int beneficiary_address = 0x7f100087;
    public static final int beneficiary_beneficiary_trusted = 0x7f100088;
    public static final int beneficiary_city = 0x7f100089;
    public static final int beneficiary_create_payment = 0x7f10008a;
    public static final int beneficiary_delete = 0x7f10008b;
    public static final int beneficiary_details = 0x7f10008c;
    public static final int beneficiary_email = 0x7f10008d;
    public static final int beneficiary_mobile_phone = 0x7f10008e;
    public static final int beneficiary_modify = 0x7f10008f;
    public static final int beneficiary_name = 0x7f100090;
    public static final int beneficiary_status = 0x7f100091;
    public static final int big_date_diffrence = 0x7f100092;
    /**
     * bill_id_ names (0x93, 0x94) come before bill_me_later__ because 'i' is below 'm'. Like all
     * the others, these ids are looked up only by name.
     */
    public static final int bill_id_not_in_valid_format = 0x7f100093;
    public static final int bill_id_not_mod97 = 0x7f100094;
    /**
     * bill_me_later__ with a double underscore runs from 0x95 to 0xbd. The single-underscore
     * bill_me_later_assigned comes after the whole run at 0xbe, because the character after
     * "bill_me_later_" is '_' for the run and 'a' for the single name.
     */
    public static final int bill_me_later__active_request_CL = 0x7f100095;
    public static final int bill_me_later__approved_and_active = 0x7f100096;
    public static final int bill_me_later__blocked_CL = 0x7f100097;
    public static final int bill_me_later__choose_type = 0x7f100098;
    public static final int bill_me_later__confirm_domestic_currency_amount = 0x7f100099;
    public static final int bill_me_later__confirm_expected_instllment_amount = 0x7f10009a;
    public static final int bill_me_later__confirm_fee_amount = 0x7f10009b;
    public static final int bill_me_later__confirm_note = 0x7f10009c;
    /**
     * Uppercase letters sort below lowercase ones. confirm_note_RSD (entry 0x9d) therefore comes
     * before confirm_note_cl (0x9e), because 'R' is 0x52 and 'c' is 0x63. Field names are
     * case-sensitive, so these are two unrelated strings.
     */
    public static final int bill_me_later__confirm_note_RSD = 0x7f10009d;
    public static final int bill_me_later__confirm_note_cl = 0x7f10009e;
    public static final int bill_me_later__confirm_number_of_installments = 0x7f10009f;
    public static final int bill_me_later__confirm_number_of_payments = 0x7f1000a0;
    public static final int bill_me_later__confirm_request = 0x7f1000a1;
    public static final int bill_me_later__confirm_transaction_amount = 0x7f1000a2;
    public static final int bill_me_later__credit_info_text = 0x7f1000a3;
    public static final int bill_me_later__credit_radio_btn_installments_info = 0x7f1000a4;
    public static final int bill_me_later__credit_title = 0x7f1000a5;
    public static final int bill_me_later__dialog_message = 0x7f1000a6;
    /**
     * bill_me_later__dialog_message_old (0xa7) sits between dialog_message (0xa6) and dialog_title
     * (0xa8). It extends the shorter name, and "m" is below "t".
     */
    public static final int bill_me_later__dialog_message_old = 0x7f1000a7;
    public static final int bill_me_later__dialog_title = 0x7f1000a8;
    public static final int bill_me_later__edit_number_of_installments = 0x7f1000a9;
    public static final int bill_me_later__error_already_done = 0x7f1000aa;
    public static final int bill_me_later__error_num_payments = 0x7f1000ab;
    public static final int bill_me_later__error_num_payments_mandatory = 0x7f1000ac;
    public static final int bill_me_later__info_text = 0x7f1000ad;
    public static final int bill_me_later__installments = 0x7f1000ae;
    public static final int bill_me_later__installments_details = 0x7f1000af;
    /**
     * This name and the next one differ only by "of_". They are separate entries, 0xb0 and 0xb1.
     * Using one in place of the other still compiles but shows the other text.
     */
    public static final int bill_me_later__max_number_installments = 0x7f1000b0;
    public static final int bill_me_later__max_number_of_installments = 0x7f1000b1;
    public static final int bill_me_later__radio_btn_installments = 0x7f1000b2;
    /**
     * This name and the next one differ only by a single underscore before "info". They are
     * separate entries, 0xb3 and 0xb4, with the same risk of silently showing the wrong text.
     */
    public static final int bill_me_later__radio_btn_installments__info = 0x7f1000b3;
    public static final int bill_me_later__radio_btn_installments_info = 0x7f1000b4;
    public static final int bill_me_later__radio_btn_revolving = 0x7f1000b5;
    public static final int bill_me_later__radio_btn_revolving_info = 0x7f1000b6;
    public static final int bill_me_later__revolving_addition = 0x7f1000b7;
    public static final int bill_me_later__success_already_note = 0x7f1000b8;
    public static final int bill_me_later__success_already_note_installments = 0x7f1000b9;
    public static final int bill_me_later__success_pending_note = 0x7f1000ba;
    public static final int bill_me_later__success_pending_note_installments = 0x7f1000bb;
    public static final int bill_me_later__success_title = 0x7f1000bc;
    public static final int bill_me_later__title = 0x7f1000bd;
    /**
     * Entry 0xbe. Any new name that begins "bill_me_later__" would sort before this field and
     * raise its id by one.
     */
    public static final int bill_me_later_assigned = 0x7f1000be;
    /**
     * "bill_on" follows "bill_me" because 'o' is above 'm', and bill_presentment_ (0xc0, 0xc1)
     * follows because 'p' is above 'o'.
     */
    public static final int bill_on_click__purpose_desc = 0x7f1000bf;
    public static final int bill_presentment_active_message = 0x7f1000c0;
    public static final int bill_presentment_warning_message = 0x7f1000c1;
    /**
     * The underscore is 0x5f, below every lowercase letter. So the double-underscore name
     * bills_on_click__error_... comes before bills_on_click_status_..., and all bills_onclick_
     * names come after every bills_on_click name because 'o' is above '_'.
     */
    public static final int bills_on_click__error_pay_from_blocked_account = 0x7f1000c2;
    public static final int bills_on_click_status_active = 0x7f1000c3;
    /**
     * "status" comes before "succes" because their second characters are 't' and 'u'. That gives
     * 0xc3 and 0xc4.
     */
    public static final int bills_on_click_succes_title = 0x7f1000c4;
    public static final int bills_onclick_account_type = 0x7f1000c5;
    public static final int bills_onclick_account_type_cl = 0x7f1000c6;
    /**
     * The b-names run on as bills_ (0xc2 to 0xc6), blockade_ (0xc7 and 0xc8) and blocked_ (0xc9).
     * "blockad" is below "blocked" because 'a' is below 'e'.
     */
    public static final int blockade_type_permanent = 0x7f1000c7;
    public static final int blockade_type_temporary = 0x7f1000c8;
    public static final int blocked_current_account_bml = 0x7f1000c9;
    /**
     * bml_ comes after blocked_ because "bm" is above "bl", and body_mandatory (0xce) comes after
     * bml_ because 'o' is above 'm'.
     */
    public static final int bml_blocked_account = 0x7f1000ca;
    public static final int bml_have_blocked_card = 0x7f1000cb;
    public static final int bml_no_cd_and_no_active_request = 0x7f1000cc;
    public static final int bml_no_cd_have_active_request = 0x7f1000cd;
    public static final int body_mandatory = 0x7f1000ce;
    /**
     * bottom_sheet_behavior (0xcf) comes before bottomsheet_action_expand_halfway (0xd0). After
     * "bottom" the characters are '_' and 's', and the underscore is lower.
     */
    public static final int bottom_sheet_behavior = 0x7f1000cf;
    public static final int bottomsheet_action_expand_halfway = 0x7f1000d0;
    /**
     * The btn_ entries 0xd1 to 0xd5 run no, not_now, start_new, update, yes. "no" comes before
     * "not_now" because it is a prefix of it.
     */
    public static final int btn_no = 0x7f1000d1;
    public static final int btn_not_now = 0x7f1000d2;
    public static final int btn_start_new = 0x7f1000d3;
    public static final int btn_update = 0x7f1000d4;
    public static final int btn_yes = 0x7f1000d5;
    /**
     * "btn" is below "but" because 't' is below 'u'. Within button_, the double-underscore
     * button__apply (0xd6) comes before button_cancel_transaction (0xd7).
     */
    public static final int button__apply = 0x7f1000d6;
    public static final int button_cancel_transaction = 0x7f1000d7;
    public static final int button_confirm = 0x7f1000d8;
    public static final int button_create = 0x7f1000d9;
    public static final int button_deny = 0x7f1000da;
    public static final int button_reset_daily_limits = 0x7f1000db;
    /**
     * ca_details_available_amount (0xdc) comes before campaigns__ because, after "ca", '_' is
     * below 'm'. Every c-name starting "ca" follows its own character order in the same way.
     */
    public static final int ca_details_available_amount = 0x7f1000dc;
    /**
     * campaigns__ names take 0xdd to 0xe4, and the single-underscore campaigns_text_ and
     * campaigns_title_ follow at 0xe5 and 0xe6.
     */
    public static final int campaigns__apply_offer_dialog_msg = 0x7f1000dd;
    public static final int campaigns__button_apply_for_campaign = 0x7f1000de;
    public static final int campaigns__button_dont_show_offer = 0x7f1000df;
    public static final int campaigns__campaign_recommended = 0x7f1000e0;
    public static final int campaigns__campaigns_action_bar_title = 0x7f1000e1;
    public static final int campaigns__cancel_offer_dialog_msg = 0x7f1000e2;
    public static final int campaigns__successfull_campaign_cancel = 0x7f1000e3;
    public static final int campaigns__succsessfull_campaign_apply = 0x7f1000e4;
    public static final int campaigns_text_dont_show_offer = 0x7f1000e5;
    public static final int campaigns_title_dont_show_offer = 0x7f1000e6;
    /**
     * cancel_ names (0xe7 to 0xec) follow campaigns_ because "canc" is above "camp" at the third
     * character ('n' against 'm').
     */
    public static final int cancel_active_req_ca_dialog_msg = 0x7f1000e7;
    public static final int cancel_active_req_ca_dialog_title = 0x7f1000e8;
    public static final int cancel_crossboarder_transaction_button = 0x7f1000e9;
    public static final int cancel_crossboarder_transaction_text = 0x7f1000ea;
    public static final int cancel_crossboarder_transaction_title = 0x7f1000eb;
    public static final int cancel_payment_dialog_msg = 0x7f1000ec;
    /**
     * card_ begins at 0xed. "card" is above "canc" because 'r' is above 'n'. The card_ block is
     * the largest run in the hex section and ends at card_unblock_success, 0x169.
     */
    public static final int card_action_activate = 0x7f1000ed;
    public static final int card_action_unblock = 0x7f1000ee;
    public static final int card_activate_failure = 0x7f1000ef;
    public static final int card_activate_success = 0x7f1000f0;
    public static final int card_activate_text = 0x7f1000f1;
    public static final int card_activate_title = 0x7f1000f2;
    public static final int card_activate_wrong_digits_message = 0x7f1000f3;
    public static final int card_block_confirm_text1 = 0x7f1000f4;
    public static final int card_block_permanent_question = 0x7f1000f5;
    public static final int card_block_reason = 0x7f1000f6;
    public static final int card_block_success = 0x7f1000f7;
    public static final int card_block_temporary_question = 0x7f1000f8;
    public static final int card_block_title = 0x7f1000f9;
    public static final int card_block_type = 0x7f1000fa;
    /**
     * card_change_pin_wrong_pin_message (0xfb) precedes card_channel_activated (0xfc). "chang" and
     * "chann" first differ at their fifth character, 'g' against 'n'.
     */
    public static final int card_change_pin_wrong_pin_message = 0x7f1000fb;
    public static final int card_channel_activated = 0x7f1000fc;
    public static final int card_channel_deactivated = 0x7f1000fd;
    public static final int card_details_account_name = 0x7f1000fe;
    public static final int card_details_additional = 0x7f1000ff;
    /**
     * The entry index carries from 0xff to 0x100 here. card_details_additional is entry 255 and
     * this field is entry 256. The type byte stays 0x10 because the index field is 16 bits wide
     * and holds entries up to 0xffff.
     */
    public static final int card_details_current_balance = 0x7f100100;
    public static final int card_details_expiry = 0x7f100101;
    public static final int card_details_limit_atm = 0x7f100102;
    public static final int card_details_limit_pos = 0x7f100103;
    public static final int card_details_pending_trans = 0x7f100104;
    public static final int card_details_primary = 0x7f100105;
    public static final int card_details_role = 0x7f100106;
    /**
     * card_details_role_limit_internet (0x107) follows card_details_role (0x106) because it starts
     * with that name. card_details_type (0x108) comes next because 't' is above 'r'.
     */
    public static final int card_details_role_limit_internet = 0x7f100107;
    public static final int card_details_type = 0x7f100108;
    public static final int card_enable_disable = 0x7f100109;
    public static final int card_enable_disable_message = 0x7f10010a;
    public static final int card_expiry_date_over = 0x7f10010b;
    /**
     * card_limit_ (0x10c to 0x115) comes wholly before card_limits_ (0x116 to 0x12b). After
     * "card_limit" the characters are '_' and 's'.
     */
    public static final int card_limit_amount = 0x7f10010c;
    public static final int card_limit_amount_max = 0x7f10010d;
    public static final int card_limit_amount_periodic = 0x7f10010e;
    public static final int card_limit_amount_periodic_max = 0x7f10010f;
    public static final int card_limit_change = 0x7f100110;
    public static final int card_limit_change_max_amount_message = 0x7f100111;
    public static final int card_limit_change_max_transactions_message = 0x7f100112;
    public static final int card_limit_daily_transaction = 0x7f100113;
    public static final int card_limit_monthly_transaction = 0x7f100114;
    public static final int card_limit_transaction = 0x7f100115;
    public static final int card_limits_atm = 0x7f100116;
    public static final int card_limits_atm_options = 0x7f100117;
    public static final int card_limits_card_not_active = 0x7f100118;
    public static final int card_limits_channel_change = 0x7f100119;
    public static final int card_limits_channel_change_disabled = 0x7f10011a;
    public static final int card_limits_channel_change_enabled = 0x7f10011b;
    public static final int card_limits_daily_limit_amount = 0x7f10011c;
    public static final int card_limits_daily_limit_number = 0x7f10011d;
    public static final int card_limits_ecommerce = 0x7f10011e;
    public static final int card_limits_ecommerce_options = 0x7f10011f;
    public static final int card_limits_limit_amount = 0x7f100120;
    public static final int card_limits_limit_amount_change = 0x7f100121;
    /**
     * limit_daily_number_change (0x122) and limit_number_daily_change (0x125) hold the same words
     * in a different order. They are distinct entries three apart, so mixing them up still
     * compiles but shows the other text.
     */
    public static final int card_limits_limit_daily_number_change = 0x7f100122;
    public static final int card_limits_limit_monthly_number_change = 0x7f100123;
    public static final int card_limits_limit_number = 0x7f100124;
    public static final int card_limits_limit_number_daily_change = 0x7f100125;
    public static final int card_limits_limit_number_monthly_change = 0x7f100126;
    public static final int card_limits_options = 0x7f100127;
    public static final int card_limits_period_limit_amount = 0x7f100128;
    public static final int card_limits_period_limit_number = 0x7f100129;
    public static final int card_limits_pos = 0x7f10012a;
    public static final int card_limits_pos_options = 0x7f10012b;
    /**
     * The six card_management_ actions take 0x12c to 0x131 in letter order: activation, block,
     * change_pin, rename, replacement, unblock.
     */
    public static final int card_management_activation = 0x7f10012c;
    public static final int card_management_block = 0x7f10012d;
    public static final int card_management_change_pin = 0x7f10012e;
    public static final int card_management_rename = 0x7f10012f;
    public static final int card_management_replacement = 0x7f100130;
    public static final int card_management_unblock = 0x7f100131;
    /**
     * card_pin_change_ fills 0x132 to 0x13b. card_pin_must_enter_pin (0x13c) follows because,
     * after "card_pin_", 'm' is above 'c'.
     */
    public static final int card_pin_change_description = 0x7f100132;
    public static final int card_pin_change_fee = 0x7f100133;
    public static final int card_pin_change_fee_amount = 0x7f100134;
    public static final int card_pin_change_new_pin = 0x7f100135;
    public static final int card_pin_change_not_equal = 0x7f100136;
    public static final int card_pin_change_reenter_pin = 0x7f100137;
    public static final int card_pin_change_short_pin = 0x7f100138;
    public static final int card_pin_change_simple_pin = 0x7f100139;
    public static final int card_pin_change_success = 0x7f10013a;
    public static final int card_pin_change_title = 0x7f10013b;
    public static final int card_pin_must_enter_pin = 0x7f10013c;
    public static final int card_rename_name_not_changed_error = 0x7f10013d;
    public static final int card_rename_new_card_name = 0x7f10013e;
    public static final int card_rename_new_name = 0x7f10013f;
    public static final int card_rename_new_name_error_message = 0x7f100140;
    public static final int card_rename_title = 0x7f100141;
    /**
     * card_replacement_ spans 0x142 to 0x153, 18 entries. card_replacement_change_address_text is
     * followed by text2 and text3 because each of those extends it by one digit.
     */
    public static final int card_replacement_address = 0x7f100142;
    public static final int card_replacement_change_address_button = 0x7f100143;
    public static final int card_replacement_change_address_text = 0x7f100144;
    public static final int card_replacement_change_address_text2 = 0x7f100145;
    public static final int card_replacement_change_address_text3 = 0x7f100146;
    public static final int card_replacement_city = 0x7f100147;
    public static final int card_replacement_country = 0x7f100148;
    public static final int card_replacement_dialog_message = 0x7f100149;
    public static final int card_replacement_dialog_title = 0x7f10014a;
    public static final int card_replacement_error = 0x7f10014b;
    public static final int card_replacement_fee = 0x7f10014c;
    public static final int card_replacement_name = 0x7f10014d;
    public static final int card_replacement_postal_code = 0x7f10014e;
    public static final int card_replacement_question = 0x7f10014f;
    public static final int card_replacement_reason = 0x7f100150;
    public static final int card_replacement_success = 0x7f100151;
    public static final int card_replacement_text = 0x7f100152;
    public static final int card_replacement_title = 0x7f100153;
    /**
     * card_status_ takes 0x154 to 0x162, 15 entries. active_lowercase (0x155) is a string of its
     * own, not a variant picked at runtime.
     */
    public static final int card_status_active = 0x7f100154;
    public static final int card_status_active_lowercase = 0x7f100155;
    public static final int card_status_blocked = 0x7f100156;
    public static final int card_status_blocked_before_termination = 0x7f100157;
    public static final int card_status_delivered = 0x7f100158;
    public static final int card_status_expired = 0x7f100159;
    public static final int card_status_frod = 0x7f10015a;
    public static final int card_status_inactive = 0x7f10015b;
    public static final int card_status_init = 0x7f10015c;
    public static final int card_status_perm_blocked = 0x7f10015d;
    public static final int card_status_re_init = 0x7f10015e;
    public static final int card_status_returned = 0x7f10015f;
    public static final int card_status_sent = 0x7f100160;
    public static final int card_status_sent_to_shop = 0x7f100161;
    public static final int card_status_temp_blocked = 0x7f100162;
    /**
     * card_unblock (0x163) is a prefix of the six card_unblock_ names that follow, so it comes
     * first. They then sort as accept, confirmation_text, deny, deny_message, failure, success.
     */
    public static final int card_unblock = 0x7f100163;
    public static final int card_unblock_accept = 0x7f100164;
    public static final int card_unblock_confirmation_text = 0x7f100165;
    public static final int card_unblock_deny = 0x7f100166;
    public static final int card_unblock_deny_message = 0x7f100167;
    public static final int card_unblock_failure = 0x7f100168;
    public static final int card_unblock_success = 0x7f100169;
    /**
     * cards_ names come after all card_ names, including card_unblock_success, because 's' sorts
     * above '_'. The plural prefix therefore starts a separate block of ids rather than mixing in
     * with the singular one.
     */
    public static final int cards_add_card = 0x7f10016a;
    public static final int cards_available_balance = 0x7f10016b;
    public static final int cards_choose_person_for_yourself = 0x7f10016c;
    /**
     * The cards_debit_card_request_ names run from 0x16d to 0x179. The step1, step2 and step3
     * parts sort by the digit character before any later text.
     */
    public static final int cards_debit_card_request_issuance = 0x7f10016d;
    public static final int cards_debit_card_request_issuance_fee = 0x7f10016e;
    public static final int cards_debit_card_request_issuance_info = 0x7f10016f;
    public static final int cards_debit_card_request_step1_cb_accept = 0x7f100170;
    public static final int cards_debit_card_request_step1_choose_person = 0x7f100171;
    public static final int cards_debit_card_request_step1_info = 0x7f100172;
    public static final int cards_debit_card_request_step1_title = 0x7f100173;
    public static final int cards_debit_card_request_step2_info = 0x7f100174;
    public static final int cards_debit_card_request_step3_doc1 = 0x7f100175;
    public static final int cards_debit_card_request_step3_doc2 = 0x7f100176;
    public static final int cards_debit_card_request_step3_info = 0x7f100177;
    public static final int cards_debit_card_request_step3_terms_error = 0x7f100178;
    public static final int cards_debit_card_request_success = 0x7f100179;
    public static final int cards_empty_message = 0x7f10017a;
    public static final int cards_list_title = 0x7f10017b;
    /**
     * The four cards_tab_ labels take 0x17c to 0x17f in letter order: details, limits, management,
     * transactions.
     */
    public static final int cards_tab_details = 0x7f10017c;
    public static final int cards_tab_limits = 0x7f10017d;
    public static final int cards_tab_management = 0x7f10017e;
    public static final int cards_tab_transactions = 0x7f10017f;
    /**
     * cash_loan__ (0x180 to 0x186) follows every cards_ name because, at the third character, 's'
     * is above 'r'.
     */
    public static final int cash_loan__approved_amount = 0x7f100180;
    public static final int cash_loan__details_early_repayment = 0x7f100181;
    public static final int cash_loan__details_header = 0x7f100182;
    public static final int cash_loan__details_repayment_plan = 0x7f100183;
    public static final int cash_loan__donut_disclaimer = 0x7f100184;
    public static final int cash_loan__due_amount = 0x7f100185;
    /**
     * Written in decimal this is 2131755398, which is 2131755008 plus 390. Every decimal literal
     * below is larger, the smallest being 2131756546.
     */
    public static final int cash_loan__due_loan = 0x7f100186;


    /**
     * These are static final ints with constant initializers, so Java copies the number into every
     * class that reads the field. A class compiled against other values keeps its old numbers
     * until it is rebuilt.
     */
    public final static int payments_all_subscriptions = 2131756549;
    /**
     * 2131756550 minus 2131755008 is 1542, which is 0x606. It sits one above
     * payments_all_subscriptions because that name is a prefix of this one.
     */
    public static final int payments_all_subscriptions_empty = 2131756550;
    /**
     * Values follow the resource names in sorted order, not the order of declaration here. This
     * field is the lowest, 2131756546, which is 0x7F100602 in the usual 0xPPTTEEEE layout: package
     * 0x7F, type 0x10, entry 0x0602. The field declared first, two lines up, is 0x7F100605.
     */
    public static final int payments_account_number_not_valid = 2131756546;
    /**
     * "account_n" and "account_t" first differ at 'n' and 't', so payments_account_to (547) is one
     * above payments_account_number_not_valid (546).
     */
    public static final int payments_account_to = 2131756547;
    /**
     * payments_after_balance (548) follows the payments_account_ names because, after "a", 'f' is
     * above 'c'. payments_all_ follows at 549 because 'l' is above 'f'.
     */
    public static final int payments_after_balance = 2131756548;
    /**
     * 2131756579 belongs between payments_bills (578) and payments_confirm_unsubscribe (580),
     * because "payments_c" sorts after "payments_b". Moving declarations around changes nothing;
     * adding a name that sorts earlier can shift every later value.
     */
    public static final int payments_category = 2131756579;
    /**
     * 2131756602 minus 2131755008 is 1594, which is 0x63a. It sits one below
     * payments_ordering_account_blocked (603) because "op" is below "or".
     */
    public static final int payments_options = 2131756602;
    /**
     * payments_save_as_template (609) falls between payments_repeat (608) and payments_status
     * (610). The letters 'r', 's' + 'a' and 's' + 't' decide that order.
     */
    public static final int payments_save_as_template = 2131756609;
    /**
     * A name sorts before any longer name it is a prefix of. That is why payments_new is 596 and
     * the payments_new_bill_* group starts at 597.
     */
    public static final int payments_new = 2131756596;

    /**
     * "final static" and "static final" mean the same thing. The two spellings used in this class
     * differ in nothing but word order.
     */
    public final static int payments_bill_subscription_bill_description = 2131756551;
    public final static int payments_bill_subscription_bill_id = 2131756552;
    /**
     * payments_bill_subscription_bill_issuing_period (553) and
     * payments_bill_subscription_issuing_period (564) are different entries. The extra "bill_"
     * moves the first one eleven places earlier.
     */
    public final static int payments_bill_subscription_bill_issuing_period = 2131756553;
    public final static int payments_bill_subscription_client = 2131756554;
    public final static int payments_bill_subscription_client_address = 2131756555;
    public final static int payments_bill_subscription_client_id = 2131756556;
    public final static int payments_bill_subscription_client_name = 2131756557;
    public final static int payments_bill_subscription_due_date = 2131756558;
    /**
     * payments_bill_subscription_due_date_1 gets 559, directly after the due_date entry at 558,
     * again by the prefix rule. The "_1" suffix is part of the resource name, not an index.
     */
    public final static int payments_bill_subscription_due_date_1 = 2131756559;
    public final static int payments_bill_subscription_in_month = 2131756560;
    /**
     * "invoc" sorts below "invoi" because 'c' is below 'i'. That gives 561 here and 562 for
     * invoice_received. The spelling of a name fixes its place.
     */
    public final static int payments_bill_subscription_invoce_due_date = 2131756561;
    public final static int payments_bill_subscription_invoice_received = 2131756562;
    public final static int payments_bill_subscription_issue_date = 2131756563;
    public final static int payments_bill_subscription_issuing_period = 2131756564;
    /**
     * ordering_party (565) comes first, and then its _account, _address and _name extensions at
     * 566 to 568, sorted by their own suffixes.
     */
    public final static int payments_bill_subscription_ordering_party = 2131756565;
    public final static int payments_bill_subscription_ordering_party_account = 2131756566;
    public final static int payments_bill_subscription_ordering_party_address = 2131756567;
    public final static int payments_bill_subscription_ordering_party_name = 2131756568;
    public final static int payments_bill_subscription_payment_amount = 2131756569;
    public final static int payments_bill_subscription_payment_description = 2131756570;
    public final static int payments_bill_subscription_payment_purpose = 2131756571;
    public final static int payments_bill_subscription_receive_notification = 2131756572;
    public final static int payments_bill_subscription_service_fee = 2131756573;
    public final static int payments_bill_subscription_service_nickname = 2131756574;
    public final static int payments_bill_subscription_subscription_info = 2131756575;
    public final static int payments_bill_subscription_subscription_name = 2131756576;
    public final static int payments_bill_subscription_subscription_status = 2131756577;

    /**
     * payments_bills (578) comes after all 27 payments_bill_subscription_ names (551 to 577)
     * because, after "payments_bill", 's' is above '_'.
     */
    public final static int payments_bills = 2131756578;
    public final static int payments_confirm_unsubscribe = 2131756580;
    public final static int payments_current_account_blocked = 2131756581;
    /**
     * Entry 603. payments_options (602) and payments_ordering_account_blocked (603) are neighbours
     * even though they are declared far apart.
     */
    public final static int payments_ordering_account_blocked = 2131756603;
    /**
     * subscription_details (612) and subscription_unsubscribe (613) follow
     * payments_status_transfer_title (611) because "su" is above "st".
     */
    public final static int payments_subscription_details = 2131756612;
    public final static int payments_subscription_unsubscribe = 2131756613;
    /**
     * payments_unsubscribe_confirm (632) and _success (633) come just before payments_upload_image
     * (634), because "uns" is below "upl".
     */
    public final static int payments_unsubscribe_confirm = 2131756632;
    public final static int payments_unsubscribe_success = 2131756633;
    /**
     * personalize__ takes 635 to 640, directly after the last payments_ id, because "pe" is above
     * "pa". pfm_category__ follows at 641 to 649 because 'f' is above 'e'.
     */
    public final static int personalize__activate_application = 2131756635;
    public final static int personalize__hint_info = 2131756636;
    public final static int personalize__wrong_username_password = 2131756637;
    public final static int personalize__your_hint_image = 2131756638;
    public final static int personalize__your_password = 2131756639;
    public final static int personalize__your_username = 2131756640;
    public final static int pfm_category__all = 2131756641;
    public final static int pfm_category__car = 2131756642;
    public final static int pfm_category__entertainment = 2131756643;
    public final static int pfm_category__food = 2131756644;
    public final static int pfm_category__health = 2131756645;
    public final static int pfm_category__house = 2131756646;
    public final static int pfm_category__income = 2131756647;
    public final static int pfm_category__kids = 2131756648;
    public final static int pfm_category__loans = 2131756649;
    /**
     * phone_invalid (650) and phone_invalid_domestic (651) share a prefix. phone_number_mandatory
     * (652) follows because 'n' is above 'i', and phones_not_equal (653) comes after every phone_
     * name because 's' is above '_'.
     */
    public final static int phone_invalid = 2131756650;
    public final static int phone_invalid_domestic = 2131756651;
    public final static int phone_number_mandatory = 2131756652;
    public final static int phones_not_equal = 2131756653;

    /**
     * Entry 582 falls right after payments_current_account_blocked (581), since 'd' is above 'c'.
     * payments_due_date (583) follows because "du" is above "do".
     */
    public static final int payments_download_confirmation = 2131756582;
    public static final int payments_due_date = 2131756583;
    public static final int payments_hide_bill = 2131756584;
    /**
     * payments_invoice_ spans 585 to 594. Within it, hide (587) precedes hide_confirm (588), and
     * pay (589) precedes pay_confirm (590), each by the prefix rule.
     */
    public static final int payments_invoice_blocked_account = 2131756585;
    public static final int payments_invoice_details = 2131756586;
    public static final int payments_invoice_hide = 2131756587;
    public static final int payments_invoice_hide_confirm = 2131756588;
    public static final int payments_invoice_pay = 2131756589;
    public static final int payments_invoice_pay_confirm = 2131756590;
    public static final int payments_invoice_pay_success = 2131756591;
    /**
     * success_after_cutoff (592) comes before success_new (593) because 'a' is below 'n'. Both
     * extend payments_invoice_pay_success (591).
     */
    public static final int payments_invoice_pay_success_after_cutoff = 2131756592;
    public static final int payments_invoice_pay_success_new = 2131756593;
    public static final int payments_invoice_snooze = 2131756594;

    /**
     * These five run 597 to 601 in name order. Comparison is by character, so text1, text2 and
     * text3 are consecutive only because no other name sorts between them.
     */
    public static final int payments_new_bill_search = 2131756597;
    public static final int payments_new_bill_subscription = 2131756598;
    public static final int payments_new_bill_text1 = 2131756599;
    public static final int payments_new_bill_text2 = 2131756600;
    public static final int payments_new_bill_text3 = 2131756601;

    /**
     * "modify" is below "new" because 'm' is below 'n'. That places this id at 595, directly
     * before payments_new at 596.
     */
    public static final int payments_modify_payment = 2131756595;
    /**
     * The uppercase "CAS" is part of the resource name and must match it exactly. Case is not
     * folded when names are compared.
     */
    public static final int payments_prenesi_no_mail_in_CAS = 2131756604;
    public static final int payments_prenesi_no_phone_in_CAS = 2131756605;
    /**
     * payments_received_bills (606) and its _empty variant (607) come before payments_repeat (608)
     * because "rec" is below "rep".
     */
    public static final int payments_received_bills = 2131756606;
    public static final int payments_received_bills_empty = 2131756607;
    public static final int payments_repeat = 2131756608;
    /**
     * payments_status (610) is a prefix of payments_status_transfer_title (611), and both sit
     * between save_as_template (609) and subscription_details (612).
     */
    public static final int payments_status = 2131756610;
    public static final int payments_status_transfer_title = 2131756611;
    /**
     * payments_success and its variants take 614 to 630. A variant's position depends only on its
     * suffix characters. For example, domestic_cutoff (617) follows
     * domestic_before_cutoff_external (616) because 'c' is above 'b'.
     */
    public static final int payments_success = 2131756614;
    public static final int payments_success_domestic_before_cutoff = 2131756615;
    public static final int payments_success_domestic_before_cutoff_external = 2131756616;
    public static final int payments_success_domestic_cutoff = 2131756617;
    public static final int payments_success_domestic_cutoff_external = 2131756618;
    public static final int payments_success_domestic_instant_payment = 2131756619;
    /**
     * "external" comes after every "domestic" name because 'e' is above 'd'. That gives 620, after
     * domestic_instant_payment at 619.
     */
    public static final int payments_success_external_p2p = 2131756620;
    public static final int payments_success_future = 2131756621;
    public static final int payments_success_immediate = 2131756622;
    public static final int payments_success_internal = 2131756623;
    public static final int payments_success_on_wait = 2131756624;
    /**
     * The three p2p_ variants take 625 to 627 in letter order: email, immediate, mobile. They
     * follow payments_success_on_wait (624) because "p" is above "o".
     */
    public static final int payments_success_p2p_email = 2131756625;
    public static final int payments_success_p2p_immediate = 2131756626;
    public static final int payments_success_p2p_mobile = 2131756627;
    public static final int payments_success_qr_immediate = 2131756628;
    public static final int payments_success_serbia_future = 2131756629;
    public static final int payments_success_topup = 2131756630;
    /**
     * payments_toggle_geolocation (631) is the only payments_ name between success_topup (630) and
     * unsubscribe_confirm (632). "to" comes after "su" and before "un".
     */
    public static final int payments_toggle_geolocation = 2131756631;
    public static final int payments_upload_image = 2131756634;

    /**
     * pin_digits (654) directly follows phones_not_equal (653) because "pi" is above "ph".
     * pin_popup_ follows at 655 because 'p' is above 'd'.
     */
    public final static int pin_digits = 2131756654;
    /**
     * pin_popup_ (655 to 657) comes before pin_presenter_ (658 and up) because, after "pin_p", 'o'
     * is below 'r'.
     */
    public final static int pin_popup_cancel = 2131756655;
    public final static int pin_popup_done = 2131756656;
    public final static int pin_popup_enter_pin = 2131756657;


    /**
     * The digit buttons 0 to 9 happen to occupy 2131756658 to 2131756667, so digit d lands on
     * 2131756658 + d. For example, 7 gives 2131756665. This holds only while no other name sorts
     * between "pin_presenter_0" and "pin_presenter_9". Any arithmetic over these ids depends on
     * that.
     */
    public final static int pin_presenter_0_button_content_description = 2131756658;
    public final static int pin_presenter_1_button_content_description = 2131756659;
    public final static int pin_presenter_2_button_content_description = 2131756660;
    public final static int pin_presenter_3_button_content_description = 2131756661;
    public final static int pin_presenter_4_button_content_description = 2131756662;
    public final static int pin_presenter_5_button_content_description = 2131756663;
    public final static int pin_presenter_6_button_content_description = 2131756664;
    public final static int pin_presenter_7_button_content_description = 2131756665;
    public final static int pin_presenter_8_button_content_description = 2131756666;
    public final static int pin_presenter_9_button_content_description = 2131756667;
    /**
     * "delete" and "left" come after all ten digits because '0' to '9' sort before lowercase
     * letters. "delete" comes before "left" because 'd' < 'l'.
     */
    public final static int pin_presenter_delete_button_content_description = 2131756668;
    public final static int pin_presenter_left_button_content_description = 2131756669;

    /**
     * piwikUrl sits between pin_presenter_left (669) and postpone (671) because 'w' > 'n' and "pi"
     * < "po". The camelCase name is compared character by character like the rest.
     */
    public final static int piwikUrl = 2131756670;
    /**
     * postpone (671) is a prefix of postpone_info_title (672) and postpone_msg (673). "i" is below
     * "m", which orders the two longer names.
     */
    public final static int postpone = 2131756671;
    public final static int postpone_info_title = 2131756672;
    public final static int postpone_msg = 2131756673;
    /**
     * preferences__ holds 22 entries from 674 to 695, all after postpone_ because "pr" is above
     * "po".
     */
    public final static int preferences__amount = 2131756674;
    public final static int preferences__amount_info = 2131756675;
    public final static int preferences__apply_changes = 2131756676;
    public final static int preferences__apply_success = 2131756677;
    public final static int preferences__bank_offers = 2131756678;
    public final static int preferences__bank_products = 2131756679;
    public final static int preferences__choose_language = 2131756680;
    public final static int preferences__daily_limit_settings = 2131756681;
    public final static int preferences__declined_transactions = 2131756682;
    public final static int preferences__device_channel_management = 2131756683;
    public final static int preferences__email = 2131756684;
    public final static int preferences__fee = 2131756685;
    public final static int preferences__incoming_transactions = 2131756686;
    public final static int preferences__languages = 2131756687;
    public final static int preferences__notifications_settings = 2131756688;
    public final static int preferences__outgoing_transactions = 2131756689;
    public final static int preferences__prelogin_balance = 2131756690;
    public final static int preferences__prelogin_balance_text = 2131756691;
    public final static int preferences__prelogin_balance_warning = 2131756692;
    public final static int preferences__push = 2131756693;
    public final static int preferences__select_all_groups = 2131756694;
    public final static int preferences__sms = 2131756695;
    /**
     * prelogin__ with two underscores takes 696 to 704, and prelogin_login_message takes 705.
     * After "prelogin_", '_' is below 'l'.
     */
    public final static int prelogin__auth_dialog_message = 2131756696;
    public final static int prelogin__auth_dialog_pin = 2131756697;
    public final static int prelogin__auth_dialog_title = 2131756698;
    public final static int prelogin__available_balance = 2131756699;
    public final static int prelogin__balance_title = 2131756700;
    public final static int prelogin__enter_pin = 2131756701;
    public final static int prelogin__show_balance_checkbox = 2131756702;
    public final static int prelogin__show_balance_checkbox_disclaimer = 2131756703;
    public final static int prelogin__tap_for_balance = 2131756704;
    public final static int prelogin_login_message = 2131756705;
    /**
     * process_sto_btn_send (706) follows every prelogin name because "pro" is above "pre". It is
     * the only "proc" name, so product_ starts right after at 707.
     */
    public final static int process_sto_btn_send = 2131756706;

    /**
     * product_catalogue__ spans 707 to 836, which is 130 entries. Inserting a name anywhere in it
     * would raise the id of every later string, up to the last field in the class.
     */
    public final static int product_catalogue__account_blocked = 2131756707;
    public final static int product_catalogue__active_overdraft_request = 2131756708;
    public final static int product_catalogue__addional_services = 2131756709;
    public final static int product_catalogue__additional_docs = 2131756710;
    public final static int product_catalogue__allowed_term_periods = 2131756711;
    public final static int product_catalogue__apply = 2131756712;
    public final static int product_catalogue__apply_for_product = 2131756713;
    public final static int product_catalogue__ask_us_about_product = 2131756714;
    public final static int product_catalogue__auth_account_message = 2131756715;
    public final static int product_catalogue__calculate = 2131756716;
    public final static int product_catalogue__calculate_result = 2131756717;
    public final static int product_catalogue__calculation_method_konformna = 2131756718;
    public final static int product_catalogue__calculator_disclaimer = 2131756719;
    public final static int product_catalogue__calculator_disclaimer_demo = 2131756720;
    public final static int product_catalogue__change_tariff_plan = 2131756721;
    public final static int product_catalogue__choose_amount = 2131756722;
    public final static int product_catalogue__choose_amount_and_period = 2131756723;
    public final static int product_catalogue__coming_soon = 2131756724;
    public final static int product_catalogue__confirmation = 2131756725;
    public final static int product_catalogue__confirmation_message = 2131756726;
    public final static int product_catalogue__constraints_amount = 2131756727;
    public final static int product_catalogue__contract_deposit_foreign = 2131756728;
    public final static int product_catalogue__contract_deposit_rsd = 2131756729;
    public final static int product_catalogue__contract_draft = 2131756730;
    public final static int product_catalogue__contract_offer = 2131756731;
    public final static int product_catalogue__contract_with_mandatory_elements = 2131756732;
    public final static int product_catalogue__create_account = 2131756733;
    public final static int product_catalogue__create_envelope = 2131756734;
    public final static int product_catalogue__credit_limits = 2131756735;
    public final static int product_catalogue__currency = 2131756736;
    public final static int product_catalogue__current_account = 2131756737;
    public final static int product_catalogue__days = 2131756738;
    public final static int product_catalogue__demand_deposit = 2131756739;
    public final static int product_catalogue__demand_deposit_calculator = 2131756740;
    public final static int product_catalogue__demand_depsit_disclaimer = 2131756741;
    public final static int product_catalogue__demand_depsit_disclaimer_info = 2131756742;
    public final static int product_catalogue__demand_period_diclaimer = 2131756743;
    public final static int product_catalogue__deposit_amount = 2131756744;
    public final static int product_catalogue__details = 2131756745;
    public final static int product_catalogue__documents = 2131756746;
    public final static int product_catalogue__download_contract_draft = 2131756747;
    public final static int product_catalogue__download_contract_offer = 2131756748;
    public final static int product_catalogue__download_contract_offer_foreing = 2131756749;
    public final static int product_catalogue__download_documents = 2131756750;
    public final static int product_catalogue__download_indicative_offer = 2131756751;
    public final static int product_catalogue__download_mandatory_elements = 2131756752;
    public final static int product_catalogue__download_terms_and_conditions = 2131756753;
    public final static int product_catalogue__envelope_name = 2131756754;
    public final static int product_catalogue__exsisting_mother_account_confirmation_message = 2131756755;
    public final static int product_catalogue__exsisting_mother_account_disclaimer = 2131756756;
    public final static int product_catalogue__faq = 2131756757;
    public final static int product_catalogue__fixed = 2131756758;
    public final static int product_catalogue__fixed_docs = 2131756759;
    public final static int product_catalogue__how_to_apply = 2131756760;
    public final static int product_catalogue__i_agree_with_offer = 2131756761;
    public final static int product_catalogue__indicative_offer = 2131756762;
    public final static int product_catalogue__indicative_offer_agree = 2131756763;
    public final static int product_catalogue__indicative_offer_not_accepted_warning = 2131756764;
    public final static int product_catalogue__indicative_offer_not_accepted_warning_mandatory = 2131756765;
    public final static int product_catalogue__indicative_offer_title = 2131756766;
    public final static int product_catalogue__interest_amount = 2131756767;
    public final static int product_catalogue__interest_calculation_method = 2131756768;
    public final static int product_catalogue__interest_rate = 2131756769;
    public final static int product_catalogue__interest_rate_effective = 2131756770;
    public final static int product_catalogue__label_period = 2131756771;
    public final static int product_catalogue__loan_repayment_period = 2131756772;
    public final static int product_catalogue__mandatory_amount = 2131756773;
    public final static int product_catalogue__mandatory_elements = 2131756774;
    public final static int product_catalogue__maximum_credit_limit = 2131756775;
    public final static int product_catalogue__maximum_saving_amount = 2131756776;
    public final static int product_catalogue__maximum_term_deposit = 2131756777;
    public final static int product_catalogue__minimal_amount = 2131756778;
    public final static int product_catalogue__minimum_credit_limit = 2131756779;
    public final static int product_catalogue__minimum_monthly_payment = 2131756780;
    public final static int product_catalogue__minimum_saving_amount = 2131756781;
    public final static int product_catalogue__minimum_term_deposit = 2131756782;
    public final static int product_catalogue__monthly_maintenance = 2131756783;
    public final static int product_catalogue__months = 2131756784;
    public final static int product_catalogue__mother_account = 2131756785;
    public final static int product_catalogue__my_account_info = 2131756786;
    public final static int product_catalogue__my_savings = 2131756787;
    public final static int product_catalogue__new_demand_deposit_success_message = 2131756788;
    public final static int product_catalogue__new_mother_account_confirmation_message = 2131756789;
    public final static int product_catalogue__new_mother_account_disclaimer = 2131756790;
    public final static int product_catalogue__new_term_deposit_success = 2131756791;
    public final static int product_catalogue__new_term_deposit_success_message = 2131756792;
    public final static int product_catalogue__no_account_message = 2131756793;
    public final static int product_catalogue__no_description = 2131756794;
    public final static int product_catalogue__not_enough_available_balance_on_ca = 2131756795;
    public final static int product_catalogue__not_logged_in = 2131756796;
    public final static int product_catalogue__not_using_product = 2131756797;
    public final static int product_catalogue__num_free_transactions = 2131756798;
    public final static int product_catalogue__passive_interest_rate = 2131756799;
    public final static int product_catalogue__payment_plan = 2131756800;
    public final static int product_catalogue__payout_amount = 2131756801;
    public final static int product_catalogue__penalty_interest_rate = 2131756802;
    /**
     * product_1 (803), product_1_details (804) and product_2 (805) interleave by the prefix rule.
     * The number in a name is a character, not a count.
     */
    public final static int product_catalogue__product_1 = 2131756803;
    public final static int product_catalogue__product_1_details = 2131756804;
    public final static int product_catalogue__product_2 = 2131756805;
    public final static int product_catalogue__product_2_details = 2131756806;
    public final static int product_catalogue__product_details = 2131756807;
    public final static int product_catalogue__product_type = 2131756808;
    public final static int product_catalogue__register = 2131756809;
    public final static int product_catalogue__repayment_period = 2131756810;
    public final static int product_catalogue__repayment_period_term_deposit = 2131756811;
    public final static int product_catalogue__savings_currency = 2131756812;
    public final static int product_catalogue__savings_no_name = 2131756813;
    public final static int product_catalogue__show_products = 2131756814;
    /**
     * cant_change (815) precedes changed (816) because "ca" is below "ch". not_change_confirm
     * (817) precedes not_changed (818) because, after "not_change", '_' is below 'd'.
     */
    public final static int product_catalogue__tariff_plan_cant_change = 2131756815;
    public final static int product_catalogue__tariff_plan_changed = 2131756816;
    public final static int product_catalogue__tariff_plan_not_change_confirm = 2131756817;
    public final static int product_catalogue__tariff_plan_not_changed = 2131756818;
    public final static int product_catalogue__tax_amount = 2131756819;
    public final static int product_catalogue__term_deposit = 2131756820;
    public final static int product_catalogue__term_deposit_calculator = 2131756821;
    public final static int product_catalogue__term_deposit_period = 2131756822;
    public final static int product_catalogue__term_loan = 2131756823;
    public final static int product_catalogue__term_loan_how_to_description = 2131756824;
    public final static int product_catalogue__term_loan_how_to_description_credit_facility = 2131756825;
    public final static int product_catalogue__term_period = 2131756826;
    public final static int product_catalogue__terms_and_conditions = 2131756827;
    public final static int product_catalogue__terms_not_accepted_warning = 2131756828;
    public final static int product_catalogue__title = 2131756829;
    public final static int product_catalogue__transaction_fees = 2131756830;
    public final static int product_catalogue__trem_deposit_payout_date = 2131756831;
    public final static int product_catalogue__trem_deposit_payout_tip = 2131756832;
    public final static int product_catalogue__using_product = 2131756833;
    public final static int product_catalogue__yearly = 2131756834;
    public final static int product_catalogue__yearly_docs = 2131756835;
    public final static int product_catalogue__years = 2131756836;
    /**
     * product_catalogue_open_pdf (837) comes after every product_catalogue__ name because, after
     * "product_catalogue_", 'o' is above '_'.
     */
    public final static int product_catalogue_open_pdf = 2131756837;
    /**
     * product_catalogue_telco_ fills 838 to 855. It follows open_pdf because 't' is above 'o'.
     */
    public final static int product_catalogue_telco_confirm = 2131756838;
    public final static int product_catalogue_telco_continue = 2131756839;
    public final static int product_catalogue_telco_message_dialog_title = 2131756840;
    public final static int product_catalogue_telco_more_actions = 2131756841;
    public final static int product_catalogue_telco_not_logged_in = 2131756842;
    public final static int product_catalogue_telco_offer_details = 2131756843;
    public final static int product_catalogue_telco_phone_info_title = 2131756844;
    public final static int product_catalogue_telco_phone_invalid = 2131756845;


    /**
     * telco_phone_number (846) comes after telco_phone_invalid (845) because 'n' is above 'i'.
     * telco_phone_number_info (847) follows as its extension.
     */
    public final static int product_catalogue_telco_phone_number = 2131756846;
    public final static int product_catalogue_telco_phone_number_info = 2131756847;
    public final static int product_catalogue_telco_policy_info = 2131756848;
    public final static int product_catalogue_telco_product_mobi_policy = 2131756849;
    public final static int product_catalogue_telco_product_mobi_policy_title = 2131756850;
    public final static int product_catalogue_telco_product_phone_number_hint = 2131756851;
    public final static int product_catalogue_telco_product_phone_number_title = 2131756852;
    public final static int product_catalogue_telco_product_telenor_policy = 2131756853;
    public final static int product_catalogue_telco_product_telenor_policy_title = 2131756854;
    public final static int product_catalogue_telco_reject = 2131756855;
    /**
     * product_minimal_maximal_amount (856) comes after every product_catalogue name because, after
     * "product_", 'm' is above 'c'.
     */
    public final static int product_minimal_maximal_amount = 2131756856;
    /**
     * project_id and proxyPostfix are ordered by the fourth character, 'j' before 'x', giving 857
     * and 858.
     */
    public final static int project_id = 2131756857;
    public final static int proxyPostfix = 2131756858;
    /**
     * purpose_description (859) follows proxyPostfix (858) because "pu" is above "pr". It precedes
     * qrCode_ because every p-name sorts below every q-name.
     */
    public final static int purpose_description = 2131756859;
    /**
     * qrCode_warning_blocked_user (860) comes before qr_code_info_text (861). Ordering is by
     * character code, and 'C' (0x43) is below '_' (0x5F).
     */
    public final static int qrCode_warning_blocked_user = 2131756860;
    public final static int qr_code_info_text = 2131756861;
    /**
     * register__ (862) comes before every registration__ name (863 and up). At the ninth
     * character, '_' (0x5F) is below 'a' (0x61).
     */
    public final static int register__terms_not_accepted_warning = 2131756862;
    /**
     * registration__ runs from 863 to 914. registration__cancel (869) and the other entries sit by
     * their suffix characters alone.
     */
    public final static int registration__account_number_exists = 2131756863;
    public final static int registration__account_type_custom = 2131756864;
    public final static int registration__account_type_phone = 2131756865;
    public final static int registration__account_type_system = 2131756866;
    public final static int registration__agree_with_marketing = 2131756867;
    public final static int registration__agree_with_terms = 2131756868;
    public final static int registration__cancel = 2131756869;
    public final static int registration__choose_account_number = 2131756870;
    public final static int registration__confirm_new_pin = 2131756871;
    public final static int registration__confirm_password = 2131756872;
    public final static int registration__continue = 2131756873;
    public final static int registration__contract_template_non_resident = 2131756874;
    public final static int registration__contract_template_resident = 2131756875;
    public final static int registration__create_phone_nickname = 2131756876;
    public final static int registration__create_phone_nickname_text = 2131756877;
    public final static int registration__create_your_password = 2131756878;
    public final static int registration__create_your_pin = 2131756879;
    public final static int registration__create_your_pin_info = 2131756880;
    public final static int registration__current_account_opening = 2131756881;
    public final static int registration__email_info_message = 2131756882;
    public final static int registration__email_info_title = 2131756883;
    public final static int registration__enter_new_pin = 2131756884;
    public final static int registration__enter_nickname = 2131756885;
    public final static int registration__enter_otp_password = 2131756886;
    public final static int registration__enter_password = 2131756887;
    public final static int registration__enter_username_password = 2131756888;
    public final static int registration__general_terms = 2131756889;
    public final static int registration__hint_info = 2131756890;
    public final static int registration__indicative_offer = 2131756891;
    public final static int registration__indicative_offer_none = 2131756892;
    public final static int registration__locked_out = 2131756893;
    public final static int registration__mobile_phone = 2131756894;
    public final static int registration__name = 2131756895;
    public final static int registration__password_info_message = 2131756896;
    public final static int registration__password_info_title = 2131756897;
    public final static int registration__password_invalid = 2131756898;
    /**
     * password_too_short (899) comes before passwords_not_equal (900). After "password" the
     * characters are '_' and 's', and the underscore is lower.
     */
    public final static int registration__password_too_short = 2131756899;
    public final static int registration__passwords_not_equal = 2131756900;
    public final static int registration__phone_info_message = 2131756901;
    public final static int registration__phone_info_title = 2131756902;
    public final static int registration__phone_nickname = 2131756903;
    public final static int registration__pin_info_message = 2131756904;
    public final static int registration__pin_info_title = 2131756905;
    public final static int registration__product_offer = 2131756906;
    public final static int registration__set_msisdn = 2131756907;
    public final static int registration__success_account_number = 2131756908;
    public final static int registration__success_email = 2131756909;
    public final static int registration__success_email_note = 2131756910;
    public final static int registration__success_find_a_shop = 2131756911;
    public final static int registration__success_find_a_shop_info = 2131756912;
    /**
     * find_a_shop (911), find_a_shop_info (912) and find_a_shop_info_pas (913) each extend the
     * name before, so the prefix rule gives them consecutive ids.
     */
    public final static int registration__success_find_a_shop_info_pas = 2131756913;
    /**
     * This is the highest value in the class, 2131756914 (0x7F100772). Entries 0x0602 through
     * 0x0772 give the 369 fields counted above.
     */
    public final static int registration__success_find_a_shop_info_pas_cash_loan = 2131756914;
}
