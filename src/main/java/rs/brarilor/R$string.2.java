package rs.brarilor;

/**
 * String resource identifiers, one int per resource name, used to look up localized text at run
 * time. The text itself is not stored here. Each value must match the resource table packaged with
 * the app, so a field cannot be renumbered or renamed here on its own. The 369 fields cover every
 * value from 2131756546 to 2131756914 exactly once, with no gaps and no duplicates.
 */
public final class R$string {

    /**
     * These are static final ints with constant initializers, so Java copies the number into every
     * class that reads the field. A class compiled against other values keeps its old numbers
     * until it is rebuilt.
     */
    public final static int payments_all_subscriptions = 2131756549;
    public static final int payments_all_subscriptions_empty = 2131756550;
    /**
     * Values follow the resource names in sorted order, not the order of declaration here. This
     * field is the lowest, 2131756546, which is 0x7F100602 in the usual 0xPPTTEEEE layout: package
     * 0x7F, type 0x10, entry 0x0602. The field declared first, two lines up, is 0x7F100605.
     */
    public static final int payments_account_number_not_valid = 2131756546;
    public static final int payments_account_to = 2131756547;
    public static final int payments_after_balance = 2131756548;
    /**
     * 2131756579 belongs between payments_bills (578) and payments_confirm_unsubscribe (580),
     * because "payments_c" sorts after "payments_b". Moving declarations around changes nothing;
     * adding a name that sorts earlier can shift every later value.
     */
    public static final int payments_category = 2131756579;
    public static final int payments_options = 2131756602;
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
    public final static int payments_bill_subscription_invoce_due_date = 2131756561;
    public final static int payments_bill_subscription_invoice_received = 2131756562;
    public final static int payments_bill_subscription_issue_date = 2131756563;
    public final static int payments_bill_subscription_issuing_period = 2131756564;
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

    public final static int payments_bills = 2131756578;
    public final static int payments_confirm_unsubscribe = 2131756580;
    public final static int payments_current_account_blocked = 2131756581;
    public final static int payments_ordering_account_blocked = 2131756603;
    public final static int payments_subscription_details = 2131756612;
    public final static int payments_subscription_unsubscribe = 2131756613;
    public final static int payments_unsubscribe_confirm = 2131756632;
    public final static int payments_unsubscribe_success = 2131756633;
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
    public final static int phone_invalid = 2131756650;
    public final static int phone_invalid_domestic = 2131756651;
    public final static int phone_number_mandatory = 2131756652;
    public final static int phones_not_equal = 2131756653;

    public static final int payments_download_confirmation = 2131756582;
    public static final int payments_due_date = 2131756583;
    public static final int payments_hide_bill = 2131756584;
    public static final int payments_invoice_blocked_account = 2131756585;
    public static final int payments_invoice_details = 2131756586;
    public static final int payments_invoice_hide = 2131756587;
    public static final int payments_invoice_hide_confirm = 2131756588;
    public static final int payments_invoice_pay = 2131756589;
    public static final int payments_invoice_pay_confirm = 2131756590;
    public static final int payments_invoice_pay_success = 2131756591;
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

    public static final int payments_modify_payment = 2131756595;
    /**
     * The uppercase "CAS" is part of the resource name and must match it exactly. Case is not
     * folded when names are compared.
     */
    public static final int payments_prenesi_no_mail_in_CAS = 2131756604;
    public static final int payments_prenesi_no_phone_in_CAS = 2131756605;
    public static final int payments_received_bills = 2131756606;
    public static final int payments_received_bills_empty = 2131756607;
    public static final int payments_repeat = 2131756608;
    public static final int payments_status = 2131756610;
    public static final int payments_status_transfer_title = 2131756611;
    public static final int payments_success = 2131756614;
    public static final int payments_success_domestic_before_cutoff = 2131756615;
    public static final int payments_success_domestic_before_cutoff_external = 2131756616;
    public static final int payments_success_domestic_cutoff = 2131756617;
    public static final int payments_success_domestic_cutoff_external = 2131756618;
    public static final int payments_success_domestic_instant_payment = 2131756619;
    public static final int payments_success_external_p2p = 2131756620;
    public static final int payments_success_future = 2131756621;
    public static final int payments_success_immediate = 2131756622;
    public static final int payments_success_internal = 2131756623;
    public static final int payments_success_on_wait = 2131756624;
    public static final int payments_success_p2p_email = 2131756625;
    public static final int payments_success_p2p_immediate = 2131756626;
    public static final int payments_success_p2p_mobile = 2131756627;
    public static final int payments_success_qr_immediate = 2131756628;
    public static final int payments_success_serbia_future = 2131756629;
    public static final int payments_success_topup = 2131756630;
    public static final int payments_toggle_geolocation = 2131756631;
    public static final int payments_upload_image = 2131756634;

    public final static int pin_digits = 2131756654;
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
    public final static int postpone = 2131756671;
    public final static int postpone_info_title = 2131756672;
    public final static int postpone_msg = 2131756673;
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
    public final static int process_sto_btn_send = 2131756706;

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
    public final static int product_catalogue_open_pdf = 2131756837;
    public final static int product_catalogue_telco_confirm = 2131756838;
    public final static int product_catalogue_telco_continue = 2131756839;
    public final static int product_catalogue_telco_message_dialog_title = 2131756840;
    public final static int product_catalogue_telco_more_actions = 2131756841;
    public final static int product_catalogue_telco_not_logged_in = 2131756842;
    public final static int product_catalogue_telco_offer_details = 2131756843;
    public final static int product_catalogue_telco_phone_info_title = 2131756844;
    public final static int product_catalogue_telco_phone_invalid = 2131756845;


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
    public final static int product_minimal_maximal_amount = 2131756856;
    /**
     * project_id and proxyPostfix are ordered by the fourth character, 'j' before 'x', giving 857
     * and 858.
     */
    public final static int project_id = 2131756857;
    public final static int proxyPostfix = 2131756858;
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
    public final static int registration__success_find_a_shop_info_pas = 2131756913;
    /**
     * This is the highest value in the class, 2131756914 (0x7F100772). Entries 0x0602 through
     * 0x0772 give the 369 fields counted above.
     */
    public final static int registration__success_find_a_shop_info_pas_cash_loan = 2131756914;
}
