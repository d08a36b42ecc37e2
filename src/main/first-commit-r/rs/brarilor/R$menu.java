/*
 * Holds integer IDs for menu resources, one constant per menu, which code hands to menu inflation
 * to choose which menu to build. Each ID follows the Android resource layout 0xPPTTEEEE: 0x7f
 * marks the app's own package, 0x0d is the menu type, and the low four hex digits index the
 * entries from zero.
 */
package rs.brarilor;

public final class R$menu {
    /**
     * Entry index 0x0000 is the first menu, and indices rise by one per constant in name order, so
     * action_add_card gets 0x0001.
     */
    public static final int action_add_bill = 0x7f0d0000;
    public static final int action_add_card = 0x7f0d0001;
    public static final int action_add_message = 0x7f0d0002;
    public static final int action_add_person = 0x7f0d0003;
    public static final int action_add_standing_order = 0x7f0d0004;
    public static final int action_cards = 0x7f0d0005;
    public static final int action_contact_bar = 0x7f0d0006;
    public static final int action_download = 0x7f0d0007;
    public static final int action_email = 0x7f0d0008;
    public static final int action_location = 0x7f0d0009;
    public static final int action_new_message = 0x7f0d000a;
    public static final int action_new_payment = 0x7f0d000b;
    public static final int action_new_template = 0x7f0d000c;
    public static final int action_notification = 0x7f0d000d;
    public static final int action_options = 0x7f0d000e;
    public static final int action_statement_list = 0x7f0d000f;
    public static final int actions_virtual_inbox = 0x7f0d0010;
    public static final int activity_inbox_new_message = 0x7f0d0011;
    public static final int activity_standing_orders = 0x7f0d0012;
    public static final int fragment_all_add_template = 0x7f0d0013;
    public static final int fragment_all_bill_subscriptions = 0x7f0d0014;
    public static final int fragment_card_menu = 0x7f0d0015;
    public static final int fragment_card_transactions_menu = 0x7f0d0016;
    public static final int fragment_current_account_details = 0x7f0d0017;
    /**
     * Index 0x0018 is 24, so this last entry makes 25 menu IDs in all.
     */
    public static final int fragment_upcomming_installments_skip_payment = 0x7f0d0018;

    /**
     * The private constructor stops instances, so the class only carries its static constants.
     */
    private R$menu() {
    }
}
