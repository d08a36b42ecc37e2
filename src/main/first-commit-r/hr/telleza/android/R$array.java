/*
 * Holds a single compile-time int constant, weekdays, in the array resource group.
 */
package hr.telleza.android;

public final class R$array {
    public static final int weekdays = 2130903054;

    private R$array() {}
}
