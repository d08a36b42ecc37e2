/*
 * Holds IDs for seven XML resources under type byte 0x13, indexed 0x0000 to 0x0006 in name order.
 */
package rs.brarilor;

public final class R$xml {
    public static final int apduservice = 0x7f130000;
    public static final int file_paths = 0x7f130001;
    public static final int standalone_badge = 0x7f130002;
    public static final int standalone_badge_gravity_bottom_end = 0x7f130003;
    public static final int standalone_badge_gravity_bottom_start = 0x7f130004;
    public static final int standalone_badge_gravity_top_start = 0x7f130005;
    /**
     * Index 0x0006 is the last of the seven entries.
     */
    public static final int standalone_badge_offset = 0x7f130006;

    private R$xml() {
    }
}
