/*
 * Holds the ID of the one raw resource, under type byte 0x0f.
 */
package rs.brarilor;

public final class R$raw {
    public static final int zxing_beep = 0x7f0f0000;

    private R$raw() {
    }
}
