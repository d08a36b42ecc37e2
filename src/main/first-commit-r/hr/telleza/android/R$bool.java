/*
 * Holds a single compile-time int constant, showMessageBoxTitle, in the bool resource group.
 */
package hr.telleza.android;

public final class R$bool {
    public static final int showMessageBoxTitle = 2131034121;

    private R$bool() {}
}
