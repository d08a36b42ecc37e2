/*
 * Enumerates the PIN actions passed to PinCallback: unknown, lock or unlock.
 */
package hr.telleza.android.security;

/**
 * Pin action
 */
public enum PinAction {
    UNKNOWN,
    LOCK,
    UNLOCK
}
